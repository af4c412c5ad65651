/*
 * Holds the view ids that the web history and web print screens look up, each taken from the
 * generated R under the same name.
 */
package ui.resources;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class ViewIds {
    /**
     * Each value is whatever R assigns to that id; if no resource declares the id any more, R
     * loses the field and this line stops compiling.
     */
    public static final int address_edit_frame = R.id.address_edit_frame;
    public static final int last_visited_auto_fit_recyclerview = R.id.last_visited_auto_fit_recyclerview;
    public static final int toolbar = R.id.toolbar;
    public static final int web_fragment_bottom_view = R.id.web_fragment_bottom_view;
    public static final int web_fragment_top_view = R.id.web_fragment_top_view;
    public static final int web_source_frag = R.id.web_source_frag;
    public static final int web_view_progress_bar = R.id.web_view_progress_bar;
    public static final int url = R.id.url;
    public static final int search = R.id.search;
    public static final int view_history = R.id.view_history;
    /**
     * These four ids and the two edit ids below live beside the screen's other ids, so one import
     * gives callers every view id in this package.
     */
    public static final int last_hour = R.id.last_hour;
    public static final int today = R.id.today;
    public static final int today_yesterday = R.id.today_yesterday;
    public static final int all_time = R.id.all_time;
    public static final int username_edit = R.id.username_edit;
    public static final int password_edit = R.id.password_edit;
}
