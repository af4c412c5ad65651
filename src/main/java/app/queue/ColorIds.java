package app.queue;

import com.dranotia.mobile.lxkprint.R;

/**
 * Colours of this package's swipe buttons, read from the generated R.
 */
public final class ColorIds {
    public static final int button_green = R.color.button_green;
    public static final int button_red = R.color.button_red;
}
