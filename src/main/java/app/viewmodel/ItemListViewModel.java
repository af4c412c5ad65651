/*
 * Keeps a growable list of items and a selected index, with -1 meaning nothing is selected.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;

public class ItemListViewModel extends AndroidViewModel {


    private int _selectedPos = -1;
    private ArrayList _items = new ArrayList<>();

    public ItemListViewModel(Application application) {
        super(application);
    }


    /**
     * Throws when nothing or an out-of-range index is selected. clearItems leaves the index as it
     * was, so this throws after clearing until the list again covers that index.
     */
    public Object getSelectedItem() {
        if (_selectedPos < 0 || _selectedPos >= _items.size()) {
            throw new IndexOutOfBoundsException("Invalid index: " + _selectedPos);
        }
        return _items.get(_selectedPos);
    }

    public boolean isItemsEmpty() {
        return _items.isEmpty();
    }

    public void setSelectedPosition(int position) {
        this._selectedPos = position;
    }

    /**
     * Appends without removing duplicates, and the selection index is not adjusted.
     */
    public void addItems(ArrayList<?> items) {
        this._items.addAll(items);
    }

    public void clearItems() {
        this._items.clear();
    }

    public Object getItem(int position) {
        return _items.get(position);
    }

    public int getItemCount() {
        return _items.size();
    }

    public int getSelectedPosition() {
        return _selectedPos;
    }
}
