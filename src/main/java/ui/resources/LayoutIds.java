/*
 * Holds the layout resource ids of the web history and web print screens, each copied from the
 * generated R into a static final field of the same name, so callers in this package read them
 * from here.
 */
package ui.resources;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutIds {
    /**
     * A field compiles only while R has a layout of that name, so renaming or deleting a layout
     * file means changing its line here too.
     */
    public static final int history_list = R.layout.history_list;
    public static final int history_list_header = R.layout.history_list_header;
    public static final int last_visited_item = R.layout.last_visited_item;
    public static final int view_web_history_frag = R.layout.view_web_history_frag;
    public static final int web_print_frag = R.layout.web_print_frag;
    public static final int web_print_more_options = R.layout.web_print_more_options;
    public static final int html_auth_dialog = R.layout.html_auth_dialog;
    public static final int untrusted_cert_dialog_title = R.layout.untrusted_cert_dialog_title;
    public static final int view_web_history_activity = R.layout.view_web_history_activity;
    public static final int web_view_history_list = R.layout.web_view_history_list;
}
