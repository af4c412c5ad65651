/*
 * Copies the layout ids of this package's screens and their list items from this package's
 * R.layout into same-named static final int fields, each read once when the class initializes.
 */
package app.resources6;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class AppLayouts {
    public static final int activity_scan = R.layout.activity_scan;
    public static final int add_action_item = R.layout.add_action_item;
    public static final int fragment_error = R.layout.fragment_error;
    public static final int fragment_scan = R.layout.fragment_scan;
    public static final int fragment_scan_options = R.layout.fragment_scan_options;
    public static final int fragment_scan_preview = R.layout.fragment_scan_preview;
    public static final int fragment_scan_preview_delete = R.layout.fragment_scan_preview_delete;
    public static final int fragment_scan_preview_reorder = R.layout.fragment_scan_preview_reorder;
    public static final int fragment_scan_select = R.layout.fragment_scan_select;
    public static final int grid_item_preview = R.layout.grid_item_preview;
    /**
     * From here the fields leave alphabetical order. Their position has no effect, because each
     * field is resolved by name both here and in R.
     */
    public static final int add_from_dialog = R.layout.add_from_dialog;
    public static final int preview_reorder_item = R.layout.preview_reorder_item;
    public static final int save_document_modal_fragment = R.layout.save_document_modal_fragment;
    public static final int scan_device_item = R.layout.scan_device_item;
    public static final int scan_setting_item = R.layout.scan_setting_item;
}
