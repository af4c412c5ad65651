/*
 * Binds a fixed position to a click handler, so each click forwards that position and the clicked
 * view to the callback.
 */
package listeners;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }

    public IndexClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
