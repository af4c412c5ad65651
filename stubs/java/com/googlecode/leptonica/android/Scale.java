// Stand-in for the native leptonica Scale: resamples with java.awt.
package com.googlecode.leptonica.android;

import java.awt.RenderingHints;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Scale {
    public enum ScaleType { FILL, FIT, FIT_SHRINK }

    /** The resampling used. */
    public enum ScaleMethod { PixScaleSmooth, PixScaleAreaMap }

    /** Scales pix into a w x h box as the type says. */
    public static Pix scaleToSize(Pix pix, int w, int h, ScaleType type, ScaleMethod method) {
        float sx = (float) w / pix.getWidth(), sy = (float) h / pix.getHeight();
        if (type == ScaleType.FIT || type == ScaleType.FIT_SHRINK) {
            float s = Math.min(sx, sy);
            if (type == ScaleType.FIT_SHRINK) {
                s = Math.min(s, 1f);
            }
            sx = sy = s;
        }
        int nw = Math.max(1, Math.round(pix.getWidth() * sx)), nh = Math.max(1, Math.round(pix.getHeight() * sy));
        BufferedImage out = new BufferedImage(nw, nh, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        // The method argument is ignored: bilinear drawing stands in for both of leptonica's
        // smoothing and area-map scalers, which average source pixels when shrinking.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(pix.getImage(), 0, 0, nw, nh, null);
        g.dispose();
        return new Pix(out, pix.getDepth());
    }
}
