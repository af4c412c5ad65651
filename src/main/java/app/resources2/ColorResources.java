package app.resources2;

/**
 * Colour ids of this package's screens, read from the generated R.
 */
public final class ColorResources {
    public static final int edit_text_error = R.color.edit_text_error;
    public static final int accent = R.color.colorAccent;
    public static final int text_edit_sources = R.color.text_edit_sources;
}
