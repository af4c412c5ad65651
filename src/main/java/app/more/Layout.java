/*
 * Holds the layout ids of the about, data-collection, device-management, more, open-source and
 * what's-new screens as public ints. Each is copied from the like-named field of the imported R
 * when the class loads, so renaming a layout there means renaming it here too.
 */
package app.more;

import com.dranotia.mobile.lxkprint.R;

public final class Layout {
    public static final int about_activity = R.layout.about_activity;
    public static final int about_frag = R.layout.about_frag;
    public static final int data_collection_activity = R.layout.data_collection_activity;
    public static final int data_collection_frag = R.layout.data_collection_frag;
    public static final int device_item = R.layout.device_item;
    public static final int manage_devices_activity = R.layout.manage_devices_activity;
    public static final int manage_devices_fragment = R.layout.manage_devices_fragment;
    public static final int more_fragment = R.layout.more_fragment;
    public static final int open_source_frag = R.layout.open_source_frag;
    public static final int whatsnew_activity = R.layout.whatsnew_activity;
    public static final int whatsnew_frag = R.layout.whatsnew_frag;
}
