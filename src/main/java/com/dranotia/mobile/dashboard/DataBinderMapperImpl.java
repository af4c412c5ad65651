/*
 * Lets the data binding runtime turn an inflated layout into its binding class. Only
 * selected_device_frag is known here. The app's layout id first maps to a local constant, then the
 * root view's tag picks SelectedDeviceBindingImpl. Unknown layouts return null, and
 * collectDependencies lists the other mappers that are consulted as well. The inner lookup turns
 * three binding variable ids into their names.
 */
package com.dranotia.mobile.dashboard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources.Codes;
import app.resources.DashboardLayouts;
import devicebinding.SelectedDeviceBindingImpl;

/**
 * Maps the dashboard's bound layout (the selected-device card) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_SELECTEDDEVICEFRAG = 1;

    /**
     * SparseIntArray returns 0 for ids it lacks, which is why the lookups test for a value above
     * zero.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(DashboardLayouts.selected_device_frag, LAYOUT_SELECTEDDEVICEFRAG);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dranotia.mobile.analytics.DataBinderMapperImpl());
        result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A known layout whose tag does not match throws rather than returning null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if(localizedLayoutId == LAYOUT_SELECTEDDEVICEFRAG) {
                if("layout/selected_device_frag_0".equals(tag)) {
                    return new SelectedDeviceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for selected_device_frag is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No multi-root layout is mapped here, so after the first root's tag check this returns
        // null.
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
        // The reverse of the tag check in getDataBinder: the tag gives the app's layout id, and
        // any other tag gives 0.
        return "layout/selected_device_frag_0".equals(tag) ? DashboardLayouts.selected_device_frag : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id missing from the table gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

        static {
            sKeys.put(Codes.STATE_IDLE, "_all");
            sKeys.put(Codes.device, "device");
            sKeys.put(Codes.STATE_ACTIVE, "state");
        }
    }
}
