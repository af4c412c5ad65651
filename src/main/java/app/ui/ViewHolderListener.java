/*
 * Reports which RecyclerView item holder the user selected.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {
    void onItemSelected(RecyclerView.ViewHolder viewHolder);
}
