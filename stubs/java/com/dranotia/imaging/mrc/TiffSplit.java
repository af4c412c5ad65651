// Stand-in for the native TIFF splitter: writes each page of a TIFF to the next output path with
// the JDK's image I/O (the format follows each output's extension).
package com.dranotia.imaging.mrc;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.WriteFile;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class TiffSplit {
    /** Returns the number of pages written, or -1 when the input cannot be read. */
    public static int split(String in, String[] outs) {
        try (ImageInputStream stream = ImageIO.createImageInputStream(new File(in))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
            if (!readers.hasNext()) {
                return -1;
            }
            ImageReader reader = readers.next();
            reader.setInput(stream);
            int pages = Math.min(reader.getNumImages(true), outs.length);
            for (int i = 0; i < pages; i++) {
                WriteFile.writeImpliedFormat(new Pix(reader.read(i)), new File(outs[i]), 90, false);
            }
            reader.dispose();
            return pages;
        } catch (IOException e) {
            return -1;
        }
    }
}
