/*
 * Helpers that put bitmaps and tints onto ImageViews from any thread by posting to the main
 * looper. bindBitmap shows the observable's current bitmap scaled for the view. It then registers
 * a change callback that rescales and shows each new value. setTint applies a single color
 * resource as the view's image tint.
 */
package app.devicedetails;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import app.util.BitmapHelper;

public class ImageBindings {
    public static boolean enabled = false;

    /**
     * The first value is scaled on the caller's thread, while later values are scaled inside the
     * posted runnable on the main thread. A null scaling result leaves the current image
     * unchanged.
     */
    public static void bindBitmap(final ImageView view, final ObservableField<Bitmap> observable) {

        final Bitmap firstBitmap = BitmapHelper.scaleBitmapForView(observable.get(), view);
        // update view right away

        if (firstBitmap != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(firstBitmap);
                }
            });
        }

        // listen to changes in the observable and update view accordingly
        observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the observable when the post runs, so several changes before that
                        // all show the latest value.
                        Bitmap bitmap = BitmapHelper.scaleBitmapForView(observable.get(), view);
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });

    }

    /**
     * color is a color resource id, resolved through the view's context when the post runs;
     * ColorStateList.valueOf applies it to every view state.
     */
    public static void setTint(final ImageView imageView, final int color) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(imageView.getContext(), color)));
            }
        });
    }
}
