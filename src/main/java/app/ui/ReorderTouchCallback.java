package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Touch callback that forwards swipes and moves to the adapter (the sources list, the scan pages'
 * reorder grid).
 */
public class ReorderTouchCallback extends ItemTouchHelper.Callback {

    /** An adapter whose items are moved by drag and removed by swipe. */
    public interface ItemMoveAdapter {
        boolean moveItem(int from, int to);

        void removeItem(int position);
    }

    private final ItemMoveAdapter _adapter;

    public ReorderTouchCallback(ItemMoveAdapter adapter) {
        _adapter = adapter;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Removes the adapter item at the holder's index.
        _adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up/down (and left/right in a grid), swipe start/end
        return makeMovementFlags(recyclerView.getLayoutManager() instanceof GridLayoutManager ? 15 : 3, 48);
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
