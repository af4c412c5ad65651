// Stand-in for the native leptonica Convert.
package com.googlecode.leptonica.android;

import java.awt.image.BufferedImage;

public class Convert {
    /** Converts to 32 bits per pixel. */
    public static Pix convertTo32(Pix pix) {
        BufferedImage out = new BufferedImage(pix.getWidth(), pix.getHeight(), BufferedImage.TYPE_INT_ARGB);
        out.getGraphics().drawImage(pix.getImage(), 0, 0, null);
        return new Pix(out, 32);
    }

    /** Converts to 8-bit grey. */
    public static Pix convertTo8(Pix pix) {
        BufferedImage out = new BufferedImage(pix.getWidth(), pix.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        out.getGraphics().drawImage(pix.getImage(), 0, 0, null);
        return new Pix(out, 8);
    }
}
