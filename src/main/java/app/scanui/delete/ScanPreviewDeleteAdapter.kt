/*
 * Shows scan pages in a RecyclerView so the user can tick pages for deletion. Only pages with
 * pageType 0 are kept from the list given at construction. Each row loads its image scaled and
 * sets its checkbox from isDeletable. A click toggles the checkbox, writes the new state back into
 * the page and reports how many pages are ticked to the PageSelectionListener. The selection
 * therefore lives in the ScanPage objects themselves, which the caller's list also holds.
 */
package app.scanui.delete

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources6.R
import app.scan.pages.ScanPage
import app.scan2.loadScaledImage
import kotlin.math.roundToInt

class ScanPreviewDeleteAdapter(
    private val context: Context,
    tempPages: List<ScanPage>,
    private val pageListener : PageSelectionListener
) : RecyclerView.Adapter<ScanPreviewDeleteAdapter.PageViewHolder>() {

    /**
     * Filtering happens only once, so later changes to the source list are not seen, and adapter
     * positions index this filtered list.
     */
    private var pages : List<ScanPage> = tempPages.filter { it.pageType == 0 }

    /**
     * Reads isDeletable from every kept page, so the count includes ticked rows that are currently
     * off screen.
     */
    private fun getCheckedPages() : List<ScanPage> {
        return pages.filter { it.isDeletable }
    }

    @Suppress("unused")
    fun getUncheckedPages() : List<ScanPage> {
        return pages.filter { !it.isDeletable }
    }

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentView = itemView.findViewById<View>(R.id.parent_layout)
        val pageImageView = itemView.findViewById<ImageView>(R.id.iv_scan_image)!!
        private val pageImageParent = itemView.findViewById<View>(R.id.page_holder)
    }

    companion object {
        private const val TAG = "ScanPreviewDeleteAdapter"
    }

    private fun bindPageClick(page: ScanPage, itemView: View) {
        // Non-clickable pages have any earlier listener cleared.
        if(page.isClickable) {
            // Copies the checkbox state after the toggle instead of flipping isDeletable on its
            // own, so page and checkbox stay equal; for example, an unchecked row becomes checked,
            // isDeletable becomes true and the listener gets the previous count plus one.
            itemView.setOnClickListener {
                if(page.pageType == 0) {
                    val checkBox = itemView.findViewById<CheckBox>(R.id.cb_delete)
                    checkBox.toggle()
                    page.isDeletable = checkBox.isChecked
                    pageListener.onSelectionChanged(getCheckedPages().size)
                }
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    private fun bindPage(page: ScanPage, itemView: View, pageImageView : ImageView) {
        when(page.pageType) {
            0 -> {
                pageImageView.loadScaledImage(page.imagePath)
            }

            1 -> {
                pageImageView.setImageResource(R.drawable.outline_add_24)

                // Resize the ImageView to small size (e.g., 48dp)
                val layoutParams = RelativeLayout.LayoutParams(dpToPx(48f), dpToPx(48f))
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                pageImageView.layoutParams = layoutParams

            }
        }

        // Must run on every bind because rows are recycled; without it a reused row would show the
        // previous page's tick.
        val checkBox = itemView.findViewById<CheckBox>(R.id.cb_delete)
        checkBox.isChecked = page.isDeletable
    }

    /**
     * Scales by screen density: 48dp at a density of 2.0 gives 96 px, rounded to the nearest whole
     * pixel.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).roundToInt()
    }

    override fun onBindViewHolder(viewHolder: PageViewHolder, position: Int) {
        val page = pages[position]
        // Binding uses parent_layout rather than the holder's root view, so clicks and checkbox
        // lookups happen inside that view.
        val itemView = viewHolder.parentView

        bindPage(page = page, itemView = itemView, pageImageView = viewHolder.pageImageView)
        bindPageClick(page = page, itemView = itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.preview_delete_item, parent, false)
        return PageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

}
