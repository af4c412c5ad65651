package com.dranotia.mobile.printui.settings.holepunch;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.adapter.DetailedListItem;
import app.print5.PjlVariable;
import app.resources3.StringResources;
import app.util.StringFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Holds the hole-punch options for one printer attribute given as JSON with a comma-separated list
 * of accepted values. loadHolePunch parses the attribute, builds display labels with "OFF" always
 * first, and selects the label for the requested value, or the "OFF" label when that value is not
 * accepted. The list dialog reads getListItems, writes a chosen label back through
 * updateSelection, and getSelectedKey maps the selected label back to its raw value. An empty
 * attribute is filtered out by the default StringFilter, which is this object, so nothing is
 * rebuilt for it.
 */
public class HolePunchViewModel extends AndroidViewModel implements StringFilter
{
  /**
   * Holds a display label, not a raw value; isSelected and getSelectedKey compare against labels.
   */
  public final ObservableField<String> selectedValue = new ObservableField<>();

  /**
   * Raw value to display label; aValues keeps the same labels in display order.
   */
  private HashMap<String, String> aValuesHash = new HashMap<>();
  private List<String> aValues = new ArrayList<>();

  private PjlVariable _holePunch;
  private Gson _gson = new Gson();
  /**
   * Defaults to this object, whose matches treats empty strings as "no data"; setHolePunchUtil can
   * swap in another filter.
   */
  private StringFilter _holePunchUtil = this;

  public HolePunchViewModel(Application application)
  {
    super(application);
  }

  private boolean isSupported(String staple)
  {
    if (_holePunch.getAcceptedValues() != null)
    {
      // Tokens are matched exactly, with no trimming, so " 2HOLE" does not match "2HOLE".
      String[] supported = _holePunch.getAcceptedValues().split(",");
      for (String item : supported)
      {
        if (item.equals(staple))
          return true;
      }
    }
    return false;
  }

  private void buildValueList()
  {
    Resources res = getApplication().getResources();
    aValuesHash.clear();
    aValues.clear();

    if (_holePunch.getAcceptedValues() != null)
    {
      String[] supported = _holePunch.getAcceptedValues().split(",");
      for (String item : supported)
      {
        // Unrecognised values keep their raw text as the label.
        String label = item;
        switch(item)
        {
          case "OFF":
            label = res.getString(StringResources.hole_punch_off);
            break;

          case "2HOLE":
            label = res.getString(StringResources.hole_punch_2hole);
            break;

          case "3HOLE":
            label = res.getString(StringResources.hole_punch_3hole);
            break;

          case "4HOLE":
            label = res.getString(StringResources.hole_punch_4hole);
            break;

          case "5HOLE":
            label = res.getString(StringResources.hole_punch_5hole);
            break;

          case "6HOLE":
            label = res.getString(StringResources.hole_punch_6hole);
            break;
        }

        if (item.equals("OFF"))
          aValues.add(0, label);
        else
          aValues.add(label);

        aValuesHash.put(item, label);
      }

      // "OFF" is always offered, as the first entry
      if (!aValuesHash.containsKey("OFF"))
      {
        // Example: "3HOLE,4HOLE" gives [3HOLE label, 4HOLE label], then the OFF label is put in
        // front.
        String label = res.getString(StringResources.hole_punch_off);
        aValues.add(0, label);
        aValuesHash.put("OFF", label);
      }
    }
  }

  public void loadHolePunch(String staple, String holePunchAttribute)
  {
    _holePunch = _gson.fromJson(holePunchAttribute, PjlVariable.class);
    // The JSON is parsed before the check, but the list and selection are rebuilt only when the
    // filter rejects the attribute; by default that means it is non-empty.
    if (!_holePunchUtil.matches(holePunchAttribute))
    {
      buildValueList();
      if (isSupported(staple)) {
        selectedValue.set(getHolePunchLabel(staple));
      } else {
        // A value not in the accepted list falls back to "OFF", which the list always contains
        // after buildValueList.
        selectedValue.set(getHolePunchLabel("OFF"));
      }
    }
  }

  /**
   * Every row has an empty detail text and row type 0; the checked row is the one whose label
   * equals the current selection.
   */
  public ArrayList<DetailedListItem> getListItems() {
    ArrayList<DetailedListItem> items = new ArrayList<>();
    for (String value : aValues)
    {
      DetailedListItem item = new DetailedListItem(value, "");
      item.setRowType(0);
      item.setChecked(isSelected(value));
      items.add(item);
    }
    return items;
  }

  public String getSelectedKey()
  {
    // Reverse lookup over the map; returns "" when no label matches, for example before any load.
    String label = selectedValue.get();
    for (Map.Entry<String,String> entry : aValuesHash.entrySet())
    {
      if (entry.getValue().equals(label))
      {
        return entry.getKey();
      }
    }
    return "";
  }

  private boolean isSelected(String staple)
  {
    return (selectedValue.get().equals(staple));
  }

  public void setHolePunchUtil(StringFilter holePunchUtil) {
    _holePunchUtil = holePunchUtil;
  }

  protected void updateSelection(String selection) {
    selectedValue.set(selection);
  }

  @Override
  public boolean matches(String value)
  {
    return (TextUtils.isEmpty(value));
  }

  public String getHolePunchLabel(String staple) {
    // Returns null for a value that is not in the map, for example before loadHolePunch has built
    // it.
    return aValuesHash.get(staple);
  }
}
