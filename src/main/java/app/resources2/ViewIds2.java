package app.resources2;

/**
 * Exposes R.menu values as plain int constants. Each value is whatever R.menu assigns at build time.
 */
public final class ViewIds2 {
    public static final int activity_white_balance = R.menu.activity_white_balance;
    public static final int camera_controls = R.menu.camera_controls;
    public static final int device_menu = R.menu.device_menu;
    public static final int find_device_menu = R.menu.find_device_menu;
    public static final int lxk_crop_activity = R.menu.lxk_crop_activity;
    public static final int queue_menu = R.menu.queue_menu;
    public static final int selection_menu = R.menu.selection_menu;
}
