package app.resources5;

import com.dranotia.mobile.lxkprint.R;

/**
 * Colour ids of the dialogs, read from the generated R.
 */
public final class Colors {
    public static final int colorAccent = R.color.colorAccent;
    public static final int login_line_default = R.color.login_line_default;
}
