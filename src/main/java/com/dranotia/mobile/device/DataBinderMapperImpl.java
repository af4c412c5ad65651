/*
 * Maps layout resource ids to view binding objects for this package. getDataBinder turns a layout
 * id into an internal index from 1 to 15 through INTERNAL_LAYOUT_ID_LOOKUP, checks the inflated
 * root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * binding class. getLayoutId works the other way, from such a tag string to the layout id, using
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. The layout tables must stay in step: a layout added to one but not the other is
 * either never bound or never resolved from its tag. collectDependencies names four other mappers,
 * from the data binding library and sibling packages.
 */
package com.dranotia.mobile.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddDeviceActionItemBindingImpl;
import app.databinding.LorsaRoFragmentBindingImpl;
import app.databinding.DataCenterItemBindingImpl;
import app.databinding.DataCenterListBindingImpl;
import app.databinding.DeviceDetailsBinding;
import app.databinding.DeviceDetailsBinding2;
import app.databinding.DeviceHelpFragBindingImpl;
import app.databinding.DeviceInfoActivityBindingImpl;
import app.databinding.ImportDevicesBindingImpl;
import app.databinding.ImportDevicesOtherBindingImpl;
import app.databinding.PrinterInfoFragmentBindingImpl;
import databinding.PrinterSuppliesFragBindingImpl;
import databinding.SearchDeviceFragBindingImpl;
import app.databinding.SearchDeviceItemBindingImpl;
import app.databinding.UserItemBindingImpl;

