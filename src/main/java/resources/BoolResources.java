package resources;

import com.dranotia.mobile.lxkprint.R;

/**
 * Boolean resource ids the code holds, read from the generated R.
 */
public final class BoolResources {
    public static final int portrait_only = R.bool.portrait_only;
}
