package app.click2;

import android.view.View;

/**
 * Click listener that posts an index callback for a click event.
 */
public final class IndexClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int index;

    public interface ItemClickCallback {
        void onItemClick(int index, View view);
    }

    /**
     * The index is fixed at construction, so this listener always reports the same index. The
     * clicked view is also passed so one callback can serve many views.
     */
    public IndexClickListener(ItemClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(index, view);
    }
}
