/*
 * Binds a FindDeviceViewModel as a subclass of FindDeviceFragBinding and watches two of its
 * observables. menuItems feeds the device list through AddDeviceActionBinder.setAdapterActions,
 * and networkSearchEnabled decides whether fragmentContainer is VISIBLE or GONE. Setters and
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings clears those bits
 * and updates only the parts whose mask they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.adddevice.AddDeviceAction;
import app.adddevice.AddDeviceActionBinder;
import app.resources2.BindingIds;
import app.resources2.ViewIds;
import ui.finddevice.FindDeviceViewModel;

public class ImportDevicesOtherBindingImpl extends FindDeviceFragBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * other_container and tvOther take slots 3 and 4. Slot 0 is the root, slot 1 the FrameLayout
     * and slot 2 the ListView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.other_container, 3);
        sViewsWithIds.put(ViewIds.tvOther, 4);
    }

    // views
    private final LinearLayout rootLayout;

    // data binding
    private long mDirtyFlags = -1L;

    public ImportDevicesOtherBindingImpl(DataBindingComponent inComponent, View inRoot) {
        this(inComponent, inRoot, ViewDataBinding.mapBindings(inComponent, inRoot, 5, sIncludes, sViewsWithIds));
    }
    private ImportDevicesOtherBindingImpl(DataBindingComponent inComponent, View inRoot, Object[] inBindings) {
        // Two local fields reserve slot 0 for menuItems and slot 1 for the flag. The ListView
        // comes first among the arguments although it sits in array slot 2.
        super(inComponent, inRoot, 2, (ListView) inBindings[2], (FrameLayout) inBindings[1], (LinearLayout) inBindings[3], (TextView) inBindings[4]);

        deviceList.setTag(null);
        fragmentContainer.setTag(null);
        rootLayout = (LinearLayout) inBindings[0];
        rootLayout.setTag(null);

        setRootTag(inRoot);
        invalidateAll();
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

    public void invalidateAll() {
        synchronized (this) {
            // 8 lies in both masks, 0xd and 0xe, so one invalidate rebinds the list and the
            // visibility.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(FindDeviceViewModel inModel) {
        this.mViewModel = inModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new model re-reads both menuItems and
            // networkSearchEnabled.
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((FindDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings. A true result asks
        // the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onDeviceChanged((ObservableList<AddDeviceAction>) object, fieldId);
            case 1 :
                return onOtherFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onDeviceChanged(ObservableList<AddDeviceAction> inDevices, int inFieldId) {
        if (inFieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    
    private boolean onOtherFlagChanged(ObservableBoolean inEnabled, int inFieldId) {
        if (inFieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * This method executes every time objects changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a change made during this pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        {
            // objects to set into the layout
            FindDeviceViewModel viewModel = this.mViewModel;

            // get viewModel.menuItems, observe it for changes
            ObservableList<AddDeviceAction> menuItemsModel = null;
    
            // 0xd is 0x1 | 0x4 | 0x8. The list is re-read when it changed, when a model was set or
            // when everything was invalidated, but not when only the flag changed.
            long flagMask = 0xd;
            if ((dirtyFlags & flagMask) != 0) {
                if (viewModel != null) {
                    menuItemsModel = viewModel.menuItems;
                }

                updateRegistration(0, menuItemsModel);
            }

            // get viewModel.networkSearchEnabled, observe it for changes
            ObservableBoolean networkSearchEnabledModel = null;
    
            // 0xe is 0x2 | 0x4 | 0x8. For example, toggling networkSearchEnabled sets only 0x2.
            // 0x2 & 0xe is nonzero, so the visibility is updated, while 0x2 & 0xd is zero, so the
            // list is left alone.
            flagMask = 0xe;
            int visibility = View.VISIBLE;
            if ((dirtyFlags & flagMask) != 0) {
                if (viewModel != null) {
                    networkSearchEnabledModel = viewModel.networkSearchEnabled;
                }
                // Moves the slot-1 listener to the current flag object. Null is registered when
                // there is no model.
                updateRegistration(1, networkSearchEnabledModel);
                boolean enabled = false;
                if (networkSearchEnabledModel != null) { 
                    enabled = networkSearchEnabledModel.get();
                }
    
                if ((dirtyFlags & flagMask) != 0) {
                    dirtyFlags |= enabled ? 0x20 : 0x10;
                }
                // The container stays VISIBLE only if the flag reads true. A null model or null
                // flag leaves enabled false and gives GONE.
                if (!enabled) {
                    visibility = View.GONE;
                }
            }

            // menuItemsModel is only set inside the branch guarded by this same mask, so the list
            // read above is the one applied.
            if ((dirtyFlags & 0xd) != 0) {
                AddDeviceActionBinder.setAdapterActions(deviceList, menuItemsModel);
            }

            if ((dirtyFlags & 0xe) != 0) {
                fragmentContainer.setVisibility(visibility);
            }
        }
    }
}
