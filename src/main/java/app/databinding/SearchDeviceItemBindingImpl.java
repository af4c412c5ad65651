/*
 * Binds one device row of the search results. The device's name and address go into two text
 * views, and a tap on the row or on its right icon reports the device to the listener. Each setter
 * stores its variable, raises a dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock and writes only what they cover. The listener is read at tap time, so
 * replacing it never rewrites a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.device.Device;
import app.resources2.BindingIds;
import app.resources2.ViewIds;
import app.ui.indexclick.IndexClickListener;
import devicesearch.DeviceClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchDeviceItemBindingImpl extends SearchDeviceItemBinding implements IndexClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // deviceIcon and deviceLabels carry no binding expression, so mapBindings finds them by
        // view id and puts them in slots 4 and 5; for the same reason their tags are not cleared
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.deviceIcon, 4);
        sViewsWithIds.put(ViewIds.deviceLabels, 5);
    }
    // 0x1 device, 0x2 handler, 0x4 click listeners
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;

    public SearchDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 status text, 2 name text, 3 right icon, and 4 and 5 from
        // sViewsWithIds, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate the views that have expressions.
        this.rightIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deviceName.setTag(null);
        this.deviceStatus.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback19 = new IndexClickListener(this, 1);
        // Ids 1 and 2 match the cases in onItemClick; executeBindings gives id 1 to the root and
        // id 2 to the right icon.
        mCallback20 = new IndexClickListener(this, 2);
        // Comes after both listeners and all views are assigned, so the first pass has all of them
        // in place.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but the 0x5 mask in executeBindings() includes it, so the texts are
                // refreshed as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a layout variable id to its typed setter and returns false for unknown ids; a
        // value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BindingIds.device == variableId) {
            setDevice((Device) variable);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((DeviceClickListener) variable);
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
    public void setDevice(Device Device) {
        // The field is written before the flag is raised, so the next executeBindings() reads the new device.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.device);
        super.requestRebind();
    }
    @Override
    public void setHandler(DeviceClickListener Handler) {
        // Bit 0x2 is in neither mask below, so the new listener only applies from the next tap.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Both ids reach the same call, so a tap on the row and a tap on the right icon behave
        // alike; any other id does nothing.
        switch (sourceId) {
            case 1:
            case 2: {
                // handler
                DeviceClickListener handler = mHandler;
                // device
                Device device = mDevice;
                // handler.onDeviceClicked(device)
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // The device is passed as stored, null included; with no listener the tap is
                    // dropped.
                    handler.onDeviceClicked(device);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setter running during this
        // pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // device != null
        boolean deviceJavaLangObjectNull = false;
        // device.getName()
        String deviceStatus = null;
        // device.getAddress()
        String deviceAddress = null;
        // device
        Device device = mDevice;

        deviceJavaLangObjectNull = (device) != (null);
        if ((dirtyFlags & 0x5L) != 0) {
            // With no device both locals stay null, so both text views receive null.
            if (deviceJavaLangObjectNull) {
                // The names cross over here: the local deviceStatus holds the device name and
                // fills the deviceName view, while the address fills the deviceStatus view.
                deviceAddress = device.getAddress();
                deviceStatus = device.getName();
            }
        }
        // Bit 0x4 is set only by invalidateAll, so both listeners are attached once on the first
        // pass and not on every device change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rightIcon.setOnClickListener(mCallback20);
            this.mboundView0.setOnClickListener(mCallback19);
        }
        // Runs for a device change (0x1) or a full invalidation (0x4), but never for a handler
        // change alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.deviceName, deviceStatus);
            TextViewBindingAdapter.setText(this.deviceStatus, deviceAddress);
        }
    }
}
