package app.jobs3;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutIds {
    public static final int job_current_frag = R.layout.job_current_frag;
    public static final int job_history_list_frag = R.layout.job_history_list_frag;
    public static final int job_item = R.layout.job_item;
    public static final int job_status_frag = R.layout.job_status_frag;
}
