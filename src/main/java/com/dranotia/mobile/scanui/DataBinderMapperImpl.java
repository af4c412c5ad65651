/*
 * Maps the scan module's layout resource ids to their generated binding classes for the data
 * binding framework. A static SparseIntArray turns each layout id into a local constant from 1 to
 * 13. getDataBinder switches on that constant, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId does the reverse, from tag
 * string to layout id, through a nested HashMap that is filled on first use, and
 * convertBrIdToString turns binding-variable ids into names. collectDependencies gives the
 * framework three more mappers for layouts this table does not hold.
 */
package com.dranotia.mobile.scanui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources6.AppLayouts;

import app.scan.binding.ActivityScanBindingImpl;
import app.scan.binding.AddActionItemBindingImpl;
import app.scan.binding.FragmentErrorBindingImpl;
import app.scan.binding.FragmentScanBindingImpl;
import app.scan.binding.FragmentScanOptionsBindingImpl;
import app.scan.binding.FragmentScanPreviewBindingImpl;
import app.scan.binding.ScanPreviewProgressBindingImpl;
import app.scan.binding.FragmentScanPreviewReorderBindingImpl;
import app.scan.binding.FragmentScanSelectBindingImpl;
import app.scan.binding.PreviewReorderItemBindingImpl;
import app.scan.binding.DocumentSettingBindingImpl;
import app.scan.binding.DeviceItemBindingImpl;
import app.scan.binding.ScanSettingItemBindingImpl;

