/*
 * Maps layout resource IDs to data-binding classes for this module's five layouts. The static
 * table turns a resource ID into a small local code. getDataBinder switches on that code, checks
 * the root view's tag against the expected "layout/..._0" string and builds the matching binding.
 * getLayoutId works the other way, from a tag to a resource ID. collectDependencies lists other
 * modules' mappers so that layouts not listed here are looked up there, and convertBrIdToString
 * turns binding variable IDs into their names.
 */
package com.dranotia.mobile.queue;

import app.queue.LayoutRes;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.AddPrinterEntryItemBindingImpl;
import app.binding2.DeviceLabelsBinding;
import app.binding2.DocumentItemBindingImpl;
import app.binding2.QueueFragmentBindingImpl;
import app.binding2.QuickReleaseFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper 
{
	/**
	 * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
	 * means the layout is not one of this module's.
	 */
	private static final int LAYOUT_ADDPRINTERENTRYITEM = 1;
	private static final int LAYOUT_DOCUMENTITEM = 2;
	private static final int LAYOUT_PRINTERITEM = 3;
	private static final int LAYOUT_QUEUEFRAG = 4;
	private static final int LAYOUT_QUICKRELEASEFRAGMENT = 5;
	/**
	 * Capacity 5 matches the five entries put in the static block.
	 */
	private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

	static
	{
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.add_printer_entry_item, LAYOUT_ADDPRINTERENTRYITEM);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.document_item, LAYOUT_DOCUMENTITEM);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.printer_item, LAYOUT_PRINTERITEM);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.queue_frag, LAYOUT_QUEUEFRAG);
		INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.quick_release_fragment, LAYOUT_QUICKRELEASEFRAGMENT);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() 
	{
		// Capacity 3 matches the three mappers added below.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
	    result.add(new com.dranotia.mobile.auth.DataBinderMapperImpl());
	    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
	    return result;
	}
	
	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent binding_component, View view, int layoutId) 
	{
		// Example: a layout ID from another module is not in the table, so get returns 0, the if
		// is skipped and the method returns null.
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if (localizedLayoutId > 0) 
		{
			// A null tag throws RuntimeException; a tag that does not match the expected string
			// throws IllegalArgumentException in the case below.
			final Object tag = view.getTag();
			if (tag == null) 
			{
				throw new RuntimeException("view must have a tag");
			}
			
			switch(localizedLayoutId) 
			{
				case  LAYOUT_ADDPRINTERENTRYITEM:
				{
					// Calling equals on the literal lets a tag that is not a String fail the match
					// without a cast.
					if ("layout/add_printer_entry_item_0".equals(tag)) 
					{
						return new AddPrinterEntryItemBindingImpl(binding_component, view);
					}
					throw new IllegalArgumentException("The tag for add_printer_entry_item is invalid. Received: " + tag);
				}
				case  LAYOUT_DOCUMENTITEM:
				{
					if ("layout/document_item_0".equals(tag)) 
					{
						return new DocumentItemBindingImpl(binding_component, view);
					}
					throw new IllegalArgumentException("The tag for document_item is invalid. Received: " + tag);
				}
				case  LAYOUT_PRINTERITEM:
				{
					if ("layout/printer_item_0".equals(tag))
					{
						// printer_item is bound by DeviceLabelsBinding rather than by an Impl
						// class like the other layouts.
						return new DeviceLabelsBinding(binding_component, view);
					}
					throw new IllegalArgumentException("The tag for printer_item is invalid. Received: " + tag);
				}
				case  LAYOUT_QUEUEFRAG:
				{
					if ("layout/queue_frag_0".equals(tag)) 
					{
						return new QueueFragmentBindingImpl(binding_component, view);
					}
					throw new IllegalArgumentException("The tag for queue_frag is invalid. Received: " + tag);
				}
				case  LAYOUT_QUICKRELEASEFRAGMENT:
				{
					if ("layout/quick_release_fragment_0".equals(tag)) 
					{
						return new QuickReleaseFragmentBindingImpl(binding_component, view);
					}
					throw new IllegalArgumentException("The tag for quick_release_fragment is invalid. Received: " + tag);
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent binding_component, View[] views, int layoutId) 
	{
		// Checks the multi-root case; none of these layouts is built here, so every path either
		// throws or returns null.
		if (views == null || views.length == 0) 
		{
			return null;
		}
		
		if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) 
		{
			// Only the first view's tag is checked.
			if (views[0].getTag() == null) 
			{
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}  

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // 0 means an unknown tag, the same value returned when the lookup misses.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes the stored resource ID; a tag not in the table gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an ID not registered in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);

        static {
            sKeys.put(app.queue.DataBindingIds._all, "_all");
            sKeys.put(app.queue.DataBindingIds.document, "document");
            sKeys.put(app.queue.DataBindingIds.entry, "entry");
            sKeys.put(app.queue.DataBindingIds.handler, "handler");
            sKeys.put(app.queue.DataBindingIds.printer, "printer");
            sKeys.put(app.queue.DataBindingIds.printerHandler, "printerHandler");
            sKeys.put(app.queue.DataBindingIds.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/add_printer_entry_item_0", LayoutRes.add_printer_entry_item);
            sKeys.put("layout/document_item_0", LayoutRes.document_item);
            sKeys.put("layout/printer_item_0", LayoutRes.printer_item);
            sKeys.put("layout/queue_frag_0", LayoutRes.queue_frag);
            sKeys.put("layout/quick_release_fragment_0", LayoutRes.quick_release_fragment);
        }
    }
}
