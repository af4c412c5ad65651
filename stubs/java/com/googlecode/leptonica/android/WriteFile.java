// Stand-in for the native leptonica WriteFile: encodes with the JDK's image I/O and makes
// android.graphics Bitmaps from the pixels.
package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class WriteFile {
    public static Bitmap writeBitmap(Pix pix) {
        int w = pix.getWidth(), h = pix.getHeight();
        int[] argb = pix.getImage().getRGB(0, 0, w, h, null, 0, w);
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Writes the image in the format that the file name's extension names (JPEG by default). */
    public static boolean writeImpliedFormat(Pix pix, File file, int quality, boolean progressive) {
        String name = file.getName().toLowerCase();
        // Only .png, .tif and .tiff are told apart here, and any other extension, .bmp or .gif
        // among them, is written as JPEG, while leptonica picks those formats from the extension
        // as well.
        String format = name.endsWith(".png") ? "png" : name.endsWith(".tif") || name.endsWith(".tiff") ? "tiff" : "jpeg";
        BufferedImage image = pix.getImage();
        if (format.equals("jpeg") && image.getColorModel().hasAlpha()) {
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
            image = rgb;
        }
        try {
            if (!format.equals("jpeg")) {
                return ImageIO.write(image, format, file);
            }
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
            ImageWriter writer = writers.next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(Math.max(1, Math.min(100, quality)) / 100f);
            param.setProgressiveMode(progressive ? ImageWriteParam.MODE_DEFAULT : ImageWriteParam.MODE_DISABLED);
            file.delete();
            try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
                writer.setOutput(out);
                writer.write(null, new IIOImage(image, null, null), param);
            }
            writer.dispose();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
