// Stand-in for the native library's document edge finder. No served package finds document
// edges, so the "found" corners are the whole image; cropping and sizing do the real geometry.
package com.dranotia.imaging.mrc;

import android.graphics.Point;

import com.googlecode.leptonica.android.Box;
import com.googlecode.leptonica.android.Clip;
import com.googlecode.leptonica.android.Pix;

public class Crop {
    public static boolean getCorners(byte[] yuv, int w, int h, CropInfo info, CropMethodParams params) {
        fill(info.quadX, info.quadY, w, h);
        return true;
    }

    public static boolean getCorners(byte[] yuv, int w, int h, PreviewCheckInfo info, CropMethodParams params) {
        fill(info.xArray, info.yArray, w, h);
        return true;
    }

    public static boolean getCorners(Pix pix, CropMethodParams params, CropInfo info) {
        fill(info.quadX, info.quadY, pix.getWidth(), pix.getHeight());
        return true;
    }

    public static Point[] getCorners(Pix pix, CropMethodParams.CropAlgorithm algorithm) {
        int w = pix.getWidth() - 1, h = pix.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(0, h), new Point(w, h)};
    }

    private static void fill(float[] x, float[] y, int w, int h) {
        x[0] = 0; y[0] = 0;
        x[1] = w - 1; y[1] = 0;
        x[2] = 0; y[2] = h - 1;
        x[3] = w - 1; y[3] = h - 1;
    }

    /** The bounding box of the corners given as x0,y0,x1,y1,... */
    public static Box getCropBox(Pix pix, int[] corners) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0;
        for (int i = 0; i + 1 < corners.length; i += 2) {
            minX = Math.min(minX, corners[i]);
            maxX = Math.max(maxX, corners[i]);
            minY = Math.min(minY, corners[i + 1]);
            maxY = Math.max(maxY, corners[i + 1]);
        }
        return new Box(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /** Crops to the bounding box of the four corners. */
    public static Pix cropCorners(Pix pix, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        int minX = (int) Math.min(Math.min(x0, x1), Math.min(x2, x3));
        int minY = (int) Math.min(Math.min(y0, y1), Math.min(y2, y3));
        int maxX = (int) Math.max(Math.max(x0, x1), Math.max(x2, x3));
        int maxY = (int) Math.max(Math.max(y0, y1), Math.max(y2, y3));
        return Clip.a(pix, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /** The output size for the corners: the mean of opposite edge lengths, scaled. */
    public static Box getCropOutputSize(int w, int h, float scale, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        double top = Math.hypot(x1 - x0, y1 - y0), bottom = Math.hypot(x3 - x2, y3 - y2);
        double left = Math.hypot(x2 - x0, y2 - y0), right = Math.hypot(x3 - x1, y3 - y1);
        return new Box(0, 0, (int) Math.round((top + bottom) / 2 * scale), (int) Math.round((left + right) / 2 * scale));
    }

    /** True when the quad x0,y0..x3,y3 (corners in turn around it, as CropCorners gives them: top left, bottom left, bottom right, top right) is convex. */
    public boolean isQuadConvex(float[] q) {
        float[][] p = {{q[0], q[1]}, {q[2], q[3]}, {q[4], q[5]}, {q[6], q[7]}};
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            float[] a = p[i], b = p[(i + 1) % 4], c = p[(i + 2) % 4];
            float cross = (b[0] - a[0]) * (c[1] - b[1]) - (b[1] - a[1]) * (c[0] - b[0]);
            int s = cross > 0 ? 1 : cross < 0 ? -1 : 0;
            if (s != 0) {
                if (sign != 0 && s != sign) {
                    return false;
                }
                sign = s;
            }
        }
        return true;
    }
}
