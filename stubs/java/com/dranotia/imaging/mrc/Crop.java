// Stand-in for the native library's document edge finder and perspective crop. The edge finder
// takes the mean colour of the image's border as the background and answers, as the page's
// corners, the outermost points of the pixels that differ from it (smallest and largest x+y and
// x-y), or their bounding box (getCropBox); when none differs it answers the whole image and
// reports that no page was found.
// cropCorners maps the quad onto an upright rectangle of the size getCropOutputSize gives.
package com.dranotia.imaging.mrc;

import android.graphics.Point;

import com.googlecode.leptonica.android.Box;
import com.googlecode.leptonica.android.Pix;

import java.awt.image.BufferedImage;

public class Crop {
    /** How far a pixel's colour (in any channel, 0..255) lies from the border's for it to be page. */
    private static final int PAGE_DIFFERENCE = 48;

    /** The page in an NV21 preview frame; its corners as unit values. */
    public static boolean getCorners(byte[] yuv, int w, int h, CropInfo info, CropMethodParams params) {
        float[] page = findPage(luminance(yuv, w, h), w, h);
        fill(info.quadX, info.quadY, whole(page, w, h), w, h);
        return page != null;
    }

    /** The page in an NV21 preview frame; its corners in pixels. */
    public static boolean getCorners(byte[] yuv, int w, int h, PreviewCheckInfo info, CropMethodParams params) {
        float[] page = findPage(luminance(yuv, w, h), w, h);
        float[] q = whole(page, w, h);
        fill(info.xArray, info.yArray, q, 1, 1);
        Box size = getCropOutputSize(1, 1, 1, q[0], q[1], q[2], q[3], q[4], q[5], q[6], q[7]);
        info.aspectRatio = size.getHeight() == 0 ? 0 : (float) size.getWidth() / size.getHeight();
        return page != null;
    }

    /** The page in the image; its corners as unit values. */
    public static boolean getCorners(Pix pix, CropMethodParams params, CropInfo info) {
        int w = pix.getWidth(), h = pix.getHeight();
        float[] page = findPage(pix);
        fill(info.quadX, info.quadY, whole(page, w, h), w, h);
        return page != null;
    }

    /** The page in the image, or the whole image; its corners in pixels: top left, bottom left, bottom right, top right. */
    public static Point[] getCorners(Pix pix, CropMethodParams.CropAlgorithm algorithm) {
        int w = pix.getWidth(), h = pix.getHeight();
        float[] q = whole(findPage(pix), w, h);
        return new Point[]{new Point((int) q[0], (int) q[1]), new Point((int) q[4], (int) q[5]), new Point((int) q[6], (int) q[7]), new Point((int) q[2], (int) q[3])};
    }

    /** findPage on the image's pixels. */
    private static float[] findPage(Pix pix) {
        int w = pix.getWidth(), h = pix.getHeight();
        return findPage(pix.getImage().getRGB(0, 0, w, h, null, 0, w), w, h);
    }

