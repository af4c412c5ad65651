package com.dranotia.mobile.printui.settings.staple;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.DetailedListItem;

import app.print5.PjlVariable;

import app.resources3.StringResources;

import app.util.StringFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Model for stapling view's state and behavior.
 */
public class StapleViewModel extends AndroidViewModel implements StringFilter {

	private PjlVariable _staple;
	private StringFilter _stapleUtil;
	public final ObservableField<String> selectedValue = new ObservableField<>();

	private HashMap<String, String> aValuesHash = new HashMap<>();
	private List<String> aValues = new ArrayList<>();


	private Gson _gson = new Gson();
	
	public StapleViewModel(@NonNull Application application) {
		super(application);
	}

	/**
	 * Utility to sort the staple options.
	 *
	 * @param order
	 *            List of desired order of values
	 * @param lhs
	 *            value to compare
	 * @param rhs
	 *            value to compare
	 * @return the relative position of the passed in values in order.
	 */
	private static int compareStapleOrder(List<String> order, String lhs, String rhs) {
		// indexOf returns -1 for keys missing from order, so those sort first. For example, TOP vs
		// OFF gives 7 - 0 = 7, placing TOP after OFF, while "ON" vs OFF gives -1 - 0 = -1.
		return order.indexOf(lhs) - order.indexOf(rhs);
	}

	/**
	 * Builds HashMap and List from the supported values of the current staple variable.
	 * Leaves the selected value as is.  
	 */
	private void buildValueLists() {
		Resources resources = getApplication().getResources();

		// clear values
		aValuesHash.clear();
		aValues.clear();

		if (_staple.getAcceptedValues() != null) {
			// This local array shadows the field. this.aValues and StapleViewModel.this.aValues
			// below refer to the field.
			String[] aValues = _staple.getAcceptedValues().split(",");

			final List<String> order = Arrays.asList("OFF", "AUTO", "FRONT", "BACK", "DUAL", "DOUBLEDUAL", "LEFT", "TOP",
					"BOTTOM", "RIGHT", "TOPDUAL", "LEFTDUAL", "RIGHTDUAL", "BOTTOMDUAL" );

			// Object sort in Arrays is stable, so unknown keys keep their incoming relative order.
			Arrays.sort(aValues, (lhs, rhs) -> compareStapleOrder(order, lhs, rhs));

			for (String val : aValues) {
				String strVal;
				// Any key without a case here is displayed as its raw text.
				switch (val) {
					case "OFF":
						strVal = resources.getString(StringResources.staple_off);
						break;
					case "AUTO":
						strVal = resources.getString(StringResources.staple_auto);
						break;
					case "DUAL":
						strVal = resources.getString(StringResources.staple_dual);
						break;
					case "DOUBLEDUAL":
						strVal = resources.getString(StringResources.staple_double_dual);
						break;
					case "FRONT":
						strVal = resources.getString(StringResources.staple_front);
						break;
					case "BACK":
						strVal = resources.getString(StringResources.staple_back);
						break;
					case "TOP":
						strVal = resources.getString(StringResources.staple_top_right_corner);
						break;
					case "TOPDUAL":
						strVal = resources.getString(StringResources.staple_top_2);
						break;
					case "BOTTOM":
						strVal = resources.getString(StringResources.staple_bottom_left_corner);
						break;
					case "BOTTOMDUAL":
						strVal = resources.getString(StringResources.staple_bottom_2);
						break;
					case "LEFT":
						strVal = resources.getString(StringResources.staple_top_left_corner);
						break;
					case "LEFTDUAL":
						strVal = resources.getString(StringResources.staple_left_2);
						break;
					case "RIGHT":
						strVal = resources.getString(StringResources.staple_bottom_right_corner);
						break;
					case "RIGHTDUAL":
						strVal = resources.getString(StringResources.staple_right_2);
						break;
					case "ON":
						strVal = resources.getString(StringResources.staple_on);
						break;
					default:
						strVal = val;
				}
				
				// OFF is placed at index 0 whatever the sort put before it.
				if (val.equals("OFF")) {
					// off must be at the start of the list 
					StapleViewModel.this.aValues.add(0, strVal);
				} else {
					this.aValues.add(strVal);
				}
				// getSelectedKey() reverses this map, so display strings must be distinct. A
				// duplicate key is overwritten in the map but listed twice.
				aValuesHash.put(val, strVal);
			}
			// just in case off is not in the list, add it
			if (!aValuesHash.containsKey("OFF")) {
				String strValOff = resources.getString(StringResources.staple_off);
				this.aValues.add(0,strValOff);
				aValuesHash.put("OFF", strValOff);
			}
		}
	}

	/**
	 * Checks to see if the given value is supported. 
	 */
	private boolean isSupported(String selectedValue) {
		
		// see if the selected value is a supported value of the current device
		if (_staple.getAcceptedValues() != null) {
			// Compares raw printer keys, matching case and whitespace exactly.
			String[] aValues = _staple.getAcceptedValues().split(",");
			
			for (String val : aValues) {
				if (val.equals(selectedValue)) {
					return true;
				}
			}
		}

		// Null accepted values count as unsupported.
		return false;
	}

	public void applyConfig(String newStaple, String json) {
		// _staple is replaced on every call, but the lists are rebuilt only when the filter
		// rejects the JSON. setStapleUtil() must have been called first.
		_staple = _gson.fromJson(json, PjlVariable.class);
		
		if (!_stapleUtil.matches(json)) {
			// update list
			buildValueLists();
			
			// An unsupported request falls back to OFF, whose display text buildValueLists()
			// guarantees once accepted values exist.
			if (isSupported(newStaple)) {
				// set the selected value
				selectedValue.set(getDisplayValue(newStaple));
			} else {
				// just select "off"
				selectedValue.set(getDisplayValue("OFF"));
			}
		}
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

		for (String val : aValues) {
			item = new DetailedListItem(val, "");
			item.setRowType(0);
			item.setChecked(isCurrentValue(val));
			items.add(item);
		}

		return items;
	}

	/**
	 * Given the display value of the staple item, gets the internal value used
	 * by the staple PjlVariable
	 * 
	 * @return String representing the staple value.
	 */
	public String getSelectedKey() {
		// Returns "" when no entry has the current display text. With unique display strings,
		// HashMap iteration order does not matter.
		String retVal = "" ;
		String displayVal = selectedValue.get();
		for (Map.Entry<String, String> entry : aValuesHash.entrySet()) {
			if (entry.getValue().equals(displayVal)) {
				retVal = entry.getKey();
				break;
			}
		}
		
		return retVal;
	}

	private boolean isCurrentValue(String val) {
		// Precondition: selectedValue is non-null.
		return selectedValue.get().equals(val);
	}
	
	/**
	 * Updates the value and selections.
	 * 
	 * @param selected
	 *            selected display value
	 */
	protected void setSelectedValue(String selected) {
		selectedValue.set(selected);
	}

	@Override
	public boolean matches(String config) {
		// Always returns false, so using this instance as the filter never skips a rebuild.
		return false;
	}

	public void setStapleUtil(StringFilter val) {
		_stapleUtil = val;
	}

	/**
	 * Get the display value to use for a given value.
	 * 
	 * @return the value to display
	 */
	public String getDisplayValue(String value) {
		// Returns null for keys that are not accepted, except OFF.
		return aValuesHash.get(value);
	}   
}
