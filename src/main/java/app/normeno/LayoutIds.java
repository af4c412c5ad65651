package app.normeno;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutIds {
}
