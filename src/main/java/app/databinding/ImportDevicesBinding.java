/*
 * Declares the abstract binding for the import_devices_frag layout. It holds the layout's views
 * and one ImportDeviceViewModel variable, and its static inflate helpers have the data binding
 * library build the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import importdevice.ImportDeviceViewModel;

public abstract class ImportDevicesBinding extends ViewDataBinding {
    // layout contents
    public final ListView deviceList;
    public final LinearLayout containerLayout;
    public final TextView statusText;

    // data binding
    protected ImportDeviceViewModel viewModel;

    /**
     * Subclasses pass views already found in the inflated hierarchy. inLocalFieldCount tells the
     * base class how many observable registration slots to reserve.
     */
    protected ImportDevicesBinding(Object inComponent, View inRoot, int inLocalFieldCount, ListView inList, LinearLayout inLayout, TextView other) {
        super(inComponent, inRoot, inLocalFieldCount);
        deviceList = inList;
        containerLayout = inLayout;
        statusText = other;
    }

    public static ImportDevicesBinding inflate(LayoutInflater inInflator, ViewGroup inRoot, boolean inAttachToRoot) {
        // Uses the default component from DataBindingUtil, for callers without a custom
        // DataBindingComponent.
        return inflateWithComponent(inInflator, inRoot, inAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImportDevicesBinding inflateWithComponent(LayoutInflater inInflator, ViewGroup inRoot, boolean inAttachToRoot, Object inComponent) {
        // The library chooses the binding class for import_devices_frag, and the cast throws
        // ClassCastException if that class is not an ImportDevicesBinding.
        return (ImportDevicesBinding) ViewDataBinding.inflateInternal(inInflator, LayoutIds.import_devices_frag, inRoot, inAttachToRoot, inComponent);
    }

    public abstract void setViewModel(ImportDeviceViewModel inModel);
}
