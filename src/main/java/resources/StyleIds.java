package resources;

import com.dranotia.mobile.lxkprint.R;

/**
 * Style ids the code holds, read from the generated R.
 */
public final class StyleIds {
    public static final int AppTheme_Dialog = R.style.AppTheme_Dialog;
}
