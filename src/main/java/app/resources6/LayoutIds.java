/*
 * Holds four named int constants that callers read statically and the compiler inlines.
 */
package app.resources6;

public final class LayoutIds {
    public static final int selection_menu = 2131623946;

    public static final int lxk_crop_activity = 2131623943;

    public static final int camera_controls = 2131623939;
    public static final int activity_white_balance = 2131623937;
    public static final int context_menu_preview = 2131623940;

}
