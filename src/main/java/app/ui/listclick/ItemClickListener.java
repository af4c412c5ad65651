/*
 * Click listener that stores a position given at construction and passes it, with the clicked
 * view, to the callback on every click, letting one callback tell apart listeners made for
 * different positions.
 */
package app.ui.listclick;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Callback invoked with the stored position and the clicked view.
     */
    public interface ItemClickCallback {
        void onItemClick(int index, View v);
    }

    final ItemClickCallback callback;
    final int position;

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
