/*
 * Feeds a RecyclerView grid of scan sources and turns a tap on a tile into the matching
 * SourcesViewModel event, chosen by the tile's source id. The list passed to the constructor is
 * shown as given. Each updateItems call replaces it with only the sources whose UI toggle is 1, so
 * the grid then shows the enabled sources from the latest non-empty update.
 */
package app.sources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.log.FileLogger;
import app.resources4.LayoutIds;
import app.resources4.ScanSourceInfo;
import app.sources2.SourcesViewModel;
import app.ui.SourceClickListener;
import app.ui.binding.SourceItemBinding;

/**
 * Adapter for the Sources grid fragment
 */

public class SourcesGridAdapter extends RecyclerView.Adapter<SourcesGridAdapter.GridViewHolder> {

    private static final String TAG = "SourcesGridAdapter";

    private List<ScanSourceInfo> _sourcesGridItems;
    private final SourcesViewModel _viewModel;
    private final Context _context;

    /**
     * The constructor list is not filtered and is held by reference.
     */
    public SourcesGridAdapter(Context context, ArrayList<ScanSourceInfo> sources, SourcesViewModel viewModel) {
        this._context = context;
        this._viewModel = viewModel;
        _sourcesGridItems = sources;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, final int position) {
        // Indexes with the holder's adapter position, not the position argument.
        int pos = gridViewHolder.getAdapterPosition();
        ScanSourceInfo source = _sourcesGridItems.get(pos);
        // Clicks are routed by source id. An unknown id is logged and triggers nothing.
        gridViewHolder.bind(source, new SourceClickListener() {
            @Override
            public void onSourceClicked(View view, ScanSourceInfo source) {
                String srcName = source.getSourceId();
                // Logs every click, including ids that match no branch below.
                FileLogger.logUnfiltered(TAG, srcName + " clicked");
                if (srcName.equals("supports-photos")) {
                    _viewModel.firePhotosEvent();
                } else if (srcName.equals("supports-camera")) {
                    _viewModel.fireCameraEvent();
                } else if(srcName.equals("supports-files")) {
                    _viewModel.fireFilesEvent();
                } else if(srcName.equals("supports-web")) {
                    _viewModel.fireWebEvent();
                } else if(srcName.equals("supports-scan")) {
                    _viewModel.fireScanEvent();
                }
            }
        });
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SourceItemBinding binding = (SourceItemBinding)  DataBindingUtil.inflate(LayoutInflater.from(_context), LayoutIds.sources_grid_item, parent, false);
        return new GridViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return _sourcesGridItems.size();
    }

    /**
     * An empty list is ignored and the current items stay. Otherwise a new list is built in the
     * original order: toggles [1, 0, 1] keep the first and third sources, and all toggles at 0
     * leave an empty grid.
     */
    public void updateItems(List<ScanSourceInfo> sources) {
        if (!sources.isEmpty()) {
            List<ScanSourceInfo> grdSrcs = new ArrayList<>();
            for(ScanSourceInfo src : sources) {
                if(src.getSourceUiToggle() == 1){
                    grdSrcs.add(src);
                }
            }
            this._sourcesGridItems = grdSrcs;
            // A full refresh, since the filtered list can differ in size and order from the
            // previous one.
            notifyDataSetChanged();
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        final SourceItemBinding binding;

        GridViewHolder(SourceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ScanSourceInfo info, SourceClickListener listener) {
            binding.setSource(info);
            binding.setClickHandler(listener);
            // Forces the binding to apply at once so a reused tile shows its new source
            // immediately.
            binding.executePendingBindings();
        }
    }
}
