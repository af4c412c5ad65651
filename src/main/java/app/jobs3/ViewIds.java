/*
 * Copies each view id of the jobs3 screens from the imported R into a public int of the same name,
 * set once when the class is first used. Renaming or removing an id in R without changing it here
 * stops this class from compiling.
 */
package app.jobs3;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class ViewIds {
    public static final int active_list = R.id.active_list;
    public static final int cancel = R.id.cancel;
    public static final int container = R.id.container;
    public static final int deviceLabels = R.id.deviceLabels;
    public static final int empty = R.id.empty;
    public static final int emptyLL = R.id.emptyLL;
    public static final int emptyLabel = R.id.emptyLabel;
    public static final int failed_list = R.id.failed_list;
    public static final int jobHistoryLL = R.id.jobHistoryLL;
    public static final int job_history = R.id.job_history;
    public static final int label = R.id.label;
    public static final int rowItemLL = R.id.rowItemLL;
    public static final int tabs = R.id.tabs;
    public static final int tasksLL = R.id.tasksLL;
}
