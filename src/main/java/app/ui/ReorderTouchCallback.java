package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import app.sources.SourcesListAdapter;

/**
 * Touch callback that forwards swipes and moves to the sources list adapter.
 */
public class ReorderTouchCallback extends k_2.e_2 {

    private final SourcesListAdapter _adapter;

    public ReorderTouchCallback(SourcesListAdapter adapter) {
        _adapter = adapter;
    }

    @Override
    public void B(RecyclerView.c0_2 viewHolder, int i) {
        // Removes the adapter item at the holder's index.
        _adapter.removeItem(viewHolder.j());
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.c0_2 viewHolder) {
        // drag up/down, swipe start/end
        return t(3, 48);
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.c0_2 viewHolder, RecyclerView.c0_2 target) {
        // Moves the adapter item from the dragged holder's index to the target's, then returns
        // true.
        _adapter.moveItem(viewHolder.j(), target.j());
        return true;
    }
}
