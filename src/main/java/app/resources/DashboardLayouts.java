package app.resources;

/**
 * Layouts of the dashboard's home tab, read from the generated R.
 */
public final class DashboardLayouts {
    public static final int fragment_home = R.layout.fragment_home;
    public static final int selected_device_frag = R.layout.selected_device_frag;
}
