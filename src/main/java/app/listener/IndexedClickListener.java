/*
 * Turns a view click into a callback that also receives a fixed index, so one callback can serve
 * many views, with each listener carrying its own position.
 */
package app.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final IndexedClickCallback callback;
    final int index;

    public IndexedClickListener(IndexedClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onIndexedClick(index, view);
    }

    public interface IndexedClickCallback {
        public void onIndexedClick(int index, View view);
    }
}
