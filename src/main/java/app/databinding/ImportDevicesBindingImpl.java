/*
 * Binds the itemList of an ImportDeviceViewModel to the device ListView. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits, moves a listener onto the current list and hands the list to
 * AddDeviceActionBinder.setAdapterActions. A change in the list's contents arrives through
 * onFieldChange, while a new model arrives through setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.adddevice.AddDeviceAction;
import app.adddevice.AddDeviceActionBinder;
import app.resources2.BindingIds;
import app.resources2.ViewIds;
import importdevice.ImportDeviceViewModel;

public class ImportDevicesBindingImpl extends ImportDevicesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that have no binding expression their slots in the mapBindings array:
     * other_container is slot 2 and tvOther is slot 3. Slot 0 is the root and slot 1 the device
     * list, so the array size passed below is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.other_container, 2);
        sViewsWithIds.put(ViewIds.tvOther, 3);
    }

    // views
    private final LinearLayout rootLayout;

    // data binding
    private long mDirtyFlags = -1L;

    public ImportDevicesBindingImpl(DataBindingComponent inComponent, View inRoot) {
        this(inComponent, inRoot, ViewDataBinding.mapBindings(inComponent, inRoot, 4, sIncludes, sViewsWithIds));
    }
    private ImportDevicesBindingImpl(DataBindingComponent inComponent, View inRoot, Object[] inBindings) {
        // A local field count of 1 reserves registration slot 0, which watches the model's item
        // list.
        super(inComponent, inRoot, 1, (ListView) inBindings[1], (LinearLayout) inBindings[2], (TextView) inBindings[3]);

        deviceList.setTag(null);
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
            // Assigning instead of OR-ing is enough here, because executeBindings reacts to any
            // bit in mask 0x7.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ImportDeviceViewModel inModel) {
        this.viewModel = inModel;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ImportDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDeviceChanged((ObservableList<AddDeviceAction>) object, fieldId);
        }
        return false;
    }

    private boolean onDeviceChanged(ObservableList<AddDeviceAction> inDevices, int inFieldId) {
        // Only the _all field id marks the list dirty. Any other id returns false and leaves the
        // flags untouched.
        if (inFieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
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
        // The flags are read and cleared under the lock. A change that arrives during this pass
        // therefore sets new bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        {
            ObservableList<AddDeviceAction> actionsModel = null;
            ImportDeviceViewModel viewModel = this.viewModel;

            long flagMask = 0x7;
            if ((dirtyFlags & flagMask) != 0) {
                // get viewModel.itemList, observe it for changes
                if (viewModel != null) {
                    actionsModel = viewModel.itemList;
                }
                // Moves the slot-0 listener to the current list. With no model, null is registered
                // and null is passed to the adapter binder.
                updateRegistration(0, actionsModel);
                if ((dirtyFlags & flagMask) != 0) {
                    AddDeviceActionBinder.setAdapterActions(deviceList, actionsModel);
                }
            }
        }
    }
}
