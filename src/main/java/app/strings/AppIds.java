/*
 * Copies a set of view ids from the imported application R.id into same-named static final int
 * fields, each read once when the class initializes.
 */
package app.strings;

import com.dranotia.mobile.lxkprint.R;

public final class AppIds {
    /**
     * The field names keep R.id's exact spellings, mixed case included, so any rename there must
     * be mirrored here.
     */
    public static final int addDeviceBottom = R.id.addDeviceBottom;
    public static final int ckEnhanceService = R.id.ckEnhanceService;
    public static final int conditionstring = R.id.conditionstring;
    public static final int flexboxlayout = R.id.flexboxlayout;
    public static final int fragment_container = R.id.fragment_container;
    public static final int imgconsent = R.id.imgconsent;
    public static final int importBottom = R.id.importBottom;
    public static final int linear = R.id.linear;
    public static final int linearLayout = R.id.linearLayout;
    public static final int pager = R.id.pager;
    public static final int useragreement = R.id.useragreement;
    public static final int yourdatastring = R.id.yourdatastring;
}
