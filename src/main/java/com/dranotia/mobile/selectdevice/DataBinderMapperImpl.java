/*
 * Maps the device-selection module's six layout resource ids to their generated binding classes. A
 * static SparseIntArray turns each LayoutIds value into a local constant from 1 to 6.
 * getDataBinder switches on that constant and checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId does the reverse lookup from
 * tag to layout id, convertBrIdToString names the four binding variables from app.res.Levels, and
 * collectDependencies lists two more mappers for layouts outside this table.
 */
package com.dranotia.mobile.selectdevice;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import devicelist.binding.CurrentlySelectedFragBindingImpl;
import devicelist.binding.DeviceTabsBinding;
import devicelist.binding.RecentDevicesBindingImpl;
import devicelist.binding.SavedDevicesBindingImpl;
import devicelist.binding.SelectDeviceBindingImpl;
import devicelist.binding.SelectDeviceItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Constants start at 1 because SparseIntArray.get returns 0 for unknown keys, and
     * getDataBinder treats only values above 0 as this module's layouts.
     */
    private static final int LAYOUT_ACTIVITYSELECTDEVICE = 1;

    private static final int LAYOUT_CURRENTLYSELECTEDFRAG = 2;

    private static final int LAYOUT_MOREDEVICESFRAG = 3;

    private static final int LAYOUT_RECENTDEVICESFRAG = 4;

    private static final int LAYOUT_SAVEDDEVICESFRAG = 5;

    private static final int LAYOUT_SELECTDEVICEITEM = 6;

    /**
     * The six entries match the six constants. A new layout needs a constant, a put here, a switch
     * case and a tag in InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_select_device, LAYOUT_ACTIVITYSELECTDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.currently_selected_frag, LAYOUT_CURRENTLYSELECTEDFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.more_devices_frag, LAYOUT_MOREDEVICESFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.recent_devices_frag, LAYOUT_RECENTDEVICESFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.saved_devices_frag, LAYOUT_SAVEDDEVICESFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.select_device_item, LAYOUT_SELECTDEVICEITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call returns two new mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown ids give 0, skip the switch and reach the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with no tag throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the exact "_0" tag is accepted in each case; any other tag on a known layout
            // throws IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSELECTDEVICE: {
                    if("layout/activity_select_device_0".equals(tag)) {
                        return new SelectDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_device is invalid. Received: " + tag);
                }
                case  LAYOUT_CURRENTLYSELECTEDFRAG: {
                    if("layout/currently_selected_frag_0".equals(tag)) {
                        return new CurrentlySelectedFragBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for currently_selected_frag is invalid. Received: " + tag);
                }
                case  LAYOUT_MOREDEVICESFRAG: {
                    if("layout/more_devices_frag_0".equals(tag)) {
                        return new DeviceTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for more_devices_frag is invalid. Received: " + tag);
                }
                case  LAYOUT_RECENTDEVICESFRAG: {
                    if("layout/recent_devices_frag_0".equals(tag)) {
                        return new RecentDevicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recent_devices_frag is invalid. Received: " + tag);
                }
                case  LAYOUT_SAVEDDEVICESFRAG: {
                    if("layout/saved_devices_frag_0".equals(tag)) {
                        return new SavedDevicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for saved_devices_frag is invalid. Received: " + tag);
                }
                case  LAYOUT_SELECTDEVICEITEM: {
                    if("layout/select_device_item_0".equals(tag)) {
                        return new SelectDeviceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_device_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unknown ids, since each of the six cases returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a tag check happens here; no case builds a binding from several roots, so known
        // layouts also end in null.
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
        // For example, "layout/select_device_item_0" gives LayoutIds.select_device_item, while any
        // other name or suffix gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for ids that have no entry in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(4);

        static {
            sKeys.put(app.res.Levels._all, "_all");
            sKeys.put(app.res.Levels.device, "device");
            sKeys.put(app.res.Levels.presenter, "presenter");
            sKeys.put(app.res.Levels.viewModel, "viewModel");
        }
    }

    /**
     * The keys must match the tag strings in getDataBinder exactly; the class is initialized on
     * the first call to getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/activity_select_device_0", LayoutIds.activity_select_device);
            sKeys.put("layout/currently_selected_frag_0", LayoutIds.currently_selected_frag);
            sKeys.put("layout/more_devices_frag_0", LayoutIds.more_devices_frag);
            sKeys.put("layout/recent_devices_frag_0", LayoutIds.recent_devices_frag);
            sKeys.put("layout/saved_devices_frag_0", LayoutIds.saved_devices_frag);
            sKeys.put("layout/select_device_item_0", LayoutIds.select_device_item);
        }
    }
}
