package websourceresources;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of the web-print screen, read from the generated R.
 */
public final class LayoutIds {
    public static final int web_print_activity = R.layout.web_print_activity;
}
