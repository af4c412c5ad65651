// Stand-in for the native leptonica Rotate: turns by quarter turns with java.awt.
package com.googlecode.leptonica.android;

import java.awt.image.BufferedImage;

public class Rotate {
    /** quads 1 turns 90 degrees clockwise, -1 (or 3) counter-clockwise, 2 half a turn. */
    public static Pix rotateOrth(Pix pix, int quads) {
        quads = ((quads % 4) + 4) % 4;
        BufferedImage src = pix.getImage();
        int w = src.getWidth(), h = src.getHeight();
        boolean swap = quads % 2 == 1;
        BufferedImage out = new BufferedImage(swap ? h : w, swap ? w : h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = src.getRGB(x, y);
                switch (quads) {
                    case 1: out.setRGB(h - 1 - y, x, rgb); break;
                    case 2: out.setRGB(w - 1 - x, h - 1 - y, rgb); break;
                    case 3: out.setRGB(y, w - 1 - x, rgb); break;
                    default: out.setRGB(x, y, rgb);
                }
            }
        }
        return new Pix(out, pix.getDepth());
    }

    /** Turns by the given degrees, rounded to quarter turns. */
    public static Pix rotate(Pix pix, float degrees) {
        return rotateOrth(pix, Math.round(degrees / 90f));
    }

    /** Half a turn. */
    public static Pix rotate180(Pix pix) {
        return rotateOrth(pix, 2);
    }
}
