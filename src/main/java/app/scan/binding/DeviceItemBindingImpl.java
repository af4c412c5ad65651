/*
 * Binds a Device to a list row: it finds the row's views by slot and, on each rebind, copies the
 * device's address and name into the two text views. Rebinds are driven by a 64-bit dirty mask
 * guarded by the object's lock. The constructor and invalidateAll set a bit and request a rebind,
 * and executeBindings takes and clears the mask before it reads viewModel. No field of the device
 * is observed, so later changes to it show only after another rebind.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources6.NavActionIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device.Device;

/**
 * Bit 0x2 comes from invalidateAll. Both 0x1 and 0x2 lie in the 0x3 mask that refreshes the two text
 * views.
 */
public class DeviceItemBindingImpl extends DeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are not listed here. They hold the status and name views that executeBindings() writes
        // to.
        sViewsWithIds.put(NavActionIds.tv_header_title, 3);
        sViewsWithIds.put(NavActionIds.device_parent_holder, 4);
        sViewsWithIds.put(NavActionIds.printerIconLayout, 5);
        sViewsWithIds.put(NavActionIds.deviceIcon, 6);
        sViewsWithIds.put(NavActionIds.device_selection_region, 7);
        sViewsWithIds.put(NavActionIds.device_info_region, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with all bits set. The constructor's call to invalidateAll replaces the value with
     * 0x2 before any rebind runs.
     */
    private long mDirtyFlags = -1L; // initialize

    public DeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the root, 1 and 2 are the two text views, and 3 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes deviceStatus and slot 2 becomes deviceName. The 0 says that no fields are
        // observed.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (RelativeLayout) bindings[8],
                (LinearLayout) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[5],
                (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deviceName.setTag(null);
        this.deviceStatus.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change marked while the views are being
        // written therefore sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device viewModel = this.viewModel;

        java.lang.String viewModelAddress = null;
        java.lang.String viewModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null device both strings stay null, and the text views are set to null.
            if (viewModel != null) {

                viewModelAddress = viewModel.getAddress();
                viewModelName = viewModel.getName();

            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // deviceName receives the address and deviceStatus receives the name.
            TextViewBindingAdapter.setText(this.deviceName, viewModelAddress);
            TextViewBindingAdapter.setText(this.deviceStatus, viewModelName);
        }
    }
}
