/*
 * Holds the layout ids of the device-selection activity, its fragments and its list row, each
 * copied from the like-named field of the imported R.
 */
package app.res;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutIds {
    public static final int activity_select_device = R.layout.activity_select_device;
    public static final int currently_selected_frag = R.layout.currently_selected_frag;
    public static final int more_devices_frag = R.layout.more_devices_frag;
    public static final int recent_devices_frag = R.layout.recent_devices_frag;
    public static final int saved_devices_frag = R.layout.saved_devices_frag;
    public static final int select_device_item = R.layout.select_device_item;
}
