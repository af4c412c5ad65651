package app.resources2;

/**
 * String ids of the device screens, read from the generated R.
 */
public final class StringIds {
    public static final int dranotia_print_management_cloud = R.string.dranotia_print_management_cloud;
}
