// Stand-in for the native leptonica ReadFile: decodes with the JDK's image I/O.
package com.googlecode.leptonica.android;

import app.util2.CountAndFormat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.util.Iterator;

public class ReadFile {
    /** leptonica's IFF_JPEG, IFF_PNG and IFF_TIFF format codes. */
    public static final int IFF_JPEG = 2;
    public static final int IFF_PNG = 3;
    public static final int IFF_TIFF = 4;

    public static Pix readFile(File file) {
        try {
            BufferedImage image = ImageIO.read(file);
            return image == null ? null : new Pix(image);
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes an encoded image held in memory. */
    public static Pix readMem(byte[] encoded) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(encoded));
            return image == null ? null : new Pix(image);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sniffs a file: the low 16 bits hold the format code (0 when unknown), the high bits the
     * number of pages.
     */
    public static CountAndFormat sniffFile(File file) {
        return new CountAndFormat(sniff(file));
    }

    private static int sniff(File file) {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            if (in == null) {
                return 0;
            }
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return 0;
            }
            ImageReader reader = readers.next();
            String name = reader.getFormatName().toLowerCase();
            int format = name.contains("jp") ? IFF_JPEG : name.contains("png") ? IFF_PNG : name.contains("tif") ? IFF_TIFF : 1;
            reader.setInput(in);
            int pages = reader.getNumImages(true);
            reader.dispose();
            return (pages << 16) | format;
        } catch (IOException e) {
            return 0;
        }
    }
}
