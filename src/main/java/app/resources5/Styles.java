/*
 * Exposes the dialog theme's style id, copied from the imported R.style.
 */
package app.resources5;

import com.dranotia.mobile.lxkprint.R;

public final class Styles {
    public static final int AppTheme_Dialog = R.style.AppTheme_Dialog;
}
