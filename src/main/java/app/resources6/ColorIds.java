package app.resources6;

/**
 * Colour ids of this package's screens, read from the generated R.
 */
public final class ColorIds {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorDisabled = R.color.colorDisabled;
    public static final int web_view_background = R.color.web_view_background;
}