    /** The NV21 frame's luminance (its first w*h bytes) as grey RGB pixels. */
    private static int[] luminance(byte[] yuv, int w, int h) {
        int[] rgb = new int[w * h];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = (yuv[i] & 0xff) * 0x010101;
        }
        return rgb;
    }

    /**
     * The outermost points of the pixels whose colour differs from the mean colour of the image's
     * border, as pixel edges x0,y0..x3,y3 (top left, top right, bottom left, bottom right); null
     * when no pixel differs.
     */
    private static float[] findPage(int[] rgb, int w, int h) {
        long[] sum = new long[3];
        int border = 0;
        for (int i = 0; i < rgb.length; i++) {
            if (i % w == 0 || i / w == 0 || i % w == w - 1 || i / w == h - 1) {
                for (int c = 0; c < 3; c++) {
                    sum[c] += rgb[i] >> (8 * c) & 0xff;
                }
                border++;
            }
        }
        int[] signX = {-1, 1, -1, 1}, signY = {-1, -1, 1, 1};
        int[] best = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE}, at = new int[4];
        for (int i = 0; i < rgb.length; i++) {
            boolean differs = false;
            for (int c = 0; c < 3; c++) {
                differs |= Math.abs((rgb[i] >> (8 * c) & 0xff) - sum[c] / border) > PAGE_DIFFERENCE;
            }
            for (int k = 0; differs && k < 4; k++) {
                int score = signX[k] * (i % w) + signY[k] * (i / w);
                if (score > best[k]) {
                    best[k] = score;
                    at[k] = i;
                }
            }
        }
        if (best[0] == Integer.MIN_VALUE) {
            return null;
        }
        float[] q = new float[8];
        for (int k = 0; k < 4; k++) {
            q[2 * k] = at[k] % w + (signX[k] > 0 ? 1 : 0);
            q[2 * k + 1] = at[k] / w + (signY[k] > 0 ? 1 : 0);
        }
        return q;
    }

    /** The page's corners, or the whole w x h image's when no page was found. */
    private static float[] whole(float[] page, int w, int h) {
        return page != null ? page : new float[]{0, 0, w, 0, 0, h, w, h};
    }

    /** Fills x, y with the corners x0,y0..x3,y3 divided by unitX, unitY. */
    private static void fill(float[] x, float[] y, float[] corners, float unitX, float unitY) {
        for (int i = 0; i < 4; i++) {
            x[i] = corners[2 * i] / unitX;
            y[i] = corners[2 * i + 1] / unitY;
        }
    }

    /** The page's bounding box in pixels, or the whole image's when no page is found; the thresholds are the native finder's. */
    public static Box getCropBox(Pix pix, int[] threshes) {
        int w = pix.getWidth(), h = pix.getHeight();
        float[] q = whole(findPage(pix), w, h);
        float minX = w, minY = h, maxX = 0, maxY = 0;
        for (int i = 0; i < 8; i += 2) {
            minX = Math.min(minX, q[i]);
            maxX = Math.max(maxX, q[i]);
            minY = Math.min(minY, q[i + 1]);
            maxY = Math.max(maxY, q[i + 1]);
        }
        return new Box((int) minX, (int) minY, (int) (maxX - minX), (int) (maxY - minY));
    }

    /**
     * Maps the quad of pixel corners x0,y0 (top left), x1,y1 (top right), x2,y2 (bottom left) and
     * x3,y3 (bottom right) onto an upright rectangle of getCropOutputSize's size: each output pixel
     * takes the nearest pixel at its place in the quad (a perspective transform).
     */
    public static Pix cropCorners(Pix pix, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        int w = pix.getWidth(), h = pix.getHeight();
        Box size = getCropOutputSize(1, 1, 1, x0, y0, x1, y1, x2, y2, x3, y3);
        int outW = Math.max(1, size.getWidth()), outH = Math.max(1, size.getHeight());
        // the homography taking the unit square's (0,0), (1,0), (0,1), (1,1) to the four corners:
        // x = (a u + b v + x0) / (g u + k v + 1), y = (d u + e v + y0) / (g u + k v + 1)
        double sx = x0 - x1 + x3 - x2, sy = y0 - y1 + y3 - y2;
        double dx1 = x1 - x3, dx2 = x2 - x3, dy1 = y1 - y3, dy2 = y2 - y3, den = dx1 * dy2 - dx2 * dy1;
        double g = (sx * dy2 - dx2 * sy) / den, k = (dx1 * sy - sx * dy1) / den;
        double a = x1 - x0 + g * x1, b = x2 - x0 + k * x2, d = y1 - y0 + g * y1, e = y2 - y0 + k * y2;
        int[] in = pix.getImage().getRGB(0, 0, w, h, null, 0, w), out = new int[outW * outH];
        for (int j = 0; j < outH; j++) {
            for (int i = 0; i < outW; i++) {
                double u = (i + 0.5) / outW, v = (j + 0.5) / outH, z = g * u + k * v + 1;
                int x = (int) Math.floor((a * u + b * v + x0) / z), y = (int) Math.floor((d * u + e * v + y0) / z);
                out[j * outW + i] = in[Math.min(h - 1, Math.max(0, y)) * w + Math.min(w - 1, Math.max(0, x))];
            }
        }
        BufferedImage image = new BufferedImage(outW, outH, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, outW, outH, out, 0, outW);
        return new Pix(image, pix.getDepth());
    }

    /**
     * The output size for the corners, given as unit values of a w x h image in the order top left,
     * top right, bottom left, bottom right: the mean of opposite edge lengths, scaled.
     */
    public static Box getCropOutputSize(int w, int h, float scale, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        double top = Math.hypot((x1 - x0) * w, (y1 - y0) * h), bottom = Math.hypot((x3 - x2) * w, (y3 - y2) * h);
        double left = Math.hypot((x2 - x0) * w, (y2 - y0) * h), right = Math.hypot((x3 - x1) * w, (y3 - y1) * h);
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
