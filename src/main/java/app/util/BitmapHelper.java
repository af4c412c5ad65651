/*
 * Shrinks a bitmap in proportion so it fits within 2200 wide by 1700 high, and returns it
 * unchanged when it already fits. The ImageView argument is only checked for null; it does not
 * affect the size. A separate method recycles a bitmap and ignores null.
 */
package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapHelper {

    private static final int MAX_HEIGHT = 1700;
    private static final int MAX_WIDTH = 2200;

    public static Bitmap scaleBitmapForView(Bitmap originalBitmap, ImageView imageView) {

        if (originalBitmap == null || imageView == null) {
            return null;
        }

        // Get the dimensions of the bitmap
        int bitmapHeight = originalBitmap.getHeight();
        int bitmapWidth = originalBitmap.getWidth();

        // Scale down to the maximum size if either dimension is too large
        if (bitmapHeight > MAX_HEIGHT || bitmapWidth > MAX_WIDTH) {

            // The smaller ratio wins so both sides fit. For example, 4400x1700 gives
            // min(1700/1700, 2200/4400) = 0.5, which yields 2200x850.
            float scale = Math.min((float) MAX_HEIGHT / bitmapHeight, (float) MAX_WIDTH / bitmapWidth);
            // Each side is kept at least 1 pixel, because createScaledBitmap rejects zero sizes
            // after rounding.
            int viewHeight = Math.max(1, Math.round(bitmapHeight * scale));
            int viewWidth = Math.max(1, Math.round(bitmapWidth * scale));

            Bitmap newBitmap = Bitmap.createScaledBitmap(originalBitmap, viewWidth, viewHeight, true);
            return newBitmap;
        }
        // This is the same instance that was passed in, so recycling the result also recycles the
        // original.
        return originalBitmap;
    }

    public static void recycleBitmap(Bitmap bitmap) {

        if (bitmap == null) return;

        bitmap.recycle();
    }
}
