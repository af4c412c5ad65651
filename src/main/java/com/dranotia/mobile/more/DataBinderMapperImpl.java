/*
 * Maps the more module's layouts to their binding classes. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 7. The root view's tag must then match
 * the expected layout/<name>_0 string before the matching binding is constructed. getLayoutId goes
 * the reverse way, from tag string to layout id, and convertBrIdToString names binding variables.
 * collectDependencies lists the other mappers the library should also load. The local constants,
 * the lookup entries and the switch cases must stay in step.
 */
package com.dranotia.mobile.more;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.more.Layout;

import java.util.ArrayList;
import java.util.List;

import about.AboutBinding;
import about.DataCollectionBindingImpl;
import about.DeviceItemBindingImpl;
import about.ManageDevicesFragmentBindingImpl;
import about.MoreFragmentBindingImpl;
import about.OpenSourceFragmentBindingImpl;
import about.WhatsNewFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for unknown layout ids, which
   * getDataBinder treats as not handled here.
   */
  private static final int LAYOUT_ABOUTFRAG = 1;

  private static final int LAYOUT_DATACOLLECTIONFRAG = 2;

  private static final int LAYOUT_DEVICEITEM = 3;

  private static final int LAYOUT_MANAGEDEVICESFRAGMENT = 4;

  private static final int LAYOUT_MOREFRAGMENT = 5;

  private static final int LAYOUT_OPENSOURCEFRAG = 6;

  private static final int LAYOUT_WHATSNEWFRAG = 7;

  /**
   * Keyed by layout id and valued by the local constants above; the capacity of 7 matches the
   * seven entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.about_frag, LAYOUT_ABOUTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.data_collection_frag, LAYOUT_DATACOLLECTIONFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.device_item, LAYOUT_DEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.manage_devices_fragment, LAYOUT_MANAGEDEVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.more_fragment, LAYOUT_MOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.open_source_frag, LAYOUT_OPENSOURCEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(Layout.whatsnew_frag, LAYOUT_WHATSNEWFRAG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers are added, and the data binding library also consults them for layouts this
    // mapper does not handle.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.analytics.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.viewmodels.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not in this table, so the method falls through to null.
    if(localizedLayoutId > 0) {
      // A null tag cannot match any case, so it fails early with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTFRAG: {
          // For example, Layout.about_frag becomes local 1, and only the tag layout/about_frag_0
          // yields an AboutBinding. Any other tag throws IllegalArgumentException rather than
          // returning null.
          if ("layout/about_frag_0".equals(tag)) {
            return new AboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for about_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DATACOLLECTIONFRAG: {
          if ("layout/data_collection_frag_0".equals(tag)) {
            return new DataCollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for data_collection_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEITEM: {
          if ("layout/device_item_0".equals(tag)) {
            return new DeviceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEDEVICESFRAGMENT: {
          if ("layout/manage_devices_fragment_0".equals(tag)) {
            return new ManageDevicesFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for manage_devices_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREFRAGMENT: {
          if ("layout/more_fragment_0".equals(tag)) {
            return new MoreFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for more_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENSOURCEFRAG: {
          if ("layout/open_source_frag_0".equals(tag)) {
            return new OpenSourceFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for open_source_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_WHATSNEWFRAG: {
          if ("layout/whatsnew_frag_0".equals(tag)) {
            return new WhatsNewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for whatsnew_frag is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // For multi-view roots, a null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // This overload builds no binding: known layouts only get a tag check on the first view, and
    // the result is null either way.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // For example, layout/more_fragment_0 gives Layout.more_fragment; the keys must match the tags
    // checked in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Five binding variable ids, including _all, mapped to their names; an unregistered id returns
     * null.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

    static {
      sKeys.put(app.more.BR._all, "_all");
      sKeys.put(app.more.BR.deviceModel, "deviceModel");
      sKeys.put(app.more.BR.presenter, "presenter");
      sKeys.put(app.more.BR.viewModel, "viewModel");
      sKeys.put(app.more.BR.whatsNewViewModel, "whatsNewViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/about_frag_0", Layout.about_frag);
      sKeys.put("layout/data_collection_frag_0", Layout.data_collection_frag);
      sKeys.put("layout/device_item_0", Layout.device_item);
      sKeys.put("layout/manage_devices_fragment_0", Layout.manage_devices_fragment);
      sKeys.put("layout/more_fragment_0", Layout.more_fragment);
      sKeys.put("layout/open_source_frag_0", Layout.open_source_frag);
      sKeys.put("layout/whatsnew_frag_0", Layout.whatsnew_frag);
    }
  }
}
