package adapters;

import android.view.View;

/**
 * Binding adapter for an attribute the data-binding adapters library has no setter for.
 */
public class ViewAdapters {

    /** Sets the view's minimum height, given in pixels. */
    public static void setMinHeight(View view, float minHeight) {
        view.setMinimumHeight((int) minHeight);
    }
}
