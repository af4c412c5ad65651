package ui.resources;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class ViewIds {
    public static final int address_edit_frame = R.id.address_edit_frame;
    public static final int last_visited_auto_fit_recyclerview = R.id.last_visited_auto_fit_recyclerview;
    public static final int toolbar = R.id.toolbar;
    public static final int web_fragment_bottom_view = R.id.web_fragment_bottom_view;
    public static final int web_fragment_top_view = R.id.web_fragment_top_view;
    public static final int web_source_frag = R.id.web_source_frag;
    public static final int web_view_progress_bar = R.id.web_view_progress_bar;
}
