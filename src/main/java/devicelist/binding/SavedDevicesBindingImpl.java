/*
 * Feeds a SelectDeviceViewModel's saved devices LiveData into the list view through
 * BindingAdapters.setDeviceList. The dirty mask uses 0x1 for a LiveData change, 0x2 for a new view
 * model and 0x4 for a full invalidation. Any of these makes executeBindings re-read the view
 * model, re-register slot 0 on the LiveData and push the current value to the list.
 */
package devicelist.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.device.Device;
import app.res.Levels;
import com.dranotia.mobile.selectdevice.BindingAdapters;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

public class SavedDevicesBindingImpl extends SavedDevicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; both are found through the layout's binding tags.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public SavedDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container and 1 is the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private SavedDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the saved devices LiveData.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ListView) bindings[1]
                );
        this.savedDevicesContainer.setTag(null);
        this.savedDevicesList.setTag(null);
        setRootTag(root);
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
    public void setViewModel(@Nullable SelectDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in the 0x7 mask, so the next pass re-reads the view model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(Levels.viewModel);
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
        if (Levels.viewModel == variableId) {
            setViewModel((SelectDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSavedDevices((LiveData<List<Device>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSavedDevices(LiveData<List<Device>> SavedDevices, int fieldId) {
        // Only Levels.LEVEL_ONE counts as a change; returning true schedules a rebind.
        if (fieldId == Levels.LEVEL_ONE) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so bits set after this point start a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranotia.mobile.selectdevice.SelectDeviceViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.util.List<app.device.Device>> viewModelSavedDevices = null;
        java.util.List<app.device.Device> viewModelSavedDevicesGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.savedDevices
                    viewModelSavedDevices = viewModel.getSavedDevices();
                }
                // With a null view model, null is passed, which drops the slot 0 observer instead
                // of keeping the old LiveData.
                updateLiveDataRegistration(0, viewModelSavedDevices);


                if (viewModelSavedDevices != null) {
                    // read viewModel.savedDevices.getValue()
                    viewModelSavedDevicesGetValue = viewModelSavedDevices.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A LiveData with no value yet is passed as a null list.
            BindingAdapters.setDeviceList(this.savedDevicesList, viewModelSavedDevicesGetValue);
        }
    }
}
