/*
 * Shows WebHistory entries in a RecyclerView, inflating one data-bound row per entry and binding
 * the entry and a click listener into it. The listener lives in an adapter-wide field that each
 * bind replaces before handing it to the row. Selecting a source copies its URL into the shared
 * view model and then calls clickGo.
 */
package app.print3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotia.mobile.websource.helpers.WebClipActionListener;

import java.util.ArrayList;
import java.util.List;

import app.web.binding.WebSourceDetailBinding;
import webhistory.WebHistory;
import ui.resources.LayoutIds;
import webhistory.WebHistoryItem;
import app.viewmodels.WebPrintViewModel;

public class WebPrintAdapter extends RecyclerView.Adapter<WebPrintAdapter.ItemViewHolder> {

    private List<WebHistory> _item;
    private final Context _context;
    private final WebPrintViewModel _webPrintViewModel;
    private WebClipActionListener _listener;

    public WebPrintAdapter(Context context, ArrayList<WebHistory> item, WebPrintViewModel webPrintViewModel) {
        _context = context;
        // Kept by reference, so getItemCount and binding read the caller's list as it stands.
        _item = item;
        _webPrintViewModel = webPrintViewModel;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.setListener();
        // Reads the holder's current adapter position rather than the position argument.
        // setListener must run first so that a listener is set when bind passes it on.
        holder.bind(_item.get(holder.getAdapterPosition()), _listener);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        WebSourceDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(_context), LayoutIds.last_visited_item, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return _item.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        final WebSourceDetailBinding binding;

        ItemViewHolder(WebSourceDetailBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }


        void bind(WebHistory detail, WebClipActionListener listener) {
            binding.setDetail(detail);
            binding.setSource(listener);
        }

        void setListener(){
            _listener = new WebClipActionListener() {
                @Override
                public void onSourceSelected(WebHistory source) {
                    // The URL is set before clickGo so the go action uses the selected source.
                    _webPrintViewModel.setUrl(source.getUrl());
                    _webPrintViewModel.clickGo();
                }

                @Override
                public void onSourceChanged(WebHistoryItem detail) {

                }
            };
        }
    }
}
