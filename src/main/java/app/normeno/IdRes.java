package app.normeno;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of this package's dialogs, read from the generated R.
 */
public final class IdRes {
    public static final int fragment_container = R.id.fragment_container;
    public static final int shouldHide = R.id.shouldHide;
    public static final int webView = R.id.webView;
}
