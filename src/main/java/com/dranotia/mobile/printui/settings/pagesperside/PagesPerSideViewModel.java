package com.dranotia.mobile.printui.settings.pagesperside;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.DetailedListItem;

import app.log.FileLogger;

import app.resources3.StringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for pages per side view's state and behavior.
 */

public class PagesPerSideViewModel extends AndroidViewModel {
	private static final String TAG = "PagesPerSideViewModel";
    private static final String MORE_OPTIONS_NUP = "more_options_nup";
    /**
     * Holds display strings. Entries are matched against it with exact equals().
     */
    public final ObservableField<String> selectedValue = new ObservableField<>();
    
    // fallback used when the current selection is not supported
    public final ObservableField<String> defaultValue = new ObservableField<>();   
    private List<String> _pagesPerSideValues = new ArrayList<>();

	public PagesPerSideViewModel(@NonNull Application application) {
		super(application);
		
		FileLogger.logUnfiltered(TAG, "");
		populateDefaultValues();
	}

	/**
	 *  Initializes _pagesPerSideValues with the static pages per side values.
	 */
	private void populateDefaultValues() {
		FileLogger.logUnfiltered(TAG, "");
		// Clearing first makes repeated calls replace the list instead of appending to it. The add
		// order below is the order shown in the dialog.
		_pagesPerSideValues.clear();
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_1));
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_2));
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_3));
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_4));
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_6));
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_9));
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_12));
		_pagesPerSideValues.add(getApplication().getString(StringResources.pages_per_side_16));
	}

	@Override
    protected void onCleared() {
        super.onCleared();
        FileLogger.logUnfiltered(TAG, "" + hashCode());
    }
	
	/**
	 * Builds the dialog menu list.
	 *
	 * @return ArrayList<DetailedListItem>
	 *           Value/Selected pairs
	 */
    public ArrayList<DetailedListItem> buildDialogItems() {
		ArrayList<DetailedListItem> items = new ArrayList<>();
		DetailedListItem item;
		
		for (String val : _pagesPerSideValues) {
			item = new DetailedListItem(val, "");
			item.setRowType(0);
			// selectedValue must be set before this runs, because isCurrentValue dereferences it.
			item.setChecked(isCurrentValue(val));
			items.add(item);
		}
		
		return items;
	}
	
	/**
	 * Updates the value and selector pair.
	 * 
	 * @param updated
	 *            name of the selected item
	 */
	public void updateSelection(String updated) {
		selectedValue.set(updated);
		// set() only notifies when the value differs. notifyChange() fires anyway, which is needed
		// after persistSelection has already stored the same value.
		selectedValue.notifyChange();
	}
	
    /**
     * Persists the state of the passed in menu item.
     *
     * @param selected The menu item value to persist.
     */
    protected void persistSelection(String selected) {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(
                getApplication()).edit();
        // apply() writes asynchronously. The in-memory value is set right after, without waiting
        // for the write.
        settings.putString(MORE_OPTIONS_NUP, selected).apply();

        selectedValue.set(selected);
    }    

	/**
	 * Sets the list of available pages per side values from the passed in values.
	 *
	 * If no values are supplied then the static pages per side list is used.
	 *
     * @param acceptedValues
     *          comma-separated supported values
     */
    public void setPrinterSupportedValues(String acceptedValues) {
    	FileLogger.logUnfiltered(TAG, "");
    	// Covers both null and "". The split keeps surrounding spaces, so "1, 2" yields "1" and "
    	// 2", and these are compared exactly.
    	if(!TextUtils.isEmpty(acceptedValues) ) {
    		FileLogger.logUnfiltered(TAG, "uses actual printer pages per side support");
			boolean hasCurrent = false;
    		_pagesPerSideValues.clear();
			String[] aValues = acceptedValues.split(",");
			for (String val : aValues) {
				_pagesPerSideValues.add(val);
				if(!hasCurrent && isCurrentValue(val)) {
					hasCurrent = true;
				}
			}
			// For example, "1,2,4" with "6" selected leaves the list as 1, 2, 4 and moves the
			// selection to defaultValue.
			if(!hasCurrent) {
				selectedValue.set(defaultValue.get());
			}
    	}
    	else {
    		FileLogger.logUnfiltered(TAG, "uses static printer pages per side support");
    		// Restores the static list and leaves the current selection unchanged.
    		populateDefaultValues();
    	}
    }

    private boolean isCurrentValue(String val) {
		// Precondition: selectedValue is non-null.
		return selectedValue.get().equals(val);
	}

	/**
	 * Get the selected pages per side value.
	 *
	 * @return ObservableField<String>
	 *         The selected pages per side value.
     */
    public ObservableField<String> getSelectedValue() {
        return selectedValue;
    }    
}
