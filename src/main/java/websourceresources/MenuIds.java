package websourceresources;

import com.dranotia.mobile.lxkprint.R;

/**
 * Menu ids of the web-print screen, read from the generated R.
 */
public final class MenuIds {
    public static final int web_menu = R.menu.web_menu;
}
