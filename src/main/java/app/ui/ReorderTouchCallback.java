package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.sources.SourcesListAdapter;

/**
 * Touch callback that forwards swipes and moves to the sources list adapter.
 */
public class ReorderTouchCallback extends ItemTouchHelper.Callback {

    private final SourcesListAdapter _adapter;

    public ReorderTouchCallback(SourcesListAdapter adapter) {
        _adapter = adapter;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Removes the adapter item at the holder's index.
        _adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up/down, swipe start/end
        return makeMovementFlags(3, 48);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves the adapter item from the dragged holder's index to the target's, then returns
        // true.
        _adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
