/*
 * Maps this module's four data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is
 * then checked against the expected tag string, and only a match creates the binding.
 * InnerLayoutIdLookup answers the reverse question of tag to layout id, and InnerBrLookup turns
 * binding ids into property names. collectDependencies returns three further mappers alongside
 * this one.
 */
package com.dranotia.mobile.onboarding;

import app.binding.AddDeviceFragBindingImpl;
import app.binding.ConsentDialogBinding;
import app.binding.FeatureBenefitFragBindingImpl;
import app.binding.ImportFragBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.strings.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
     * mean a layout this class does not know.
     */
    private static final int LAYOUT_ADDDEVICEFRAG = 1;
    private static final int LAYOUT_FEATUREBENEFITFRAG = 2;
    private static final int LAYOUT_IMPORTDATAACTIVITY = 3;
    private static final int LAYOUT_USERCONSENTFRAG = 4;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.add_device_frag, LAYOUT_ADDDEVICEFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.feature_benefit_frag, LAYOUT_FEATUREBENEFITFRAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.import_data_activity, LAYOUT_IMPORTDATAACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.user_consent_frag, LAYOUT_USERCONSENTFRAG);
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
        // A layout id missing from the table yields 0 and skips straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ADDDEVICEFRAG: {
                    // Example: a view tagged layout/add_device_frag_0 gets an
                    // AddDeviceFragBindingImpl; any other non-null tag, such as one ending in _1,
                    // throws IllegalArgumentException instead of returning null.
                    if("layout/add_device_frag_0".equals(tag)) {
                        return new AddDeviceFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_device_frag is invalid. Received: " + tag);
                }
                case  LAYOUT_FEATUREBENEFITFRAG: {
                    if("layout/feature_benefit_frag_0".equals(tag)) {
                        return new FeatureBenefitFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for feature_benefit_frag is invalid. Received: " + tag);
                }
                case  LAYOUT_IMPORTDATAACTIVITY: {
                    if("layout/import_data_activity_0".equals(tag)) {
                        return new ImportFragBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for import_data_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_USERCONSENTFRAG: {
                    if("layout/user_consent_frag_0".equals(tag)) {
                        // The user_consent_frag layout is bound with ConsentDialogBinding rather
                        // than a class named after the layout.
                        return new ConsentDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_consent_frag is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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
        // Null and unknown tags both map to 0, the same value the SparseIntArray lookup yields for
        // absent entries.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not registered in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Nested holder, so its table is built only when convertBrIdToString first touches it.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

        static {
            sKeys.put(app.strings.Codes.NONE, "_all");
            sKeys.put(app.strings.Codes.MAX_ITEMS, "viewModel");
        }
    }

    /**
     * Keys are the same tag strings getDataBinder compares against; an entry added to one place
     * has to be added to the other, or tag and layout id lookups will disagree.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/add_device_frag_0", LayoutIds.add_device_frag);
            sKeys.put("layout/feature_benefit_frag_0", LayoutIds.feature_benefit_frag);
            sKeys.put("layout/import_data_activity_0", LayoutIds.import_data_activity);
            sKeys.put("layout/user_consent_frag_0", LayoutIds.user_consent_frag);
        }
    }
}