import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of this package's layouts"; any new index must be positive
   * and distinct from the others.
   */
  private static final int LAYOUT_ADDDEVICEACTIONITEM = 1;

  private static final int LAYOUT_CLOUDINFOFRAG = 2;

  private static final int LAYOUT_CLOUDSETUPFRAGMENT = 3;

  private static final int LAYOUT_DATACENTERBOTTOMSHEETFRAG = 4;

  private static final int LAYOUT_DATACENTERITEM = 5;

  private static final int LAYOUT_DEVICEHELPFRAG = 6;

  private static final int LAYOUT_DEVICEINFOACTIVITY = 7;

  private static final int LAYOUT_FINDDEVICEFRAG = 8;

  private static final int LAYOUT_IMPORTDEVICESFRAG = 9;

  private static final int LAYOUT_PREMISEINFOFRAG = 10;

  private static final int LAYOUT_PRINTERINFOFRAG = 11;

  private static final int LAYOUT_PRINTERSUPPLIESFRAG = 12;

  private static final int LAYOUT_SEARCHDEVICEFRAG = 13;

  private static final int LAYOUT_SEARCHDEVICEITEM = 14;

  private static final int LAYOUT_USERITEM = 15;

  /**
   * Keyed by the layout resource id and holding the internal index above; the capacity of 15
   * matches the fifteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each row pairs a layout with the constant whose switch case builds its binding;
    // cloud_setup_fragment, for instance, maps to 3, which getDataBinder resolves to
    // LorsaRoFragmentBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.add_device_action_item, LAYOUT_ADDDEVICEACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cloud_info_frag, LAYOUT_CLOUDINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cloud_setup_fragment, LAYOUT_CLOUDSETUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.data_center_bottom_sheet_frag, LAYOUT_DATACENTERBOTTOMSHEETFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.data_center_item, LAYOUT_DATACENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.device_help_frag, LAYOUT_DEVICEHELPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.device_info_activity, LAYOUT_DEVICEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.find_device_frag, LAYOUT_FINDDEVICEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.import_devices_frag, LAYOUT_IMPORTDEVICESFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.premise_info_frag, LAYOUT_PREMISEINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.printer_info_frag, LAYOUT_PRINTERINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.printer_supplies_frag, LAYOUT_PRINTERSUPPLIESFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.search_device_frag, LAYOUT_SEARCHDEVICEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.search_device_item, LAYOUT_SEARCHDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.user_item, LAYOUT_USERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and fresh mapper instances are built on each call; the capacity of 4 matches
    // the four entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.auth.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.normeno.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 here, skips the whole block and returns null below, so this
    // method claims only the fifteen layouts in its table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a known layout, and a known layout whose root view has no tag
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId LayoutIds.device_help_frag gives index 6; if the tag equals
      // "layout/device_help_frag_0" a DeviceHelpFragBindingImpl is built around the view, and any
      // other tag throws IllegalArgumentException naming the layout and the tag received. The
      // binding class chosen in each case is fixed here and need not share the layout's name, as
      // cases 2, 3, 8, 10 and 11 show.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDDEVICEACTIONITEM: {
          if("layout/add_device_action_item_0".equals(tag)) {
            return new AddDeviceActionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_device_action_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDINFOFRAG: {
          if("layout/cloud_info_frag_0".equals(tag)) {
            return new DeviceDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cloud_info_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSETUPFRAGMENT: {
          if("layout/cloud_setup_fragment_0".equals(tag)) {
            return new LorsaRoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cloud_setup_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DATACENTERBOTTOMSHEETFRAG: {
          if("layout/data_center_bottom_sheet_frag_0".equals(tag)) {
            return new DataCenterListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for data_center_bottom_sheet_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DATACENTERITEM: {
          if("layout/data_center_item_0".equals(tag)) {
            return new DataCenterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for data_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEHELPFRAG: {
          if("layout/device_help_frag_0".equals(tag)) {
            return new DeviceHelpFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_help_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEINFOACTIVITY: {
          if("layout/device_info_activity_0".equals(tag)) {
            return new DeviceInfoActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDDEVICEFRAG: {
          if("layout/find_device_frag_0".equals(tag)) {
            return new ImportDevicesOtherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for find_device_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTDEVICESFRAG: {
          if("layout/import_devices_frag_0".equals(tag)) {
            return new ImportDevicesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for import_devices_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PREMISEINFOFRAG: {
          if("layout/premise_info_frag_0".equals(tag)) {
            return new PrinterInfoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for premise_info_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTERINFOFRAG: {
          if("layout/printer_info_frag_0".equals(tag)) {
            return new DeviceDetailsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for printer_info_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTERSUPPLIESFRAG: {
          if("layout/printer_supplies_frag_0".equals(tag)) {
            return new PrinterSuppliesFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for printer_supplies_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHDEVICEFRAG: {
          if("layout/search_device_frag_0".equals(tag)) {
            return new SearchDeviceFragBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_device_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHDEVICEITEM: {
          if("layout/search_device_item_0".equals(tag)) {
            return new SearchDeviceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERITEM: {
          if("layout/user_item_0".equals(tag)) {
            return new UserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case in the
    // switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a layout in this package's table; a
      // missing tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag absent from the table, so callers
    // cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: "layout/user_item_0" gives LayoutIds.user_item.
    // The null check avoids unboxing a missing entry, so unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not registered in InnerBrLookup give null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class, so Java class initialisation fills the table on the first call to
   * convertBrIdToString and not when the outer class loads; the capacity of 12 matches the twelve
   * names put.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(12);

    static {
      sKeys.put(app.resources2.BindingIds._all, "_all");
      sKeys.put(app.resources2.BindingIds.actionItem, "actionItem");
      sKeys.put(app.resources2.BindingIds.cloudInfo, "cloudInfo");
      sKeys.put(app.resources2.BindingIds.dataCenterModel, "dataCenterModel");
      sKeys.put(app.resources2.BindingIds.device, "device");
      sKeys.put(app.resources2.BindingIds.handler, "handler");
      sKeys.put(app.resources2.BindingIds.lorsaRoModel, "lorsaRoModel");
      sKeys.put(app.resources2.BindingIds.premiseViewModel, "premiseViewModel");
      sKeys.put(app.resources2.BindingIds.showEmptyState, "showEmptyState");
      sKeys.put(app.resources2.BindingIds.user, "user");
      sKeys.put(app.resources2.BindingIds.userName, "userName");
      sKeys.put(app.resources2.BindingIds.viewModel, "viewModel");
    }
  }

  /**
   * Same holder pattern for tag-to-layout lookups. Its keys must match the tag strings tested in
   * getDataBinder exactly, "_0" suffix included, or getLayoutId returns 0 for a layout that
   * getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/add_device_action_item_0", LayoutIds.add_device_action_item);
      sKeys.put("layout/cloud_info_frag_0", LayoutIds.cloud_info_frag);
      sKeys.put("layout/cloud_setup_fragment_0", LayoutIds.cloud_setup_fragment);
      sKeys.put("layout/data_center_bottom_sheet_frag_0", LayoutIds.data_center_bottom_sheet_frag);
      sKeys.put("layout/data_center_item_0", LayoutIds.data_center_item);
      sKeys.put("layout/device_help_frag_0", LayoutIds.device_help_frag);
      sKeys.put("layout/device_info_activity_0", LayoutIds.device_info_activity);
      sKeys.put("layout/find_device_frag_0", LayoutIds.find_device_frag);
      sKeys.put("layout/import_devices_frag_0", LayoutIds.import_devices_frag);
      sKeys.put("layout/premise_info_frag_0", LayoutIds.premise_info_frag);
      sKeys.put("layout/printer_info_frag_0", LayoutIds.printer_info_frag);
      sKeys.put("layout/printer_supplies_frag_0", LayoutIds.printer_supplies_frag);
      sKeys.put("layout/search_device_frag_0", LayoutIds.search_device_frag);
      sKeys.put("layout/search_device_item_0", LayoutIds.search_device_item);
      sKeys.put("layout/user_item_0", LayoutIds.user_item);
    }
  }
}
