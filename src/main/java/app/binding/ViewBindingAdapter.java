package app.binding;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * Binding adapter for an attribute the data-binding adapters library has no setter for.
 */
public class ViewBindingAdapter {

    /** Tints the view's background with the given colours. */
    public static void setBackgroundTint(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
