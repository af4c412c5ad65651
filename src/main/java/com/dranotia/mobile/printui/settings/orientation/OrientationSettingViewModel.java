/*
 * Holds the selected page orientation as a localized display string, starting at portrait, and
 * builds the two dialog rows, portrait then landscape. Each row is checked when its string equals
 * the current selection. The view writes the picked row's name back through setOrientation and
 * updateOrientation.
 */
package com.dranotia.mobile.printui.settings.orientation;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.DetailedListItem;

import app.log.FileLogger;

import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.List;

public class OrientationSettingViewModel extends AndroidViewModel {
    private static final String TAG = "OrientationSettingViewModel";

    /**
     * Stores the label text itself rather than a key, so selection matching depends on the
     * resource strings.
     */
    public final ObservableField<String> orientation = new ObservableField<>();
    private List<String> _orientationValues = new ArrayList<>();

    public OrientationSettingViewModel(final Application application) {
        super(application);

        FileLogger.logUnfiltered(TAG, "");
        orientation.set(getApplication().getString(StringResources.orientation_portrait));

        populateValues();
    }

    private void populateValues() {

        FileLogger.logUnfiltered(TAG, "");
        // Clearing first keeps the list at exactly two entries if this runs again.
        _orientationValues.clear();

        // 获取资源并将值添加到适当的数组
        _orientationValues.add(getApplication().getString(StringResources.orientation_portrait));
        _orientationValues.add(getApplication().getString(StringResources.orientation_landscape));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        FileLogger.logUnfiltered(TAG, "" + hashCode());
    }

    public ArrayList<DetailedListItem> getListItems() {
        final ArrayList<DetailedListItem> items = new ArrayList<>();

        for (final String value : _orientationValues) {
            DetailedListItem item = new DetailedListItem(value, "");

            item.setRowType(0);
            item.setChecked(isSelected(value));
            items.add(item);
        }
        return items;
    }

    public void updateOrientation(final String strOrientation) {
        orientation.set(strOrientation);
        // set notifies only when the stored reference changes, while notifyChange tells observers
        // unconditionally.
        orientation.notifyChange();
    }

    private boolean isSelected(final String value) {
        // orientation starts as the portrait string, so get() is non-null unless a caller stores
        // null through setOrientation.
        return orientation.get().equals(value);
    }

    protected void setOrientation(final String value) {
        orientation.set(value);
    }
    public ObservableField<String> getOrientation() {
        return this.orientation;
    }

}
