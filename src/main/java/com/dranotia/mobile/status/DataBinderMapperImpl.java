/*
 * Maps this module's three data-binding layouts to their generated binding classes and back again,
 * for use by the data-binding library. A layout resource id is first turned into a local case
 * number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag then picks the binding class.
 * getLayoutId reverses this by mapping a tag string to the resource id. convertBrIdToString names
 * variable ids. collectDependencies lists the other mappers that are consulted alongside this one.
 */
package com.dranotia.mobile.status;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jobs.databinding.JobCurrentFragBindingImpl;
import app.jobs.databinding.JobHistoryListFragBindingImpl;
import app.jobs.databinding.JobItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold,
   * so 0 must mean "not a layout of this module".
   */
  private static final int LAYOUT_JOBCURRENTFRAG = 1;

  private static final int LAYOUT_JOBHISTORYLISTFRAG = 2;

  private static final int LAYOUT_JOBITEM = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jobs3.LayoutIds.job_current_frag, LAYOUT_JOBCURRENTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jobs3.LayoutIds.job_history_list_frag, LAYOUT_JOBHISTORYLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.jobs3.LayoutIds.job_item, LAYOUT_JOBITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt on every call, one new mapper per entry; its order is the order the
    // dependencies are listed in.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0, skips the switch and ends in the null return
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_JOBCURRENTFRAG: {
          // The tag must match exactly: for layout id job_item the lookup gives 3, and only the
          // tag "layout/job_item_0" builds a JobItemBindingImpl; any other non-null tag throws.
          if("layout/job_current_frag_0".equals(tag)) {
            return new JobCurrentFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for job_current_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_JOBHISTORYLISTFRAG: {
          if("layout/job_history_list_frag_0".equals(tag)) {
            return new JobHistoryListFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for job_history_list_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_JOBITEM: {
          if("layout/job_item_0".equals(tag)) {
            return new JobItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for job_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-view variant never builds a binding: it only checks that the first view carries a
    // tag for a known layout, then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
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
    // Inverse of the switch above: a null or unknown tag gives 0, so callers cannot tell the two
    // apart.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not listed.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder classes are initialised by Java on first use, so the tables are filled only when
   * a lookup is first needed.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(4);

    static {
      sKeys.put(jobs.BR._all, "_all");
      sKeys.put(jobs.BR.item, "item");
      sKeys.put(jobs.BR.listener, "listener");
      sKeys.put(jobs.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/job_current_frag_0", app.jobs3.LayoutIds.job_current_frag);
      sKeys.put("layout/job_history_list_frag_0", app.jobs3.LayoutIds.job_history_list_frag);
      sKeys.put("layout/job_item_0", app.jobs3.LayoutIds.job_item);
    }
  }
}
