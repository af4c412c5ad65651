/*
 * Turns a printer's output-bin option, supplied as JSON inside PrintOptions, into display labels
 * and tracks which label is selected. updateFromPrinter parses the options and rebuilds a label
 * list and a key-to-label map from the comma-separated accepted values. It then selects the
 * requested key, or falls back to "UPPER". A label can carry a suffix taken from the printer's own
 * name for that bin. The view reads rows from getItems and writes the chosen label back through
 * setOutputBin, and getSelectedKey maps that label back to its key. setStringFilter must be called
 * before updateFromPrinter, which uses the filter unconditionally.
 */
package com.dranotia.mobile.printui.settings.outputbin;

import android.app.Application;
import android.content.res.Resources;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.DetailedListItem;

import app.util.StringFilter;

import app.resources3.StringResources;

import app.print5.PjlVariable;
import app.print5.PrintOptions;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutputBinSettingViewModel extends AndroidViewModel implements StringFilter {
	
	/**
	 * Holds a label, not a key, and is null when neither the requested key nor "UPPER" has a
	 * label.
	 */
	public final ObservableField<String> outputBin = new ObservableField<String>();	
	/**
	 * This key-to-label map serves getLabel and getSelectedKey; a key listed twice keeps one entry
	 * here while aValues gets two rows.
	 */
	private HashMap<String, String> aValuesHash = new HashMap<String, String>();	
	/**
	 * Labels in the order of the accepted-values list, which become the dialog rows.
	 */
	private List<String> aValues = new ArrayList<String>();
	/**
	 * Parsed from PrintOptions.getOutBin(); every method that reads accepted values expects
	 * updateFromPrinter to have set it.
	 */
	private PjlVariable _outBin;
	private Gson _gson = new Gson();
	private PrintOptions _printerPjlDetails;
	/**
	 * Supplied by setStringFilter and consulted only in updateFromPrinter, because the matches
	 * call in loadOutBinValues goes to this class's own method instead.
	 */
	private StringFilter _outbinUtil;

	public OutputBinSettingViewModel(Application application) {
		super(application);
	}
	
	private void loadOutBinValues() {
		final Resources res = getApplication().getResources();
		aValuesHash.clear();
		aValues.clear();

		// Entries are split on commas without trimming, so " UPPER" with a leading space matches
		// no case and shows as its raw text. A null list leaves both collections empty.
		if (_outBin.getAcceptedValues() != null) {
			String[] list = _outBin.getAcceptedValues().split(",");

			for (String value : list) {
				String suffix = getOutBinSuffix(value);
				String label;

				switch (value) {
					case "UPPER":
						label = res.getString(StringResources.output_bin_upper);
						break;
					case "OPTIONALOUTBIN1":
						label = res.getString(StringResources.output_bin_outbin1);
						break;
					case "OPTIONALOUTBIN2":
						label = res.getString(StringResources.output_bin_outbin2);
						break;
					case "OPTIONALOUTBIN3":
						label = res.getString(StringResources.output_bin_outbin3);
						break;
					case "OPTIONALOUTBIN4":
						label = res.getString(StringResources.output_bin_outbin4);
						break;
					case "OPTIONALOUTBIN5":
						label = res.getString(StringResources.output_bin_outbin5);
						break;
					case "OPTIONALOUTBIN6":
						label = res.getString(StringResources.output_bin_outbin6);
						break;
					case "OPTIONALOUTBIN7":
						label = res.getString(StringResources.output_bin_outbin7);
						break;
					case "OPTIONALOUTBIN8":
						label = res.getString(StringResources.output_bin_outbin8);
						break;
					case "OPTIONALOUTBIN9":
						label = res.getString(StringResources.output_bin_outbin9);
						break;
					case "OPTIONALOUTBIN10":
						label = res.getString(StringResources.output_bin_outbin10);
						break;
					case "OPTIONALOUTBIN11":
						label = res.getString(StringResources.output_bin_outbin11);
						break;
					case "OPTIONALOUTBIN12":
						label = res.getString(StringResources.output_bin_outbin12);
						break;
					case "OPTIONALOUTBIN13":
						label = res.getString(StringResources.output_bin_outbin13);
						break;
					case "OPTIONALOUTBIN14":
						label = res.getString(StringResources.output_bin_outbin14);
						break;
					case "OPTIONALOUTBIN15":
						label = res.getString(StringResources.output_bin_outbin15);
						break;
					// Unknown keys show as themselves, and getOutBinSuffix returns "" for them
					// because no case there sets a name.
					default:
						label = value;
						break;
				}

				// This resolves to this class's matches, which returns false, so any non-empty
				// suffix is appended. For example, if key "UPPER" has a standard bin name whose
				// value parses to "X", the label becomes the upper-bin string followed by " - X".
				// If that value were "UPPER", the suffix is "" and the label stays unchanged.
				if(!matches(suffix)) {
					label = label + suffix;
				}

				aValues.add(label);
				aValuesHash.put(value, label);
			}
		}
	}

	private String getOutBinSuffix(final String key)  {		
		String printerDefName = "";
		PjlVariable outBinName = null;	

		switch(key) {
		case "UPPER":
			printerDefName = "UPPER";
			outBinName = _gson.fromJson(_printerPjlDetails.getStandardOutBinName(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN1":
			printerDefName = "OPTIONALOUTBIN" + "1";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin1Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN2":
			printerDefName = "OPTIONALOUTBIN" + "2";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin2Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN3":
			printerDefName = "OPTIONALOUTBIN" + "3";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin3Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN4":
			printerDefName = "OPTIONALOUTBIN" + "4";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin4Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN5":
			printerDefName = "OPTIONALOUTBIN" + "5";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin5Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN6":
			printerDefName = "OPTIONALOUTBIN"  + "6";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin6Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN7":
			printerDefName = "OPTIONALOUTBIN" + "7";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin7Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN8":
			printerDefName = "OPTIONALOUTBIN" + "8";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin8Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN9":
			printerDefName = "OPTIONALOUTBIN" + "9";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin9Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN10":
			printerDefName = "OPTIONALOUTBIN" + "10";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin10Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN11":
			printerDefName = "OPTIONALOUTBIN" + "11";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin11Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN12":
			printerDefName = "OPTIONALOUTBIN" + "12";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin12Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN13":
			printerDefName = "OPTIONALOUTBIN" + "13";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin13Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN14":
			printerDefName = "OPTIONALOUTBIN" + "14";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin14Name(), PjlVariable.class);
			break;
		case "OPTIONALOUTBIN15":
			printerDefName = "OPTIONALOUTBIN" + "15";
			outBinName = _gson.fromJson(_printerPjlDetails.getOptionalOutBin15Name(), PjlVariable.class);
			break;
		}	
		
		// There is no suffix when the key has no case here, when the JSON parses to null, or when
		// the printer's name equals the key itself, such as "OPTIONALOUTBIN3" for key
		// "OPTIONALOUTBIN3".
		if(outBinName == null || outBinName.getValue().equals(printerDefName)) {
			return "";
		}
		else {
			return " - " + outBinName.getValue();
		}
	}

	/**
	 * This rescans the raw list rather than aValuesHash, so it answers from the current _outBin
	 * even when the lists were not rebuilt.
	 */
	private boolean isInAcceptedValues(final String aValue) {
		if(_outBin.getAcceptedValues() != null) {
			String [] aValues =_outBin.getAcceptedValues().split(",");

			for(String value : aValues) {
				if(value.equals(aValue)) {
					return true;
				}
			}
		}
		return false;
	}

	public void updateFromPrinter(final String value, final PrintOptions printerDetails) {
		_printerPjlDetails = printerDetails;
		_outBin = _gson.fromJson(printerDetails.getOutBin(), PjlVariable.class);

		// When the filter matches the raw JSON, the lists and outputBin keep their previous
		// contents, even though _outBin and _printerPjlDetails have already been replaced.
		if(!_outbinUtil.matches(printerDetails.getOutBin())) {
			loadOutBinValues();

			if(isInAcceptedValues(value)) {
				outputBin.set(getLabel(value));
			}
			else {
				// If "UPPER" is not accepted either, getLabel returns null and outputBin becomes
				// null.
				outputBin.set(getLabel("UPPER"));
			}
		}		
	}

	/**
	 * Checked state compares labels, so two keys sharing a label would both show as checked.
	 * Nothing is checked if outputBin holds null.
	 */
	public ArrayList<DetailedListItem> getItems() {
		final ArrayList<DetailedListItem> items = new ArrayList<DetailedListItem>();

		for (final String value : aValues) {
			DetailedListItem item = new DetailedListItem(value, "");
			item.setRowType(0);
			item.setChecked(isSelected(value));
			items.add(item);
		}

		return items;
	}
	
	public String getSelectedKey() {
		String selected = outputBin.get();
		
		// A reverse lookup over the map that returns "" when no label matches, including when
		// outputBin is null. With duplicate labels, the key returned depends on HashMap iteration
		// order.
		for(Map.Entry<String, String> entry : aValuesHash.entrySet()) {
			if(entry.getValue().equals(selected)) {
				return  entry.getKey();
			}
		}
		return "";
	}

	private boolean isSelected(final String value) {
		// Every value in aValues is a non-null string, so a null outputBin simply yields false.
		return value.equals(outputBin.get());
	}

	protected void setOutputBin(final String value) {
		outputBin.set(value);
	}

	public void setStringFilter(StringFilter filter) {
		_outbinUtil = filter;
	}

	@Override
	public boolean matches(String value) {
		// Always returns false, so this class used as a filter accepts no string.
		return false;
	}	
	
	public int getOutBinCount()	{
		// Counts raw comma-separated entries, duplicates included, so "UPPER,OPTIONALOUTBIN1"
		// gives 2. String.split drops trailing empty entries, so "UPPER," gives 1.
		return _outBin.getAcceptedValues().split(",").length;
	}
	
	public String getLabel(final String value) {
		// Returns null for any key absent from the last rebuilt map.
		return aValuesHash.get(value);
	}
}
