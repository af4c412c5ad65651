// Stand-in for the native library's background cleaner: lifts light greys to white (pixels whose
// grey level is above 255 - factor), which is what the cleaning does to paper backgrounds.
package com.dranotia.imaging.mrc;

import com.googlecode.leptonica.android.Pix;

import java.awt.image.BufferedImage;
import java.io.File;

public class BackgroundRemoval {
    private final Pix source;
    private final int factor;

    public BackgroundRemoval(Pix pix, int factor) {
        this.source = pix;
        this.factor = factor;
    }

    public Pix corrected() {
        Pix out = source.clone();
        BufferedImage image = out.getImage();
        int limit = 255 - Math.max(0, Math.min(255, factor));
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int g = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
                if (g > limit) {
                    image.setRGB(x, y, 0xffffffff);
                }
            }
        }
        return out;
    }

    /** Copies the input to both sample files (no tuning samples are made). */
    public void createCleanSamples(File in, File clean, File unclean) {
        try {
            java.nio.file.Files.copy(in.toPath(), clean.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            java.nio.file.Files.copy(in.toPath(), unclean.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException ignored) {
        }
    }
}
