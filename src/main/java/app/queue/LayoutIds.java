/*
 * Groups integer identifier constants under layout names for the rest of the package; no logic
 * here.
 */
package app.queue;

public final class LayoutIds {
    public static final int activity_white_balance = 2131623937;
    public static final int camera_controls = 2131623939;
    public static final int lxk_crop_activity = 2131623943;
    public static final int queue_menu = 2131623944;
    public static final int selection_menu = 2131623946;
}
