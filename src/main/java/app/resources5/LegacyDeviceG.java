package app.resources5;

import com.dranotia.mobile.lxkprint.R;

/**
 * Colour ids of the printer status, read from the generated R.
 */
public final class LegacyDeviceG {
    public static final int status_not_found = R.color.status_not_found;
    public static final int status_ready = R.color.status_ready;
    public static final int status_warning = R.color.status_warning;
    public static final int status_error = R.color.status_error;
    public static final int default_true = R.color.default_true;
    public static final int default_false = R.color.default_false;
}
