package app.more;

import com.dranotia.mobile.lxkprint.R;

public final class Id {
    public static final int divider1 = R.id.divider1;
    public static final int divider3 = R.id.divider3;
    public static final int fragment_container = R.id.fragment_container;
    public static final int fragment_container1 = R.id.fragment_container1;
    public static final int openSourceWebView = R.id.openSourceWebView;
    public static final int printersList = R.id.printersList;
    public static final int printersLl = R.id.printersLl;
    public static final int soltaVioList = R.id.soltaVioList;
    public static final int soltaVioLl = R.id.soltaVioLl;
    public static final int swDataCollection = R.id.swDataCollection;
    public static final int textView2 = R.id.textView2;
    public static final int toolbar = R.id.toolbar;
    public static final int versionNumberLayout = R.id.versionNumberLayout;
    public static final int whatsNewContact = R.id.whatsNewContact;
    public static final int whatsNewFooter = R.id.whatsNewFooter;
    public static final int whatsNewInfoLayout = R.id.whatsNewInfoLayout;
    public static final int whatsNewLayout = R.id.whatsNewLayout;
    public static final int whatsNewMoreInfo = R.id.whatsNewMoreInfo;
}
