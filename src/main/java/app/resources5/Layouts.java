/*
 * Copies the layout ids of the dialogs and list rows from the imported application R class into
 * same-named static final int fields.
 */
package app.resources5;

import com.dranotia.mobile.lxkprint.R;

/**
 * Layout ids of the dialogs and list rows, read from the generated R.
 */
public final class Layouts {
    /**
     * The entries run alphabetically, but their order has no effect, since each value is looked up
     * by name.
     */
    public static final int confidential_pin_dialog = R.layout.confidential_pin_dialog;
    public static final int dialog_listview = R.layout.dialog_listview;
    public static final int dialog_recyclerview = R.layout.dialog_recyclerview;
    public static final int dialog_spinner = R.layout.dialog_spinner;
    public static final int dialog_top_spinner = R.layout.dialog_top_spinner;
    public static final int prem_login = R.layout.prem_login;
    public static final int radio_list_item = R.layout.radio_list_item;
    public static final int two_line_list_item = R.layout.two_line_list_item;
}
