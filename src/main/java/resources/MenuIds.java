package resources;

import com.dranotia.mobile.lxkprint.R;

/**
 * Menu ids the code holds, read from the generated R.
 */
public final class MenuIds {
    public static final int web_history_menu = R.menu.web_history_menu;
    public static final int device_menu = R.menu.device_menu;
}
