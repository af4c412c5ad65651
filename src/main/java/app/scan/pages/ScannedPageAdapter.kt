package app.scan.pages

import android.content.Context
import android.util.TypedValue
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import app.resources6.AppLayouts
import app.resources6.DrawableIds
import app.resources6.GridPreview
import app.resources6.LayoutIds
import app.scan2.loadScaledImage
import kotlin.math.roundToInt

/**
 * The [RecyclerView.Adapter] between the page view and the data in [ScanPage] elements.
 */
class ScannedPageAdapter(
    private val context: Context, private val pages: List<ScanPage>,
    private val pageListener: PageListener, private val menuInflater: MenuInflater
) : RecyclerView.Adapter<ScannedPageAdapter.PageViewHolder>() {

    companion object {
        private const val TAG = "ScannedPageAdapter"

        /** Page type of a scanned page showing an image. */
        const val TYPE_PAGE = 0

        /** Page type of the button that adds a new page. */
        const val TYPE_ADD_BTN = 1

        /**
         * The actions that occur when the page adapter is clicked.
         */
        private fun onPageClick(scannedPage: ScanPage, adapter: ScannedPageAdapter, view: View) {
            // A pageType other than these two does nothing on click.
            if (scannedPage.pageType == TYPE_PAGE) {
                adapter.pageListener.onPageSelected()
            } else if (scannedPage.pageType == TYPE_ADD_BTN) {
                adapter.pageListener.onAddPageClicked()
            }
        }

        /**
         * The actions that occur when a context action menu from a scanned page is selected.
         */
        private fun onMenuItemSelected(adapter: ScannedPageAdapter, it: MenuItem): Boolean {
            return adapter.pageListener.onMenuItemClick(it)
        }

        /**
         * The actions that occur when a context action menu from a scanned page is created.
         */
        private fun onContextMenuCreated(
            adapter: ScannedPageAdapter, menu: ContextMenu, view: View,
            menuInfo: ContextMenu.ContextMenuInfo?
        ) {
            // Menu items come from the inflated resource, so each gets its listener only after
            // inflation. The listener's return value, taken from pageListener, says whether the
            // click was consumed.
            adapter.menuInflater.inflate(LayoutIds.context_menu_preview, menu)
            for (item in menu.iterator()) {
                item.setOnMenuItemClickListener {
                    onMenuItemSelected(adapter, it)
                }
            }
        }

    }

    /**
     * Set the click listener on this view based upon the scanned page's data and
     * the type of interaction it can contain.
     */
    private fun bindClickListener(
        page: ScanPage,
        itemView: View
    ) {
        // Non-clickable pages have any earlier click listener cleared.
        if (!page.isClickable) {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            return
        }

        val adapter = this
        itemView.setOnClickListener {
            onPageClick(page, adapter, it)
        }
    }

    /** The inflated layout params of each image view, kept before the add button replaces them. */
    private val imageDefaultParams = HashMap<ImageView, ViewGroup.LayoutParams>()

    /**
     * Set the image for the scanned page display.
     */
    private fun bindImage(
        page: ScanPage,
        pageImageParent: View,
        pageImageView: ImageView
    ) {
        if (page.pageType == TYPE_PAGE) {
            imageDefaultParams[pageImageView]?.let { pageImageView.layoutParams = it }
            pageImageView.loadScaledImage(page.imagePath)
            return
        }

        if (page.pageType == TYPE_ADD_BTN) {
            // The add button's icon replaces the image view's layout params with a fixed 48dp
            // square centred in its parent.
            imageDefaultParams.getOrPut(pageImageView) { pageImageView.layoutParams }
            pageImageView.setImageResource(DrawableIds.outline_add_24)
            // 48dp icon centered in its parent
            val addBtnLayoutParam = RelativeLayout.LayoutParams(dpToPx(48f), dpToPx(48f))
            addBtnLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT)
            pageImageView.layoutParams = addBtnLayoutParam
        }
    }

    /**
     * Add a context action menu to the view to allow modification of the scanned page.
     */
    private fun bindContextAction(page: ScanPage, itemView: View) {
        // The add button never gets a context menu.
        if (page.pageType == TYPE_ADD_BTN) {
            itemView.setOnCreateContextMenuListener(null)
            return
        }

        val adapter = this
        // Attached to the holder's root view, whereas the click listener is set on the
        // parent_layout view.
        itemView.setOnCreateContextMenuListener { menu, v, menuInfo ->
            onContextMenuCreated(
                adapter, menu,
                v, menuInfo
            )
        }
    }


    /**
     * Set the page number for the scanned page display.
     */
    private fun bindPageNumber(
        page: ScanPage, pageNumberParent: View,
        pageNumberView: TextView
    ) {
        // A page shows its number. The add button clears the text and hides the whole number
        // container.
        if (page.pageType == TYPE_PAGE) {
            pageNumberView.text = page.pageNum.toString()
            pageNumberView.visibility = View.VISIBLE
            pageNumberParent.visibility = View.VISIBLE
        } else if (page.pageType == TYPE_ADD_BTN) {
            pageNumberView.text = ""
            pageNumberParent.visibility = View.GONE
        }
    }

    /** Convert dp units to pixel units */
    private fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel, so 48dp at density 2.0 gives 96 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        ).roundToInt()
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Positions index pages directly; getItemCount returns pages.size, so every position is in
        // range.
        val page = pages[position]
        val itemView = holder.parentView
        val pageImageParent = holder.pageImageParent
        val pageNumberParent = holder.pageNumberParent
        val pageImageView = holder.pageImageView
        val pageNumberView = holder.pageNumber

        bindImage(page, pageImageParent, pageImageView)
        bindPageNumber(page, pageNumberParent, pageNumberView)
        bindClickListener(page, itemView)
        bindContextAction(page, holder.itemView)
    }

    /**
     * Every item uses the same layout and viewType is not used. The add button is told apart only
     * at bind time through pageType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder.create(parent)
    }

    class PageViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val parentView: View
        val pageImageParent: View
        val pageNumberParent: View
        val pageImageView: ImageView
        val pageNumber: TextView

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        init {
            parentView = itemView.findViewById(GridPreview.parent_layout)
            pageImageView = itemView.findViewById(GridPreview.iv_scan_image)
            pageImageParent = itemView.findViewById(GridPreview.page_holder)
            pageNumber = itemView.findViewById(GridPreview.tv_page_num)
            pageNumberParent = itemView.findViewById(GridPreview.page_num_holder)

        }

        companion object Factory {
            fun create(parent: ViewGroup): PageViewHolder {
                // attachToRoot is false because RecyclerView adds the view itself; passing the
                // parent still gives the view layout params.
                val view = LayoutInflater.from(parent.context)
                    .inflate(AppLayouts.grid_item_preview, parent, false)
                return PageViewHolder(view)
            }
        }
    }
}
