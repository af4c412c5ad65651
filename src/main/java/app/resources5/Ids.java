/*
 * Copies view ids of the dialog layouts from the imported application R class into static final
 * int fields of the same names.
 */
package app.resources5;

import com.dranotia.mobile.lxkprint.R;

/**
 * View ids of the dialog layouts, read from the generated R.
 */
public final class Ids {
    /**
     * Each value is the int that R.id holds at class initialization. Because R comes from another
     * package, renaming a view id there breaks compilation here rather than failing at runtime.
     */
    public static final int dialog_progress_text = R.id.dialog_progress_text;
    public static final int dlg_list = R.id.dlg_list;
    public static final int dlg_recycler_view = R.id.dlg_recycler_view;
    public static final int et_password = R.id.et_password;
    public static final int et_username = R.id.et_username;
    public static final int eyeIv = R.id.eyeIv;
    public static final int ll_domain = R.id.ll_domain;
    public static final int pinEt = R.id.pinEt;
    public static final int radio_btn = R.id.radio_btn;
    public static final int rl_progress = R.id.rl_progress;
    public static final int showHidePinLl = R.id.showHidePinLl;
    public static final int showHidePinTv = R.id.showHidePinTv;
    public static final int spinner_domain = R.id.spinner_domain;
    public static final int text1 = R.id.text1;
    public static final int text2 = R.id.text2;
    public static final int tv_error_message = R.id.tv_error_message;
}
