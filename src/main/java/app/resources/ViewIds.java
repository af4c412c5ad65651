package app.resources;

/**
 * View ids of this package's screens, read from the generated R.
 */
public final class ViewIds {
    public static final int iconRightCaret = R.id.iconRightCaret;
    public static final int ivCloudImage = R.id.ivCloudImage;
    public static final int ivDeviceImage = R.id.ivDeviceImage;
    public static final int ivPremiseImage = R.id.ivPremiseImage;
}
