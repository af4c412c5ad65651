/*
 * Shows a downsampled image from a file path with a default 2200x1700 target; a missing file
 * leaves the view unchanged, and decode errors are only logged.
 */
package app.scan2

import android.util.Log
import android.widget.ImageView
import java.io.File

fun ImageView.loadScaledImage(imgUrl: String, reqWidth: Int = 2200, reqHeight: Int = 1700) {
    try {
        if (File(imgUrl).exists()) {
            this.setImageBitmap(
                BitmapDecoder.decodeSampledBitmap(imgUrl, reqWidth, reqHeight)
            )
        }
    } catch (e: Exception) {
        Log.e("ImageViewExt", e.localizedMessage, e)
    }
}
