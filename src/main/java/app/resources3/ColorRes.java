package app.resources3;

/**
 * Colour ids of this package's screens, read from the generated R.
 */
public final class ColorRes {
    public static final int button_red = R.color.button_red;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorDisabled = R.color.colorDisabled;
    public static final int colorSection = R.color.colorSection;
    public static final int white = R.color.white;
    public static final int accent = R.color.colorAccent;
    public static final int status_error = R.color.status_error;
}
