/*
 * Sets a drawable resource on an ImageView by its resource id.
 */
package app.ui;

import android.widget.ImageView;

public class ImageUtils {
	public static void setImage(ImageView imageView, int resid) {
	    imageView.setImageResource(resid);
	}
}
