package app.queue;

import com.dranotia.mobile.lxkprint.R;

/**
 * Dimension ids of this package's screens, read from the generated R.
 */
public final class DimenRes {
    public static final int dp0 = R.dimen.dp0;
    public static final int dp50 = R.dimen.dp50;
}
