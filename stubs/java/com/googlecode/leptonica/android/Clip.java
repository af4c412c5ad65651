// Stand-in for the native leptonica Clip.
package com.googlecode.leptonica.android;

import java.awt.image.BufferedImage;

public class Clip {
    /** Copies the rectangle x, y, w, h (kept inside the image) into a new Pix. */
    public static Pix clipRectangle(Pix pix, int x, int y, int w, int h) {
        x = Math.max(0, x);
        y = Math.max(0, y);
        w = Math.max(1, Math.min(w, pix.getWidth() - x));
        h = Math.max(1, Math.min(h, pix.getHeight() - y));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.getGraphics().drawImage(pix.getImage().getSubimage(x, y, w, h), 0, 0, null);
        return new Pix(out, pix.getDepth());
    }
}
