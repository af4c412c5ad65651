/*
 * Click listener that reports the position fixed at construction, together with the clicked view,
 * to a callback, letting one callback serve many list items.
 */
package ui.listener2;

public final class IndexedClickListener implements android.view.View.OnClickListener {

    public interface OnItemClickCallback {
        void onItemClick(int position, android.view.View view);
    }

    /**
     * Set once per listener and never updated afterwards.
     */
    final int position;

    final OnItemClickCallback callback;

    public IndexedClickListener(final OnItemClickCallback callback,
                                    final int position) {
        this.callback = callback; this.position = position;
    }

    @Override
    public void onClick(final android.view.View view) {
        callback.onItemClick(this.position, view);
    }
}
