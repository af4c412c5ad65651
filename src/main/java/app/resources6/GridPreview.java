package app.resources6;

/**
 * View ids of the preview grid item (grid_item_preview), read from the generated R.
 */
public final class GridPreview {
    public static final int iv_scan_image = R.id.iv_scan_image;
    public static final int page_holder = R.id.page_holder;
    public static final int page_num_holder = R.id.page_num_holder;
    public static final int parent_layout = R.id.parent_layout;
    public static final int tv_page_num = R.id.tv_page_num;
}
