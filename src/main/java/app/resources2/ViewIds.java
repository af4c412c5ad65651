/*
 * Copies each view id of the device screens, dialogs and menus from R into a public int of the
 * same name, once, when the class loads. R is not imported, so it resolves to a class named R in
 * app.resources2 itself. Names that also appear in classes importing another R, such as toolbar,
 * progressBar, rl_progress and deviceLabels, need not hold the same value as those. Renaming or
 * removing an id in that R without changing it here stops this class from compiling.
 */
package app.resources2;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class ViewIds {
    public static final int buttonsSectionBannerLayout = R.id.buttonsSectionBannerLayout;
    public static final int dataCenterSectionBannerLayout = R.id.dataCenterSectionBannerLayout;
    public static final int defaultDeviceBannerLayout = R.id.defaultDeviceBannerLayout;
    public static final int detailsSectionBannerLayout = R.id.detailsSectionBannerLayout;
    public static final int deviceBannerLayout = R.id.deviceBannerLayout;
    public static final int deviceIcon = R.id.deviceIcon;
    public static final int deviceLabels = R.id.deviceLabels;
    public static final int fragment_container = R.id.fragment_container;
    /**
     * The same name also appears in app.resources.ViewIds, which reads from its own package's R,
     * so the two constants are not interchangeable.
     */
    public static final int iconRightCaret = R.id.iconRightCaret;
    public static final int imageView = R.id.imageView;
    /**
     * ivCloudImage, ivDeviceImage and ivPremiseImage repeat names in app.resources.ViewIds; each
     * class reads its own package's R.
     */
    public static final int ivCloudImage = R.id.ivCloudImage;
    public static final int ivDeviceImage = R.id.ivDeviceImage;
    public static final int ivPremiseImage = R.id.ivPremiseImage;
    public static final int ivPrinterColored = R.id.ivPrinterColored;
    public static final int ivPrinterMono = R.id.ivPrinterMono;
    public static final int layout_device_details = R.id.layout_device_details;
    public static final int layout_select_device = R.id.layout_select_device;
    public static final int linearLayout = R.id.linearLayout;
    public static final int logButtons = R.id.logButtons;
    public static final int monoMarkerLayout = R.id.monoMarkerLayout;
    public static final int name = R.id.name;
    public static final int other_container = R.id.other_container;
    public static final int printerBannerLayout = R.id.printerBannerLayout;
    /**
     * progressBar and rl_progress also appear in app.queue.IdRes, which reads the imported R
     * instead, so a value from one class should not be used with a view looked up through the
     * other.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progressBarQueues = R.id.progressBarQueues;
    public static final int queuesLL = R.id.queuesLL;
    public static final int rl_progress = R.id.rl_progress;
    public static final int saveDeviceBannerLayout = R.id.saveDeviceBannerLayout;
    public static final int serverBannerLayout = R.id.serverBannerLayout;
    public static final int shimmer_device_status_view1 = R.id.shimmer_device_status_view1;
    public static final int statusSectionBannerLayout = R.id.statusSectionBannerLayout;
    public static final int textView = R.id.textView;
    public static final int textView2 = R.id.textView2;
    public static final int toolbar = R.id.toolbar;
    public static final int tvAccountHeader = R.id.tvAccountHeader;
    public static final int tvDataCenterFooter = R.id.tvDataCenterFooter;
    public static final int tvDataCenterHeader = R.id.tvDataCenterHeader;
    public static final int tvDataCenterTitle = R.id.tvDataCenterTitle;
    public static final int tvDetailsLabel = R.id.tvDetailsLabel;
    public static final int tvDeviceName = R.id.tvDeviceName;
    public static final int tvErrorJobQueue = R.id.tvErrorJobQueue;
    public static final int tvHelpDescription = R.id.tvHelpDescription;
    public static final int tvOther = R.id.tvOther;
    public static final int tvQueuesHeader = R.id.tvQueuesHeader;
    public static final int tvStatusLabel = R.id.tvStatusLabel;
    /**
     * menu_item_refresh, action_refresh and spinner_icon repeat names in app.queue.IdRes, which
     * reads the imported R rather than this package's R.
     */
    public static final int menu_item_refresh = R.id.menu_item_refresh;
    public static final int menu_item_help = R.id.menu_item_help;
    public static final int action_refresh = R.id.action_refresh;
    public static final int spinner_icon = R.id.spinner_icon;
    public static final int frag_search_device_container = R.id.frag_search_device_container;
    /**
     * Constants below this line follow the same rule, each copied from the like-named field of
     * this package's R.
     */
    public static final int delete_device_menu_item = R.id.delete_device_menu_item;
    public static final int etPrinterNickname = R.id.etPrinterNickname;
    public static final int cbMakeDefault = R.id.cbMakeDefault;
    public static final int txtInputLayout = R.id.txtInputLayout;
    public static final int et_network_address = R.id.et_network_address;
    public static final int btn_clear_text = R.id.btn_clear_text;
}
