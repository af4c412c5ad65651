package app.resources4;

/**
 * View and menu-item ids of the manage-sources screen, read from the generated R.
 */
public final class ViewIds2 {
    public static final int ManageSourcesFragment = R.id.ManageSourcesFragment;
    public static final int menu_done = R.id.menu_done;
    public static final int toolbar = R.id.toolbar;
}