/**
 * A null from either getDataBinder means the layout id is not one of the thirteen in
 * INTERNAL_LAYOUT_ID_LOOKUP, and a known id with a wrong or missing tag throws instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean that the layout is not this module's; the localizedLayoutId > 0 checks depend on
     * that.
     */
    private static final int LAYOUT_ACTIVITYSCAN = 1;

    private static final int LAYOUT_ADDACTIONITEM = 2;

    private static final int LAYOUT_FRAGMENTERROR = 3;

    private static final int LAYOUT_FRAGMENTSCAN = 4;

    private static final int LAYOUT_FRAGMENTSCANOPTIONS = 5;

    private static final int LAYOUT_FRAGMENTSCANPREVIEW = 6;

    private static final int LAYOUT_FRAGMENTSCANPREVIEWDELETE = 7;

    private static final int LAYOUT_FRAGMENTSCANPREVIEWREORDER = 8;

    private static final int LAYOUT_FRAGMENTSCANSELECT = 9;

    private static final int LAYOUT_PREVIEWREORDERITEM = 10;

    private static final int LAYOUT_SAVEDOCUMENTMODALFRAGMENT = 11;

    private static final int LAYOUT_SCANDEVICEITEM = 12;

    private static final int LAYOUT_SCANSETTINGITEM = 13;

    /**
     * The capacity of 13 equals the number of puts below. Adding a layout needs four matching
     * edits: a constant, a put here, a case in getDataBinder and a tag in InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.activity_scan, LAYOUT_ACTIVITYSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.add_action_item, LAYOUT_ADDACTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.fragment_error, LAYOUT_FRAGMENTERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.fragment_scan, LAYOUT_FRAGMENTSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.fragment_scan_options, LAYOUT_FRAGMENTSCANOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.fragment_scan_preview, LAYOUT_FRAGMENTSCANPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.fragment_scan_preview_delete, LAYOUT_FRAGMENTSCANPREVIEWDELETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.fragment_scan_preview_reorder, LAYOUT_FRAGMENTSCANPREVIEWREORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.fragment_scan_select, LAYOUT_FRAGMENTSCANSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.preview_reorder_item, LAYOUT_PREVIEWREORDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.save_document_modal_fragment, LAYOUT_SAVEDOCUMENTMODALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.scan_device_item, LAYOUT_SCANDEVICEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.scan_setting_item, LAYOUT_SCANSETTINGITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds three new mapper instances, in the order shown.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dranotia.mobile.analytics.DataBinderMapperImpl());
        result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives 0 here, which skips the whole switch and reaches the final
        // return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag names the layout it came from. A null tag throws rather than
            // returning null, because by this point the id is known to belong to this module.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its single "_0" tag; for example, a fragment_scan view tagged
            // anything other than "layout/fragment_scan_0" throws IllegalArgumentException and
            // does not fall through to another case.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYSCAN: {
                    if("layout/activity_scan_0".equals(tag)) {
                        return new ActivityScanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
                }
                case  LAYOUT_ADDACTIONITEM: {
                    if("layout/add_action_item_0".equals(tag)) {
                        return new AddActionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for add_action_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTERROR: {
                    if("layout/fragment_error_0".equals(tag)) {
                        return new FragmentErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_error is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCAN: {
                    if("layout/fragment_scan_0".equals(tag)) {
                        return new FragmentScanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCANOPTIONS: {
                    if("layout/fragment_scan_options_0".equals(tag)) {
                        return new FragmentScanOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_options is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCANPREVIEW: {
                    if("layout/fragment_scan_preview_0".equals(tag)) {
                        return new FragmentScanPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCANPREVIEWDELETE: {
                    if("layout/fragment_scan_preview_delete_0".equals(tag)) {
                        return new ScanPreviewProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_preview_delete is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCANPREVIEWREORDER: {
                    if("layout/fragment_scan_preview_reorder_0".equals(tag)) {
                        return new FragmentScanPreviewReorderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_preview_reorder is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCANSELECT: {
                    if("layout/fragment_scan_select_0".equals(tag)) {
                        return new FragmentScanSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_select is invalid. Received: " + tag);
                }
                case  LAYOUT_PREVIEWREORDERITEM: {
                    if("layout/preview_reorder_item_0".equals(tag)) {
                        return new PreviewReorderItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preview_reorder_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SAVEDOCUMENTMODALFRAGMENT: {
                    if("layout/save_document_modal_fragment_0".equals(tag)) {
                        return new DocumentSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for save_document_modal_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SCANDEVICEITEM: {
                    if("layout/scan_device_item_0".equals(tag)) {
                        return new DeviceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_device_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SCANSETTINGITEM: {
                    if("layout/scan_setting_item_0".equals(tag)) {
                        return new ScanSettingItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_setting_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the thirteen
        // cases either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout only the first view's tag is checked; the method then still returns
        // null, because no case here builds a binding from several root views.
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
        // A null tag returns 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The first call initializes InnerLayoutIdLookup and runs its static block. For example,
        // "layout/fragment_scan_0" gives AppLayouts.fragment_scan, while "layout/fragment_scan_1"
        // gives 0 because only the _0 tags are listed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that has no entry.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Maps eight ids from app.resources6.BR to their binding-variable names; the class is
     * initialized only when convertBrIdToString is first called.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(8);

        static {
            sKeys.put(app.resources6.BR._all, "_all");
            sKeys.put(app.resources6.BR.action, "action");
            sKeys.put(app.resources6.BR.actionItemViewModel, "actionItemViewModel");
            sKeys.put(app.resources6.BR.item, "item");
            sKeys.put(app.resources6.BR.nameItem, "nameItem");
            sKeys.put(app.resources6.BR.presenter, "presenter");
            sKeys.put(app.resources6.BR.typeItem, "typeItem");
            sKeys.put(app.resources6.BR.viewModel, "viewModel");
        }
    }

    /**
     * The keys must equal the tag strings checked in getDataBinder exactly, or getLayoutId and
     * getDataBinder would disagree about the same layout.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(13);

        static {
            sKeys.put("layout/activity_scan_0", AppLayouts.activity_scan);
            sKeys.put("layout/add_action_item_0", AppLayouts.add_action_item);
            sKeys.put("layout/fragment_error_0", AppLayouts.fragment_error);
            sKeys.put("layout/fragment_scan_0", AppLayouts.fragment_scan);
            sKeys.put("layout/fragment_scan_options_0", AppLayouts.fragment_scan_options);
            sKeys.put("layout/fragment_scan_preview_0", AppLayouts.fragment_scan_preview);
            sKeys.put("layout/fragment_scan_preview_delete_0", AppLayouts.fragment_scan_preview_delete);
            sKeys.put("layout/fragment_scan_preview_reorder_0", AppLayouts.fragment_scan_preview_reorder);
            sKeys.put("layout/fragment_scan_select_0", AppLayouts.fragment_scan_select);
            sKeys.put("layout/preview_reorder_item_0", AppLayouts.preview_reorder_item);
            sKeys.put("layout/save_document_modal_fragment_0", AppLayouts.save_document_modal_fragment);
            sKeys.put("layout/scan_device_item_0", AppLayouts.scan_device_item);
            sKeys.put("layout/scan_setting_item_0", AppLayouts.scan_setting_item);
        }
    }
}
