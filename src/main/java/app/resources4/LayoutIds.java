/*
 * Copies the layout resource ids of this package's screens from this package's R.layout into
 * static final int fields, one per layout, each under the same name as its R field.
 */
package app.resources4;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutIds {
    public static final int accounts_list_frag = R.layout.accounts_list_frag;
    public static final int manage_sources_activity = R.layout.manage_sources_activity;
    public static final int add_scan_option_item = R.layout.add_scan_option_item;
    public static final int sources_grid_frag = R.layout.sources_grid_frag;
    public static final int sources_grid_item = R.layout.sources_grid_item;
    public static final int sources_list_frag = R.layout.sources_list_frag;
    public static final int sources_list_item = R.layout.sources_list_item;
}
