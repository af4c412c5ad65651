/*
 * Declares the typed binding for a device row in search results. It exposes five views and two
 * variables, the device and a click listener, whose setters a concrete subclass implements.
 * Callers get an instance through inflate, which inflates the layout and casts the binding the
 * runtime builds for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.device.Device;
import devicesearch.DeviceClickListener;
import app.resources2.LayoutIds;

public abstract class SearchDeviceItemBinding extends ViewDataBinding {
    /**
     * Both variables are written by the subclass setters; the listener is read only when a row or
     * its right icon is tapped.
     */
    protected DeviceClickListener mHandler;
    protected Device mDevice;
    public final ImageView deviceIcon;
    public final LinearLayout deviceLabels;
    public final ImageView rightIcon;
    public final TextView deviceName;
    public final TextView deviceStatus;
    /**
     * The five views arrive in this fixed order, and the subclass fills them from its binding
     * slots.
     */
    protected SearchDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView deviceIcon
        , LinearLayout deviceLabels
        , ImageView rightIcon
        , TextView deviceName
        , TextView deviceStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceIcon = deviceIcon;
        this.deviceLabels = deviceLabels;
        this.rightIcon = rightIcon;
        this.deviceName = deviceName;
        this.deviceStatus = deviceStatus;
    }
    public abstract void setHandler(DeviceClickListener handler);
    public abstract void setDevice(Device device);
    public static SearchDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the component registered through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal building this type's subclass for the layout id.
        return (SearchDeviceItemBinding)inflateInternal(inflater, LayoutIds.search_device_item, root, attachToRoot, component);
    }
}
