package app.normeno;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of the multi-auth screen's child containers, read from the generated R.
 */
public final class AppStrings {
    public static final int auth_frag = R.id.auth_frag;
    public static final int group_jobs_frag = R.id.group_jobs_frag;
}
