package app.resources3;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class AppIds {
    public static final int addPrinterIcon = R.id.addPrinterIcon;
    public static final int briroTiaTv = R.id.briroTiaTv;
    public static final int briroTiaValueLl = R.id.briroTiaValueLl;
    public static final int btn_decrement_copies = R.id.btn_decrement_copies;
    public static final int btn_increment_copies = R.id.btn_increment_copies;
    public static final int confidentialTextView = R.id.confidentialTextView;
    public static final int copy_buttons = R.id.copy_buttons;
    public static final int delete_after_print_layout = R.id.delete_after_print_layout;
    public static final int descLl = R.id.descLl;
    public static final int detailsLabel = R.id.detailsLabel;
    public static final int detailsLabelLl = R.id.detailsLabelLl;
    public static final int deviceLabels = R.id.deviceLabels;
    public static final int dlg_recycler_view = R.id.dlg_recycler_view;
    public static final int duplex_options = R.id.duplex_options;
    public static final int fragment_container1 = R.id.fragment_container1;
    public static final int fragment_container2 = R.id.fragment_container2;
    public static final int fragment_container3 = R.id.fragment_container3;
    public static final int held_job_options = R.id.held_job_options;
    public static final int held_job_setting_frag = R.id.held_job_setting_frag;
    public static final int iv_mimic_preview = R.id.iv_mimic_preview;
    public static final int longEdgeTextView = R.id.longEdgeTextView;
    public static final int more_options_frag = R.id.more_options_frag;
    public static final int offTextView = R.id.offTextView;
    public static final int orientationSelectionLl = R.id.orientationSelectionLl;
    public static final int orientationTv = R.id.orientationTv;
    public static final int pages_per_side_dropdown = R.id.pages_per_side_dropdown;
    public static final int paper_dropdown = R.id.paper_dropdown;
    public static final int pinTv = R.id.pinTv;
    public static final int printerIcon = R.id.printerIcon;
    public static final int printerIconLayout = R.id.printerIconLayout;
    public static final int printerSettingsTextView = R.id.printerSettingsTextView;
    public static final int progressBar = R.id.progressBar;
    public static final int progressSubText = R.id.progressSubText;
    public static final int progressTitle = R.id.progressTitle;
    public static final int repeatTextView = R.id.repeatTextView;
    public static final int reserveTextView = R.id.reserveTextView;
    public static final int rl_progress = R.id.rl_progress;
    public static final int selected_device_status_container = R.id.selected_device_status_container;
    public static final int settings_layout = R.id.settings_layout;
    public static final int shortEdgeTextView = R.id.shortEdgeTextView;
    public static final int status_icon = R.id.status_icon;
    public static final int status_message = R.id.status_message;
    public static final int sv_print = R.id.sv_print;
    public static final int toolbar = R.id.toolbar;
    public static final int topLayout = R.id.topLayout;
    public static final int tv_more_setting_lbl = R.id.tv_more_setting_lbl;
    public static final int tv_page_range_lbl = R.id.tv_page_range_lbl;
    public static final int tv_pages_per_side_lbl = R.id.tv_pages_per_side_lbl;
    public static final int tv_paper_lbl = R.id.tv_paper_lbl;
    public static final int two_sided_dropdown = R.id.two_sided_dropdown;
    public static final int usernameTv = R.id.usernameTv;
    public static final int verifyTextView = R.id.verifyTextView;
}
