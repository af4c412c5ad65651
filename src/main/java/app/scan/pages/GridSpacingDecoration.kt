package app.scan.pages

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that adds spacing between the items of a grid,
 * optionally also around its outer edges.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view) // item position
    val column = position % spanCount // item column
    if (includeEdge) {
      // Each column's left and right offsets add up to spacing. With spanCount 3 and spacing 30,
      // columns get 30/10, 20/20 and 10/30, so every gap is 30.
      outRect.left = spacing - column * spacing / spanCount
      outRect.right = (column + 1) * spacing / spanCount

      if (position < spanCount) { // top edge
        outRect.top = spacing
      }
      outRect.bottom = spacing // item bottom
    } else {
      // Outer edges get 0 here. With spanCount 3 and spacing 30, columns get 0/20, 10/10 and 20/0.
      outRect.left = column * spacing / spanCount
      outRect.right = spacing - (column + 1) * spacing / spanCount
      if (position >= spanCount) {
        outRect.top = spacing // item top
      }
    }
  }
}
