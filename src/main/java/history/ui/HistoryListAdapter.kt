/*
 * Shows a list of web history items in a RecyclerView, with each row either a summary header or a
 * full entry depending on the item's isHeader flag. getItemViewType turns that flag into a view
 * type, onCreateViewHolder inflates the matching binding layout, and onBindViewHolder binds the
 * item at that position. For entry rows, attachListener sets the adapter's shared _listener before
 * bind passes it in, so that order must hold. When a source changes, the listener writes its URL
 * into the view model's selectedUrl.
 */
package history.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.web.binding.WebSourceBinding
import app.web.binding.WebSourceSummaryBinding
import com.dranotia.mobile.websource.helpers.WebClipActionListener
import history2.WebHistoryViewModel
import webhistory.WebHistory
import webhistory.WebHistoryItem
import ui.resources.LayoutIds

class HistoryListAdapter(item: List<WebHistoryItem>, context: Context, model: WebHistoryViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var _item = item
    private var _context = context
    /**
     * Only attachListener assigns this; reading it before the first entry row is bound throws,
     * because it is lateinit.
     */
    lateinit var _listener: WebClipActionListener

    var _model = model

    /**
     * View type codes: header rows are 0 and entry rows are 1, matched again in
     * onCreateViewHolder.
     */
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1

    class HistoryHeaderHolder(itemBinding: WebSourceSummaryBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding

        fun bind(webHistoryItem: WebHistoryItem) {
            binding.setSummary(webHistoryItem)
        }
    }

    /**
     * This holder is inner so attachListener can assign the adapter's _listener and reach _model.
     */
    inner class HistoryItemHolder(itemBinding: WebSourceBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding

        fun bind(webHistoryItem: WebHistoryItem, actionListener: WebClipActionListener) {
            binding.setSummary(webHistoryItem)
            binding.setSource(actionListener)
        }

        // Replaces the adapter's listener with one that publishes the chosen item's URL to the view model
        fun attachListener() {
            _listener = object : WebClipActionListener {
                override fun onSourceSelected(webHistory: WebHistory) {
                }

                override fun onSourceChanged(webHistoryItem: WebHistoryItem) {
                    // The cast throws ClassCastException if webHistory is not a WebHistory.
                    val url = (webHistoryItem.webHistory as WebHistory).url
                    _model.selectedUrl.set(url)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item at position 0 with isHeader true returns 0, so it gets the header
        // layout.
        return when (isHeader(position)) {
            true -> TYPE_HEADER
            false -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, not view type, so any holder other than a header is cast
        // to HistoryItemHolder.
        when (viewHolder is HistoryHeaderHolder) {
            true -> {
                val hv = viewHolder as HistoryHeaderHolder
                hv.bind(_item[position])
            }
            false -> {

                val hiv = viewHolder as HistoryItemHolder
                // Each bind replaces _listener with a new object, so every entry row ends up using
                // the most recently created one.
                hiv.attachListener()
                hiv.bind(_item[position], _listener)

            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type of 0 inflates history_list_header as WebSourceSummaryBinding; any other
        // value inflates history_list as WebSourceBinding.
        return when (viewType == TYPE_HEADER) {
            true -> {
                val inflater = LayoutInflater.from(_context)
                val binder =
                        DataBindingUtil.inflate<ViewDataBinding>(
                                inflater, LayoutIds.history_list_header,
                                viewGroup, false
                        ) as WebSourceSummaryBinding
                HistoryHeaderHolder(binder)
            }

            false -> {
                val inflater = LayoutInflater.from(_context)
                val binder =
                        DataBindingUtil.inflate<ViewDataBinding>(
                                inflater, LayoutIds.history_list, viewGroup,
                                false
                        ) as WebSourceBinding
                HistoryItemHolder(binder)
            }
        }
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    private fun isHeader(position: Int): Boolean {
        return _item[position].isHeader
    }

    override fun getItemCount(): Int {
        // Header rows are list items too, so they count toward this size.
        return _item.size
    }

}
