/*
 * Copies view ids and navigation action ids from this package's R.id into same-named static final
 * int fields. Both kinds are R.id entries, so they are plain ints of the same kind and are treated
 * alike. Each value is read once when the class initializes and then equals its R field for the
 * whole run.
 */
package app.resources6;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class NavActionIds {
    /**
     * The view ids from here to tv_header_title run alphabetically. Their mixed camelCase and
     * snake_case names match R.id exactly, because each field name must name an existing R field.
     */
    public static final int addPrinterIcon = R.id.addPrinterIcon;
    public static final int addPrinterIconLayout = R.id.addPrinterIconLayout;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int bottom_bar = R.id.bottom_bar;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_delete = R.id.btn_delete;
    public static final int btn_save = R.id.btn_save;
    public static final int btn_share = R.id.btn_share;
    public static final int constraint_layout = R.id.constraint_layout;
    public static final int deviceIcon = R.id.deviceIcon;
    public static final int deviceLabels = R.id.deviceLabels;
    public static final int device_info_region = R.id.device_info_region;
    public static final int device_parent_holder = R.id.device_parent_holder;
    public static final int device_selection_region = R.id.device_selection_region;
    public static final int device_status_container = R.id.device_status_container;
    public static final int document_name = R.id.document_name;
    public static final int empty_view = R.id.empty_view;
    public static final int file_types = R.id.file_types;
    public static final int grid_scan_items = R.id.grid_scan_items;
    public static final int illustration_guide = R.id.illustration_guide;
    public static final int note = R.id.note;
    /**
     * page_holder and page_num_holder also appear in GridPreview. Both copies read the same R.id
     * field of this package, so they hold the same int.
     */
    public static final int page_holder = R.id.page_holder;
    public static final int page_num_holder = R.id.page_num_holder;
    public static final int printerIcon = R.id.printerIcon;
    public static final int printerIconLayout = R.id.printerIconLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int progressTitle = R.id.progressTitle;
    public static final int rl_progress = R.id.rl_progress;
    public static final int scanner_device_list = R.id.scanner_device_list;
    public static final int settingList = R.id.settingList;
    public static final int spinner = R.id.spinner;
    public static final int status_icon = R.id.status_icon;
    public static final int status_message = R.id.status_message;
    public static final int toolbar = R.id.toolbar;
    public static final int tv_header_title = R.id.tv_header_title;
    /**
     * These four action ids are R.id entries too, and the code in this class treats them no
     * differently from the view ids above.
     */
    public static final int action_ScanOptionsFragment_to_ScanPreviewFragment = R.id.action_ScanOptionsFragment_to_ScanPreviewFragment;
    public static final int action_ScanPreviewFragment_to_ScanPreviewDeleteFragment = R.id.action_ScanPreviewFragment_to_ScanPreviewDeleteFragment;
    public static final int action_ScanPreviewFragment_to_scanPreviewReorderFragment = R.id.action_ScanPreviewFragment_to_scanPreviewReorderFragment;
    public static final int action_ScanPreviewFragment_to_ScanOptionsFragment = R.id.action_ScanPreviewFragment_to_ScanOptionsFragment;
    /**
     * The remaining fields are view ids again, placed outside alphabetical order; their placement
     * has no effect.
     */
    public static final int add_form_list = R.id.add_form_list;
    public static final int reorder = R.id.reorder;
    public static final int delete = R.id.delete;
    public static final int tv_device_name = R.id.tv_device_name;
    public static final int tv_device_address = R.id.tv_device_address;
}
