/*
 * Binds one Device to a list row: the device's name and address go into two text views, and a tap
 * on the row passes the device to a DeviceSelectionListener. Neither variable is observable, so
 * the labels change only when setDeviceModel is called again. The dirty mask uses 0x1 for a new
 * device, 0x2 for a new presenter and 0x4 for full invalidation. The constructor calls
 * invalidateAll so the first pass attaches the row listener.
 */
package about;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.device.Device;
import app.devices.DeviceSelectionListener;
import app.more.BR;
import app.ui.listclick.ItemClickListener;

public class DeviceItemBindingImpl extends DeviceItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.more.Id.printerIconLayout, 3);
        sViewsWithIds.put(app.more.Id.deviceIcon, 4);
        sViewsWithIds.put(app.more.Id.cloudIconLayout, 5);
        sViewsWithIds.put(app.more.Id.CloudIcon, 6);
        sViewsWithIds.put(app.more.Id.premiseIconLayout, 7);
        sViewsWithIds.put(app.more.Id.PremiseIcon, 8);
        sViewsWithIds.put(app.more.Id.deviceLabels, 9);
        sViewsWithIds.put(app.more.Id.status_icon, 10);
        sViewsWithIds.put(app.more.Id.status_message, 11);
    }

    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener callback6;
    /**
     * Starts at all ones, so hasPendingBindings is true until the first pass. The constructor then
     * sets it to 0x4.
     */
    private long dirtyFlags = -1L;

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: indexes 0 to 11. Slots 3 to 11 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]

        );
        // Slot 0, the root LinearLayout, is kept only in this class and receives the row click
        // listener.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceName.setTag(null);
        this.deviceAddress.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id; onItemClick does not branch on it.
        this.callback6 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts BR.deviceModel and BR.presenter; any other id returns false.
        boolean variableSet = true;
        if (BR.deviceModel == variableId) {
            setDeviceModel((Device) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((DeviceSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDeviceModel(Device deviceModel) {
        this.deviceModel = deviceModel;
        synchronized (this) {
            // Bit 0x1 matches mask 0x5 in executeBindings, so the labels are rewritten on the next
            // pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceModel);
        super.requestRebind();
    }

    @Override
    public void setPresenter(DeviceSelectionListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x2 matches no mask in executeBindings, so this schedules a pass that changes no
            // view. The new presenter takes effect on the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // presenter
        DeviceSelectionListener presenter = this.presenter;
        // deviceModel
        Device deviceModel = this.deviceModel;

        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Both values are read at click time. With no presenter the tap is dropped. A null
        // deviceModel is still passed to onDeviceSelected.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onDeviceSelected(deviceModel);


        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so setter calls made during this pass
            // are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Device deviceModel = this.deviceModel;
        String deviceModelName = null;
        String deviceModelAddress = null;

        // 0x5 is the device bit 0x1 plus the invalidation bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



            // With a null device both strings stay null, so the name and address labels are set to
            // null.
            if (deviceModel != null) {
                // read deviceModel.name
                deviceModelName = deviceModel.getName();
                // read deviceModel.address
                deviceModelAddress = deviceModel.getAddress();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The row listener depends on no variable, so it is attached only on full
            // invalidation.
            this.rootLayout.setOnClickListener(this.callback6);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on the same 0x5 mask as the reads above, so the labels always get the values
            // just read in this pass.
            TextViewBindingAdapter.setText(this.deviceName, deviceModelName);
            TextViewBindingAdapter.setText(this.deviceAddress, deviceModelAddress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including 0x2 from setPresenter, even though that bit
            // causes no view update.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
