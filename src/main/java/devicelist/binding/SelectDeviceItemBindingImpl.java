/*
 * Binds one device row: the device's name and address go into two labels, and two click listeners
 * forward taps to a DeviceSelectionListener presenter. Dirty bits are 0x1 for a new device, 0x2
 * for a new presenter and 0x4 for a full invalidation. No observables are registered, so only
 * setter calls trigger rebinding. The listeners are created once and attached only on a full pass,
 * and a click reads the device and presenter fields when it happens, so later setter calls need no
 * re-attachment.
 */
package devicelist.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device.Device;
import app.res.DeviceSelectionListener;
import app.res.Levels;
import app.res.SelectDeviceViewIds;
import listeners.IndexClickListener;

public class SelectDeviceItemBindingImpl extends SelectDeviceItemBinding implements IndexClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 13 are found by view id; slots 0 to 3 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(SelectDeviceViewIds.printerIconLayout, 4);
        sViewsWithIds.put(SelectDeviceViewIds.deviceIcon, 5);
        sViewsWithIds.put(SelectDeviceViewIds.cloudIconLayout, 6);
        sViewsWithIds.put(SelectDeviceViewIds.CloudIcon, 7);
        sViewsWithIds.put(SelectDeviceViewIds.premiseIconLayout, 8);
        sViewsWithIds.put(SelectDeviceViewIds.PremiseIcon, 9);
        sViewsWithIds.put(SelectDeviceViewIds.deviceLabels, 10);
        sViewsWithIds.put(SelectDeviceViewIds.selected_device_status_container, 11);
        sViewsWithIds.put(SelectDeviceViewIds.status_icon, 12);
        sViewsWithIds.put(SelectDeviceViewIds.status_message, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Built with id 1 and attached to the root layout; case 1 of onItemClick calls
     * onDeviceRemoved.
     */
    @Nullable
    private final android.view.View.OnClickListener mRemoveCallback;
    /**
     * Built with id 2 and attached to the device row; case 2 calls onDeviceAdded.
     */
    @Nullable
    private final android.view.View.OnClickListener mAddCallback;
    private long mDirtyFlags = -1L;

    public SelectDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private SelectDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
                );
        this.deviceRow.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deviceNameLabel.setTag(null);
        this.deviceStatusLabel.setTag(null);
        setRootTag(root);
        // Each listener holds this binding and a fixed id, which onItemClick uses to tell the two
        // views apart.
        mRemoveCallback = new IndexClickListener(this, 1);
        mAddCallback = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 lies in mask 0x5, so the labels are refreshed on the next pass.
        notifyPropertyChanged(Levels.device);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable DeviceSelectionListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never checks bit 0x2; the presenter is read at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(Levels.presenter);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the device and presenter ids; any other id returns false.
        if (Levels.device == variableId) {
            setDevice((Device) variable);
        }
        else if (Levels.presenter == variableId) {
            setPresenter((DeviceSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is ever registered.
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.device.Device device = this.mDevice;
        java.lang.String deviceGetName = null;
        java.lang.String deviceGetAddress = null;

        // For example, setDevice gives 0x1 and 0x1 & 0x5 = 1, so the name and address are re-read;
        // a presenter-only change gives 0x2 & 0x5 = 0 and skips the labels.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null device, both strings stay null and the labels are given null text.
            if (device != null) {
                // read device.getName()
                deviceGetName = device.getName();
                // read device.getAddress()
                deviceGetAddress = device.getAddress();
            }
        }
        // Only a full invalidation attaches the listeners: a new device gives 0x1 & 0x4 = 0, so
        // they are left in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.deviceRow.setOnClickListener(mAddCallback);
            this.rootLayout.setOnClickListener(mRemoveCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.deviceNameLabel, deviceGetName);
            TextViewBindingAdapter.setText(this.deviceStatusLabel, deviceGetAddress);
        }
    }

    // sourceId 1 comes from the root layout, 2 from the device row
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // device
        app.device.Device device = this.mDevice;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        app.res.DeviceSelectionListener presenter = this.mPresenter;



        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // A missing presenter drops the click; when a presenter exists, a null device is
                // still passed to it.
                if (presenterJavaLangObjectNull) {




                    presenter.onDeviceRemoved(device);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onDeviceAdded(device);
                }
                break;
            }
        }
    }
}
