package ui.resources;

import com.dranotia.mobile.lxkprint.R;

/**
 * Colour ids of this package's screens, read from the generated R.
 */
public final class ColorIds {
    public static final int button_red = R.color.button_red;
    public static final int colorAccent = R.color.colorAccent;
    public static final int progress_black = R.color.progress_black;
    public static final int white = R.color.white;
}
