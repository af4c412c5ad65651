/*
 * Maps the six web-source layouts to their generated binding classes for the data-binding library.
 * A layout resource id is turned into a local case number through INTERNAL_LAYOUT_ID_LOOKUP. The
 * view's tag must then name the same layout before a binding is built. getLayoutId maps tag
 * strings back to resource ids. convertBrIdToString names the six variable ids. The binding class
 * chosen for a layout does not follow the layout's name, so the switch is the only place that
 * pairing is defined.
 */
package com.dranotia.mobile.websource;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.web.binding.AddressClearBinding;
import app.web.binding.WebFragmentBinding;
import app.web.binding.WebHistoryFragBindingImpl;
import app.web.binding.WebSourceDetailBindingImpl;
import app.web.binding.WebSourceItemBinding;
import app.web.binding.WebSourceSummaryBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbered from 1 because SparseIntArray.get answers 0 for a missing key; 0 therefore marks a
   * layout owned by another mapper.
   */
  private static final int LAYOUT_HISTORYLIST = 1;

  private static final int LAYOUT_HISTORYLISTHEADER = 2;

  private static final int LAYOUT_LASTVISITEDITEM = 3;

  private static final int LAYOUT_VIEWWEBHISTORYFRAG = 4;

  private static final int LAYOUT_WEBPRINTFRAG = 5;

  private static final int LAYOUT_WEBPRINTMOREOPTIONS = 6;

  /**
   * Keys are resource layout ids and values are the local case numbers above. A new layout needs
   * an entry here, a case in the switch and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ui.resources.LayoutIds.history_list, LAYOUT_HISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ui.resources.LayoutIds.history_list_header, LAYOUT_HISTORYLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ui.resources.LayoutIds.last_visited_item, LAYOUT_LASTVISITEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ui.resources.LayoutIds.view_web_history_frag, LAYOUT_VIEWWEBHISTORYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ui.resources.LayoutIds.web_print_frag, LAYOUT_WEBPRINTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ui.resources.LayoutIds.web_print_more_options, LAYOUT_WEBPRINTMOREOPTIONS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    // This depends on the viewmodels mapper, which in turn lists the auth and common mappers
    // itself.
    result.add(new com.dranotia.mobile.viewmodels.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, web_print_frag resolves to 5, and the tag "layout/web_print_frag_0" then yields
    // a WebFragmentBinding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Bindings are chosen by tag, so an inflated view with no tag cannot be matched and fails
      // here rather than being bound blindly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HISTORYLIST: {
          // The layout history_list is bound by WebSourceItemBinding, not by a class named after
          // the layout.
          if("layout/history_list_0".equals(tag)) {
            return new WebSourceItemBinding(component, view);
          }
          // A tag naming a different layout or variant is rejected rather than falling through to
          // another case.
          throw new IllegalArgumentException("The tag for history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYLISTHEADER: {
          if("layout/history_list_header_0".equals(tag)) {
            // history_list_header pairs with WebSourceSummaryBindingImpl.
            return new WebSourceSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LASTVISITEDITEM: {
          if("layout/last_visited_item_0".equals(tag)) {
            // last_visited_item pairs with WebSourceDetailBindingImpl.
            return new WebSourceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for last_visited_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWEBHISTORYFRAG: {
          if("layout/view_web_history_frag_0".equals(tag)) {
            return new WebHistoryFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_web_history_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBPRINTFRAG: {
          if("layout/web_print_frag_0".equals(tag)) {
            return new WebFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_print_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBPRINTMOREOPTIONS: {
          if("layout/web_print_more_options_0".equals(tag)) {
            // web_print_more_options pairs with AddressClearBinding.
            return new AddressClearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_print_more_options is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the lookup, since every listed case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup; otherwise only the first view's tag is
    // checked and the result is still null.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null or unknown tag maps to 0, the same value the lookup uses for "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Keys are the BR ids from ui.resources, and values are the variable names written in the
     * layouts.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

    static {
      sKeys.put(ui.resources.BR._all, "_all");
      sKeys.put(ui.resources.BR.detail, "detail");
      sKeys.put(ui.resources.BR.model, "model");
      sKeys.put(ui.resources.BR.presenter, "presenter");
      sKeys.put(ui.resources.BR.source, "source");
      sKeys.put(ui.resources.BR.summary, "summary");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is the tag string that getDataBinder compares against for the same layout.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/history_list_0", ui.resources.LayoutIds.history_list);
      sKeys.put("layout/history_list_header_0", ui.resources.LayoutIds.history_list_header);
      sKeys.put("layout/last_visited_item_0", ui.resources.LayoutIds.last_visited_item);
      sKeys.put("layout/view_web_history_frag_0", ui.resources.LayoutIds.view_web_history_frag);
      sKeys.put("layout/web_print_frag_0", ui.resources.LayoutIds.web_print_frag);
      sKeys.put("layout/web_print_more_options_0", ui.resources.LayoutIds.web_print_more_options);
    }
  }
}
