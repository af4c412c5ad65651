package app.resources5;

import com.dranotia.mobile.lxkprint.R;

/**
 * String resource ids the print screen reads.
 */
public final class CommonStrings {
    public static final int error_incorrect_login = R.string.error_incorrect_login;
}
