/*
 * Holds the views of the device-search layout as typed fields, along with the FindDeviceViewModel
 * they are bound to. The static inflate methods pass LayoutIds.search_device_frag to
 * ViewDataBinding.inflateInternal, which returns the concrete binding for that layout. The
 * three-argument form uses the app-wide default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources2.LayoutIds;
import ui.finddevice.FindDeviceViewModel;

/**
 * Views of search_device_frag: the found-device list and its empty state; SearchDeviceFragment shows one or the other.
 */
public abstract class SearchDeviceBinding extends ViewDataBinding {
    public final ListView deviceListView;
    public final TextView emptyView;

    /**
     * Read by the subclass's binding code; stays null until setViewModel is called.
     */
    protected FindDeviceViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
     * ViewDataBinding.
     */
    protected SearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView deviceListView
        , TextView emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceListView = deviceListView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(FindDeviceViewModel mViewModel);

    public static SearchDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing an explicit component is deprecated; prefer the three-argument overload.
     */
    @Deprecated
    public static SearchDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SearchDeviceBinding>inflateInternal(inflater, LayoutIds.search_device_frag, root, attachToRoot, component);
    }
}
