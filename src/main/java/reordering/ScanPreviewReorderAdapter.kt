package reordering

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ReorderTouchCallback
import app.scan.binding.PreviewReorderItemBinding
import app.scan.pages.ScanPage

/**
 * The pages of the reorder grid, moved by drag; the add-page placeholder is left out. Each move
 * tells the callbacks that the order changed.
 */
class ScanPreviewReorderAdapter(private val callbacks: Callbacks) :
    RecyclerView.Adapter<ScanPreviewReorderAdapter.PageViewHolder>(), ReorderTouchCallback.ItemMoveAdapter {

    fun interface Callbacks {
        fun onOrderChanged(changed: Boolean)
    }

    var items: MutableList<ScanPage>? = null
        private set

    fun setItems(pages: List<ScanPage>?) {
        items = pages?.filter { it.pageType == 0 }?.toMutableList()
        notifyDataSetChanged()
    }

    override fun moveItem(from: Int, to: Int): Boolean {
        val list = items ?: return false
        // the pages in between shift by one place, as notifyItemMoved tells the grid
        list.add(to, list.removeAt(from))
        notifyItemMoved(from, to)
        callbacks.onOrderChanged(true)
        return true
    }

    override fun removeItem(position: Int) {
        items?.removeAt(position) ?: return
        notifyItemRemoved(position)
        callbacks.onOrderChanged(true)
    }

    class PageViewHolder(val binding: PreviewReorderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(PreviewReorderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.binding.setItem(items!![position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
