/*
 * Copies each view id of the device-selection screens from the imported R into a public int of the
 * same name. Several names repeat ids of other packages that import the same R, and those pairs
 * hold the same value.
 */
package app.res;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class SelectDeviceViewIds {
    public static final int CloudIcon = R.id.CloudIcon;
    public static final int PremiseIcon = R.id.PremiseIcon;
    public static final int appbar = R.id.appbar;
    public static final int cloudIconLayout = R.id.cloudIconLayout;
    /**
     * Same R.id field as app.jobs3.ViewIds.container.
     */
    public static final int container = R.id.container;
    public static final int deviceIcon = R.id.deviceIcon;
    public static final int deviceLabels = R.id.deviceLabels;
    public static final int emptyRecentLabel = R.id.emptyRecentLabel;
    public static final int fragment_container1 = R.id.fragment_container1;
    public static final int fragment_container2 = R.id.fragment_container2;
    /**
     * Same R.id field as app.jobs3.ViewIds.label.
     */
    public static final int label = R.id.label;
    public static final int premiseIconLayout = R.id.premiseIconLayout;
    public static final int printerIconLayout = R.id.printerIconLayout;
    public static final int recentTabItem = R.id.recentTabItem;
    public static final int savedTabItem = R.id.savedTabItem;
    public static final int selected_device_status_container = R.id.selected_device_status_container;
    public static final int status_icon = R.id.status_icon;
    public static final int status_message = R.id.status_message;
    /**
     * Same R.id field as app.jobs3.ViewIds.tabs.
     */
    public static final int tabs = R.id.tabs;
    public static final int toolbar = R.id.toolbar;
}
