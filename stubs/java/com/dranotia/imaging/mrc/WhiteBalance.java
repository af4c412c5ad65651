// Stand-in for the native white-balance code: a von Kries scaling in RGB that maps the Lab
// white point (L=100, a, b) back to neutral, done with android.graphics pixels.
package com.dranotia.imaging.mrc;

import android.graphics.Bitmap;

public class WhiteBalance {
    /** Fills m (3x3, row major) with the diagonal gains that neutralise the white point a, b. */
    public static void calculateWhiteMatrix(double a, double b, float[] m) {
        double[] rgb = labToRgb(100, a, b);
        java.util.Arrays.fill(m, 0f);
        m[0] = (float) (1 / Math.max(rgb[0], 1e-3));
        m[4] = (float) (1 / Math.max(rgb[1], 1e-3));
        m[8] = (float) (1 / Math.max(rgb[2], 1e-3));
    }

    public static void adaptWhite(Bitmap src, Bitmap dst, double a, double b) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        adapt(px, a, b);
        dst.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Scales each ARGB pixel, in place, by the gains for the white point a, b. */
    static void adapt(int[] px, double a, double b) {
        float[] m = new float[9];
        calculateWhiteMatrix(a, b, m);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = Math.min(255, Math.round(((c >> 16) & 0xff) * m[0]));
            int g = Math.min(255, Math.round(((c >> 8) & 0xff) * m[4]));
            int bl = Math.min(255, Math.round((c & 0xff) * m[8]));
            px[i] = (c & 0xff000000) | (r << 16) | (g << 8) | bl;
        }
    }

    private static double[] labToRgb(double l, double a, double b) {
        double fy = (l + 16) / 116, fx = fy + a / 500, fz = fy - b / 200;
        double x = 0.9505 * f(fx), y = f(fy), z = 1.089 * f(fz);
        double r = 3.2406 * x - 1.5372 * y - 0.4986 * z;
        double g = -0.9689 * x + 1.8758 * y + 0.0415 * z;
        double bb = 0.0557 * x - 0.2040 * y + 1.0570 * z;
        return new double[]{r, g, bb};
    }

    private static double f(double t) {
        return t > 6.0 / 29 ? t * t * t : 3 * (6.0 / 29) * (6.0 / 29) * (t - 4.0 / 29);
    }
}
