/*
 * Drives the list where the user turns scan sources on or off and reorders them by dragging. Each
 * row binds a source with a switch. A tap on the switch or on the row asks the view model whether
 * the change is allowed, then either stores the new toggle on the ScanSourceInfo or leaves the
 * switch in its previous state. A touch on the row icon starts a drag through the supplied
 * listener. moveItem, called through ItemMoveAdapter, reorders the list and writes it back to the
 * view model with setSources. updateItems replaces the list with a filtered copy.
 */
package app.sources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources4.LayoutIds;
import app.resources4.ScanSourceInfo;
import app.sources2.SourcesViewModel;
import app.ui.SourceClickListener;
import app.ui.ViewHolderListener;
import app.ui.binding.ManageSourceItemBinding;

/**
 * Adapter for Sources list fragment
 */

public class SourcesListAdapter extends RecyclerView.Adapter<SourcesListAdapter.ListViewHolder> implements app.ui.ReorderTouchCallback.ItemMoveAdapter {

    private List<ScanSourceInfo> _sourcesList;
    private SourcesViewModel _viewModel;
    private Context _context;
    /**
     * Notified on a touch-down on a row's icon so the owner can begin dragging that holder.
     */
    private final ViewHolderListener _dragStartListener;

    public SourcesListAdapter(Context context, List<ScanSourceInfo> sourcesList, ViewHolderListener dragStartListener, SourcesViewModel viewModel) {
        this._context = context;
        this._sourcesList = sourcesList;
        this._viewModel = viewModel;
        this._dragStartListener = dragStartListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ListViewHolder sourcesViewHolder, int position) {
        final ListViewHolder holder = sourcesViewHolder;
        int pos = holder.getAdapterPosition();
        ScanSourceInfo sourceInfo = _sourcesList.get(pos);
        final ManageSourceItemBinding binding = holder.binding;
        holder.bind(sourceInfo, new SourceClickListener() {
            @Override
            public void onSourceClicked(View view, ScanSourceInfo source) {
                int sourceUiCheck;
                // A tap on the switch has already flipped it, so its state here is the new value;
                // a tap elsewhere on the row has not, so it is still the old value.
                SwitchCompat swtchView = binding.toggle;
                if (swtchView.isChecked()) {
                    sourceUiCheck = 1;
                } else {
                    sourceUiCheck = 0;
                }
                if (view instanceof SwitchCompat) {
                    boolean validate = false;
                    if(sourceUiCheck == 1){
                        validate = true;
                    }
                    // The argument is true when this tap turns the source off: with the switch now
                    // off, !false gives true. When the answer is false, the switch is flipped back
                    // and selection is disabled.
                    if(_viewModel.hasMultipleSources(!validate))
                    {
                        source.setSourceUiToggle(sourceUiCheck);
                        _viewModel.setSelectionEnabled(true);
                    } else
                    {
                        swtchView.toggle();
                        _viewModel.setSelectionEnabled(false);
                    }
                } else {
                    boolean validate = false;
                    if(sourceUiCheck == 1){
                        validate = true;
                    }
                    // Same meaning as above, taken from the unflipped state: a source that is
                    // currently on passes true. The switch is flipped in code and its new state
                    // stored only when the answer is true.
                    if(_viewModel.hasMultipleSources(validate)) {
                        swtchView.toggle();
                        sourceUiCheck = swtchView.isChecked() ? 1 : 0;
                        source.setSourceUiToggle(sourceUiCheck);
                        _viewModel.setSelectionEnabled(true);
                    } else {
                        _viewModel.setSelectionEnabled(false);
                    }
                }
            }
        });
        binding.icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    _dragStartListener.onItemSelected(holder);
                }
                // Returning false leaves the event unconsumed so other handlers still receive it.
                return false;
            }
        });
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ManageSourceItemBinding binding = (ManageSourceItemBinding)  DataBindingUtil.inflate(LayoutInflater.from(_context), LayoutIds.sources_list_item, parent, false);
        return new ListViewHolder(binding);
    }

    /**
     * Removes from the adapter's list only; unlike moveItem, it does not call setSources.
     */
    public void removeItem(final int position) {
        _sourcesList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves by adjacent swaps so the items in between shift by one: moving from 1 to 3 on [A, B,
     * C, D] swaps (1,2) then (2,3), giving [A, C, D, B]. If either index is not below the size, no
     * move happens, yet the list is still sent to the view model and true is returned.
     */
    public boolean moveItem(int from, int to) {
        if(from < _sourcesList.size() && to < _sourcesList.size()) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(_sourcesList, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(_sourcesList, i, i - 1);
                }
            }
            notifyItemMoved(from, to);
        }
        _viewModel.setSources(_sourcesList);
        return true;
    }

    /**
     * An empty list is ignored. Otherwise a source is dropped only if its toggle is not 1 and it
     * is hidden, so a disabled but visible source stays listed and can be turned back on.
     */
    public void updateItems(List<ScanSourceInfo> sources) {
        if (!sources.isEmpty()) {
            List<ScanSourceInfo> manageSrcs = new ArrayList<>();
            Boolean isAllowed; Boolean isHide;
            for(ScanSourceInfo src : sources) {
                if(src.getSourceId().equals("supports-files")){
                    // "Files" is always included
                    manageSrcs.add(src);
                    continue;
                }
                isAllowed = src.getSourceUiToggle() == 1;
                isHide = src.isSourceHide();
                if(!isAllowed && isHide){
                    continue;
                }
                manageSrcs.add(src);
            }
            this._sourcesList = manageSrcs;
            notifyDataSetChanged();
        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        ManageSourceItemBinding binding;

        ListViewHolder(ManageSourceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ScanSourceInfo info, SourceClickListener listener) {
            binding.setSource(info);
            binding.setClickHandler(listener);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return _sourcesList.size();
    }
}
