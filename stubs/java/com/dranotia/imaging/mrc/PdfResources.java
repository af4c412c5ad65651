// Stand-in for the native library's PDF resource setup. The native code needs xpdf resource
// files unpacked from the assets; PDFBox needs none, so this only makes the folders.
package com.dranotia.imaging.mrc;

import android.content.res.AssetManager;

import java.io.File;

public class PdfResources {
    private final File dir;

    public PdfResources(File dir, AssetManager assets) {
        this.dir = dir;
    }

    public Resource setupResources(String xpdfrcAppend) {
        Resource res = new Resource();
        File tmp = new File(dir, "tmp");
        File xpdf = new File(dir, "xpdf");
        tmp.mkdirs();
        xpdf.mkdirs();
        res.tmp_dir = tmp.getPath();
        res.xpdf_res = xpdf.getPath();
        return res;
    }

    public static class Resource {
        public String tmp_dir;
        public String xpdf_res;
    }
}
