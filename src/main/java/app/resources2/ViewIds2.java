package app.resources2;

/**
 * Exposes R.id values as plain int constants. Each value is whatever R.id assigns at build time.
 */
public final class ViewIds2 {
    public static final int activity_white_balance = R.id.activity_white_balance;
    public static final int camera_controls = R.id.camera_controls;
    public static final int device_menu = R.menu.device_menu;
    public static final int find_device_menu = R.menu.find_device_menu;
    public static final int lxk_crop_activity = R.id.lxk_crop_activity;
    public static final int queue_menu = R.id.queue_menu;
    public static final int selection_menu = R.id.selection_menu;
}
