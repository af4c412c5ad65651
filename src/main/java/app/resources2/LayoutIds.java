/*
 * Holds the layout ids of the device-info, find-device, import, cloud-setup, data-center, supplies
 * and search screens, their list rows and two dialogs. R is not imported, so it resolves to a
 * class named R in app.resources2, not to the R that other packages import. Each public int is
 * copied from the like-named field there when the class loads, and every name matches except none
 * differ, so a renamed layout in that R must be renamed here or the class stops compiling.
 */
package app.resources2;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutIds {
    public static final int add_device_action_item = R.layout.add_device_action_item;
    public static final int cloud_info_frag = R.layout.cloud_info_frag;
    public static final int cloud_setup_fragment = R.layout.cloud_setup_fragment;
    public static final int data_center_bottom_sheet_frag = R.layout.data_center_bottom_sheet_frag;
    public static final int data_center_item = R.layout.data_center_item;
    public static final int device_help_frag = R.layout.device_help_frag;
    public static final int device_info_activity = R.layout.device_info_activity;
    public static final int find_device_frag = R.layout.find_device_frag;
    public static final int import_devices_frag = R.layout.import_devices_frag;
    public static final int premise_info_frag = R.layout.premise_info_frag;
    public static final int printer_info_frag = R.layout.printer_info_frag;
    public static final int search_device_item = R.layout.search_device_item;
    public static final int user_item = R.layout.user_item;
    public static final int printer_supplies_frag = R.layout.printer_supplies_frag;
    public static final int search_device_frag = R.layout.search_device_frag;
    public static final int find_device_activity = R.layout.find_device_activity;
    public static final int find_device_help_activity = R.layout.find_device_help_activity;
    public static final int printer_supplies_activity = R.layout.printer_supplies_activity;
    public static final int import_devices_activity = R.layout.import_devices_activity;
    public static final int cloud_setup_activity = R.layout.cloud_setup_activity;
    public static final int edit_device_dialog = R.layout.edit_device_dialog;
    public static final int dialog_network_address = R.layout.dialog_network_address;
}
