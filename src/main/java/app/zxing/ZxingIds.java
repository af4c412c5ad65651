/*
 * Groups attribute resource ids for three custom view styles into arrays, each paired with
 * constants that give an attribute's position in its array. Pass an array to
 * obtainStyledAttributes, then read values from the resulting TypedArray with the matching index
 * constant. For example, zxing_finder_zxing_viewfinder_laser (2) picks zxing_viewfinder_laser.
 */
package app.zxing;

public final class ZxingIds {

  public static final int[] zxing_camera_preview = {
    R.attr.zxing_framing_rect_height,
    R.attr.zxing_framing_rect_width,
    R.attr.zxing_preview_scaling_strategy,
    R.attr.zxing_use_texture_view};

  /**
   * Each index constant must match its attribute's position in the array above; reordering the
   * array without updating the constants reads the wrong attribute.
   */
  public static final int zxing_camera_preview_zxing_framing_rect_height = 0;

  public static final int zxing_camera_preview_zxing_framing_rect_width = 1;

  public static final int zxing_camera_preview_zxing_preview_scaling_strategy = 2;

  public static final int zxing_camera_preview_zxing_use_texture_view = 3;

  public static final int[] zxing_finder = {
    R.attr.zxing_possible_result_points,
    R.attr.zxing_result_view,
    R.attr.zxing_viewfinder_laser,
    R.attr.zxing_viewfinder_mask};

  public static final int zxing_finder_zxing_possible_result_points = 0;

  public static final int zxing_finder_zxing_result_view = 1;

  public static final int zxing_finder_zxing_viewfinder_laser = 2;

  public static final int zxing_finder_zxing_viewfinder_mask = 3;

  public static final int[] zxing_view = {
    R.attr.zxing_scanner_layout};

  public static final int zxing_view_zxing_scanner_layout = 0;
}
