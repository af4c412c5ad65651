/*
 * Holds the layout resource ids of this package's screens, each a static final int copied once
 * from the same-named field of R.layout when the class is initialized. R here is the R class of
 * app.resources3 itself, because no import names another one. Every field name must therefore
 * match a layout field in that class, or this file will not compile. The copies carry the same int
 * values as the R fields they read.
 */
package app.resources3;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class AppLayouts {
    /**
     * The fields from here to two_sided_setting_view run in alphabetical order. That order has no
     * effect, because each value is resolved by field name.
     */
    public static final int color_setting_view = R.layout.color_setting_view;
    public static final int copy_setting_view = R.layout.copy_setting_view;
    public static final int delete_after_print_setting_view = R.layout.delete_after_print_setting_view;
    public static final int duplex_setting_frag = R.layout.duplex_setting_frag;
    public static final int held_job_frag = R.layout.held_job_frag;
    public static final int held_job_username_frag = R.layout.held_job_username_frag;
    public static final int holepunch_setting_view = R.layout.holepunch_setting_view;
    public static final int media_tray_frag = R.layout.media_tray_frag;
    public static final int more_options_frag = R.layout.more_options_frag;
    public static final int more_settings_view = R.layout.more_settings_view;
    public static final int orientation_setting_view = R.layout.orientation_setting_view;
    public static final int outputbin_settings_view = R.layout.outputbin_settings_view;
    public static final int page_range_setting_view = R.layout.page_range_setting_view;
    public static final int pages_per_side_setting_view = R.layout.pages_per_side_setting_view;
    public static final int paper_setting_view = R.layout.paper_setting_view;
    public static final int print_device_frag = R.layout.print_device_frag;
    public static final int print_preview_frag = R.layout.print_preview_frag;
    public static final int print_release_activity = R.layout.print_release_activity;
    public static final int print_release_device_frag = R.layout.print_release_device_frag;
    public static final int print_release_device_settings = R.layout.print_release_device_settings;
    public static final int print_release_preview = R.layout.print_release_preview;
    public static final int staple_setting_view = R.layout.staple_setting_view;
    public static final int two_sided_setting_view = R.layout.two_sided_setting_view;
    /**
     * A second alphabetical run starts here. Each field is still a plain copy of its R field, so
     * where a new entry goes changes nothing but readability.
     */
    public static final int duplex_setting_activity = R.layout.duplex_setting_activity;
    public static final int edit_job_name_dialog = R.layout.edit_job_name_dialog;
    public static final int held_job_setting_activity = R.layout.held_job_setting_activity;
    public static final int held_job_username_activity = R.layout.held_job_username_activity;
    public static final int media_tray_activity = R.layout.media_tray_activity;
    public static final int more_options_activity = R.layout.more_options_activity;
    public static final int page_range_dialog = R.layout.page_range_dialog;
    public static final int print_activity = R.layout.print_activity;
    public static final int printer_error_dialog = R.layout.printer_error_dialog;
}
