/*
 * Root data-binding mapper for the application module. It binds no layouts of its own and instead
 * lists the modules' mappers, which the data binding library also consults. Because its lookup
 * tables are empty, every layout id maps to 0 and both getDataBinder methods end with null.
 */
package com.dranotia.mobile.lxkprint;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the eighteen mappers added below, one for each library or feature
    // module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.analytics.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.auth.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.dashboard.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.device.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.homeserver.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.more.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.normeno.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.onboarding.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.printui.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.queue.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.scanui.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.selectdevice.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.sources.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.status.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.viewmodels.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.websource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and this table is empty, so the branch below
    // is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // This is the same tag check as the single-view overload, applied to the first view; with the
    // empty table it is skipped.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Empty, so this mapper claims no layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The layout map holds no entries, so any non-null tag also yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapped to _all; any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);

    static {
    }
  }
}
