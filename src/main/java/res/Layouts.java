package res;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class Layouts {
    public static final int server_fragment = R.layout.server_fragment;
}
