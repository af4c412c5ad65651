/*
 * Maps layout resource ids and view tags to generated binding classes for the data binding
 * runtime. A layout id is first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP.
 * The view's tag is then matched against the expected "layout/<name>_0" string before the matching
 * binding class is built. Layouts it does not know yield null, and collectDependencies supplies
 * the other mappers that can be asked for them. The two nested holder classes give the reverse
 * lookups, from tag string to layout id and from BR id to property name.
 */
package com.dranotia.mobile.sources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources4.LayoutIds;

import app.ui.binding.ImageItemBindingImpl;
import app.ui.binding.AddScanOptionItemBindingImpl;
import app.ui.binding.SourcesGridFragBindingImpl;
import app.ui.binding.SourceItemBindingImpl;
import app.ui.binding.SourcesListFragBindingImpl;
import app.ui.binding.ManageSourceItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
     * free to mean "not handled here".
     */
    private static final int LAYOUT_ACCOUNTSLISTFRAG = 1;

      private static final int LAYOUT_ADDSCANOPTIONITEM = 2;

      private static final int LAYOUT_SOURCESGRIDFRAG = 3;

      private static final int LAYOUT_SOURCESGRIDITEM = 4;

      private static final int LAYOUT_SOURCESLISTFRAG = 5;

      private static final int LAYOUT_SOURCESLISTITEM = 6;

      /**
       * Sized for the six entries put below; keys are layout resource ids and values are the local
       * codes above.
       */
      private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

      static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.accounts_list_frag, LAYOUT_ACCOUNTSLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.add_scan_option_item, LAYOUT_ADDSCANOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.sources_grid_frag, LAYOUT_SOURCESGRIDFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.sources_grid_item, LAYOUT_SOURCESGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.sources_list_frag, LAYOUT_SOURCESLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.sources_list_item, LAYOUT_SOURCESLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers from the base adapters library and two other modules; the capacity of 3 matches the
    // three entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.scanui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered layoutId comes back as 0, which skips the switch and reaches the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag on a registered layout is thrown as an error rather than treated as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTSLISTFRAG: {
          // Each case accepts only the exact "_0" tag string, and any other tag for a known layout
          // throws instead of returning null. For example, LayoutIds.sources_grid_item maps to 4,
          // and the tag "layout/sources_grid_item_0" yields a SourceItemBindingImpl.
          if("layout/accounts_list_frag_0".equals(tag)) {
            return new ImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for accounts_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDSCANOPTIONITEM: {
          if("layout/add_scan_option_item_0".equals(tag)) {
            return new AddScanOptionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_scan_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCESGRIDFRAG: {
          if("layout/sources_grid_frag_0".equals(tag)) {
            return new SourcesGridFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sources_grid_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCESGRIDITEM: {
          if("layout/sources_grid_item_0".equals(tag)) {
            return new SourceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sources_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCESLISTFRAG: {
          if("layout/sources_list_frag_0".equals(tag)) {
            return new SourcesListFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sources_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCESLISTITEM: {
          if("layout/sources_list_item_0".equals(tag)) {
            return new ManageSourceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sources_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays are answered with null before any lookup, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a registered layout only the first view's tag is checked; every call that does not throw
    // ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "no layout" answer for both a null tag and an unknown one.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, so the value is checked before it is unboxed to
    // int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null when the id has no registered name.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder, so the table is filled only on first use through Java class initialisation.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      sKeys.put(app.resources4.BR._all, "_all");
      sKeys.put(app.resources4.BR.item, "item");
      sKeys.put(app.resources4.BR.listener, "listener");
      sKeys.put(app.resources4.BR.source, "source");
      sKeys.put(app.resources4.BR.viewModel, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder(View): each key is the tag string expected there,
   * mapped to its layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/accounts_list_frag_0", LayoutIds.accounts_list_frag);
      sKeys.put("layout/add_scan_option_item_0", LayoutIds.add_scan_option_item);
      sKeys.put("layout/sources_grid_frag_0", LayoutIds.sources_grid_frag);
      sKeys.put("layout/sources_grid_item_0", LayoutIds.sources_grid_item);
      sKeys.put("layout/sources_list_frag_0", LayoutIds.sources_list_frag);
      sKeys.put("layout/sources_list_item_0", LayoutIds.sources_list_item);
    }
  }
}
