/*
 * Resolves the server_fragment layout to its data binding class and hands other layouts to the
 * five mappers it lists as dependencies. A layout id is first turned into a local constant through
 * a sparse lookup, then a view whose tag matches exactly gets a ServerFragmentBindingImpl. The two
 * inner tables map tag strings back to layout ids and binding variable ids to their names.
 */
package com.dranotia.mobile.homeserver;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import res.Layouts;

import ui.server.binding.ServerFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_SERVERFRAGMENT = 1;

  /**
   * SparseIntArray.get returns 0 for an absent key, so 0 means the layout is not handled here, and
   * the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layouts.server_fragment, LAYOUT_SERVERFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.auth.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.normeno.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.queue.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this class does not know yields 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SERVERFRAGMENT: {
          // Only the exact tag "layout/server_fragment_0" binds; any other tag throws instead of
          // returning null.
          if("layout/server_fragment_0".equals(tag)) {
            return new ServerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a layout it knows, the multi-view overload throws on a missing tag on the first view and
    // otherwise returns null.
    if(views == null || views.length == 0) {
      return null;
    }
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same value used for "not handled".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      sKeys.put(app.server.BR._all, "_all");
      sKeys.put(app.server.BR.serverItem, "serverItem");
      sKeys.put(app.server.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/server_fragment_0", Layouts.server_fragment);
    }
  }
}
