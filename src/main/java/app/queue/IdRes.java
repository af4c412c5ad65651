/*
 * Copies each view id the queue screens look up from the imported R into a public int of the same
 * name, once, when the class loads. Because the same imported R is used in other packages, a name
 * that repeats there holds the same value here.
 */
package app.queue;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class IdRes {
    public static final int deletePrintDocLayout = R.id.deletePrintDocLayout;
    public static final int deselectAllIcon = R.id.deselectAllIcon;
    /**
     * Reads the same R.id field as the deviceLabels constants in app.jobs3.ViewIds and
     * app.res.SelectDeviceViewIds, so all three hold one value.
     */
    public static final int deviceLabels = R.id.deviceLabels;
    public static final int documentIconLayout = R.id.documentIconLayout;
    public static final int documentInfoIcon = R.id.documentInfoIcon;
    public static final int documentLabelsLayout = R.id.documentLabelsLayout;
    public static final int documentTimestampLayout = R.id.documentTimestampLayout;
    /**
     * Same field as app.normeno.IdRes.fragment_container.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int noJobsAvailableLabel = R.id.noJobsAvailableLabel;
    public static final int noJobsAvailableLayout = R.id.noJobsAvailableLayout;
    public static final int printer_list = R.id.printer_list;
    public static final int progressBar = R.id.progressBar;
    public static final int progressSubText = R.id.progressSubText;
    public static final int progressTitle = R.id.progressTitle;
    public static final int queueNameDropdownIcon = R.id.queueNameDropdownIcon;
    public static final int queueNameLabel = R.id.queueNameLabel;
    public static final int quotaInfoLayout = R.id.quotaInfoLayout;
    public static final int recent_printers_holder = R.id.recent_printers_holder;
    public static final int rl_progress = R.id.rl_progress;
    public static final int selectAllIcon = R.id.selectAllIcon;
    public static final int selectAllIconLayout = R.id.selectAllIconLayout;
    public static final int selectAllLabel = R.id.selectAllLabel;
    /**
     * Same field as app.res.SelectDeviceViewIds.toolbar.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int spinner_icon = R.id.spinner_icon;
    public static final int action_refresh = R.id.action_refresh;
    public static final int menu_item_refresh = R.id.menu_item_refresh;
    /**
     * Same field as app.normeno.IdRes.shouldHide.
     */
    public static final int shouldHide = R.id.shouldHide;
    public static final int et_manual_ip = R.id.et_manual_ip;
    public static final int tl_manual_ip = R.id.tl_manual_ip;
}
