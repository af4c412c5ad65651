/*
 * Declares the typed view references for one device row, plus two variables: the Device shown and
 * a DeviceSelectionListener that receives taps. The inflate methods build an instance from layout
 * device_item, using the default binding component unless one is given. Subclasses implement the
 * two setters and push the device's fields into the views.
 */
package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.device.Device;
import app.devices.DeviceSelectionListener;
import app.more.Layout;

public abstract class DeviceItemBinding extends ViewDataBinding {

    public final ImageView cloudIcon;
    public final ImageView premiseIcon;
    public final LinearLayout cloudIconLayout;
    public final ImageView deviceIcon;
    public final LinearLayout deviceLabels;
    public final TextView deviceName;
    public final TextView deviceAddress;
    public final LinearLayout premiseIconLayout;
    public final LinearLayout printerIconLayout;
    public final ImageView statusIcon;
    public final TextView statusMessage;
    // variables
    protected DeviceSelectionListener presenter;
    /**
     * The presenter and deviceModel variables are read by the subclass: deviceModel in
     * executeBindings and on click, presenter only on click.
     */
    protected Device deviceModel;

    /**
     * localFieldCount is the number of observable slots the subclass may register;
     * DeviceItemBindingImpl passes 0.
     */
    protected DeviceItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView cloudIcon
            , ImageView premiseIcon
            , LinearLayout cloudIconLayout
            , ImageView deviceIcon
            , LinearLayout deviceLabels
            , TextView deviceName
            , TextView deviceAddress
            , LinearLayout premiseIconLayout
            , LinearLayout printerIconLayout
            , ImageView statusIcon
            , TextView statusMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cloudIcon = cloudIcon;
        this.premiseIcon = premiseIcon;
        this.cloudIconLayout = cloudIconLayout;
        this.deviceIcon = deviceIcon;
        this.deviceLabels = deviceLabels;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.premiseIconLayout = premiseIconLayout;
        this.printerIconLayout = printerIconLayout;
        this.statusIcon = statusIcon;
        this.statusMessage = statusMessage;
    }

    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires the binding that inflateInternal returns for device_item to be a
        // DeviceItemBinding.
        return (DeviceItemBinding) inflateInternal(inflater, Layout.device_item, root, attachToRoot, bindingComponent);
    }

    /**
     * In DeviceItemBindingImpl this sets bit 0x2. No view is updated from it; the presenter is
     * read when the row is tapped.
     */
    public abstract void setPresenter(DeviceSelectionListener presenter);

    /**
     * In DeviceItemBindingImpl this sets bit 0x1, so the next pass rewrites the name and address
     * labels.
     */
    public abstract void setDeviceModel(Device deviceModel);
}
