/*
 * Holds the layout ids of the cloud-launch, group-jobs, login-code, multi-auth, QR and tile auth
 * screens. Each public int is copied from the like-named field of the imported R when the class
 * loads, and every name matches its R name.
 */
package app.normeno;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of this package's screens, read from the generated R.
 */
public final class LayoutIds {
    public static final int cloud_launch_activity = R.layout.cloud_launch_activity;
    public static final int cloud_launch_fragment = R.layout.cloud_launch_fragment;
    public static final int group_jobs_fragment = R.layout.group_jobs_fragment;
    public static final int login_code_fragment = R.layout.login_code_fragment;
    public static final int multi_auth_fragment = R.layout.multi_auth_fragment;
    public static final int qr_info_dialog_fragment = R.layout.qr_info_dialog_fragment;
    public static final int qr_code_auth_fragment = R.layout.qr_code_auth_fragment;
    public static final int tile_auth_fragment = R.layout.tile_auth_fragment;
}
