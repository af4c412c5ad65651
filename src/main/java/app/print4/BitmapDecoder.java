/*
 * Decodes the image file at a path into a Bitmap using the given BitmapFactory options.
 */
package app.print4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public interface BitmapDecoder {
    Bitmap decode(String filePath, BitmapFactory.Options options);
}
