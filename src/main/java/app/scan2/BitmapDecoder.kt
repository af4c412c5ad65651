/*
 * Decodes an image file at reduced resolution in two passes: the first reads only the bounds,
 * calculateInSampleSize picks a power-of-two divisor from them, and the second decodes the pixels
 * at that divisor.
 */
package app.scan2

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal object BitmapDecoder {
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // The divisor doubles while both halved sides still meet the request. For example, a
            // 6000x8000 image against 1700x2200 gives halves of 3000x4000, so 1 becomes 2, and
            // then 1500 < 1700 stops the loop at 2.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun decodeSampledBitmap(imgUrl: String, reqWidth: Int, reqHeight: Int): Bitmap {
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(imgUrl, this)
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
            inJustDecodeBounds = false
            BitmapFactory.decodeFile(imgUrl, this)
        }
    }
}
