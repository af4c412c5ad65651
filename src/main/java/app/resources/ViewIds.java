/*
 * Holds the view ids of the device, server-info and sources containers and the selected-device
 * parts as public ints set once at class load. R is not imported here, so by Java's rules it
 * resolves to a class named R in app.resources itself, and these ints need not equal same-named
 * ones read from another R.
 */
package app.resources;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class ViewIds {
    public static final int frag_device_container = R.id.frag_device_container;
    public static final int frag_server_info_container = R.id.frag_server_info_container;
    public static final int frag_sources_container = R.id.frag_sources_container;
    public static final int layoutInkLevels = R.id.layoutInkLevels;
    public static final int progress_container = R.id.progress_container;
    public static final int selected_device_container = R.id.selected_device_container;
    public static final int selected_device_labels = R.id.selected_device_labels;
    public static final int selected_device_status_icon = R.id.selected_device_status_icon;
    public static final int selected_device_title = R.id.selected_device_title;
    public static final int iconRightCaret = R.id.iconRightCaret;
    public static final int ivCloudImage = R.id.ivCloudImage;
    public static final int ivDeviceImage = R.id.ivDeviceImage;
    public static final int ivPremiseImage = R.id.ivPremiseImage;
}
