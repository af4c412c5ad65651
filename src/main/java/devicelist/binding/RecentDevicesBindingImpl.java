/*
 * Keeps the recent devices views in step with a SelectDeviceViewModel. A boolean flag decides
 * which of two containers is shown, and a LiveData list of devices is passed to the list view
 * through BindingAdapters.setDevices. Dirty bits record the cause of a rebind: 0x1 for the flag,
 * 0x2 for the device LiveData, 0x4 for a new view model and 0x8 for a full invalidation.
 * executeBindings refreshes only the branches those bits reach and re-registers observers in slots
 * 0 and 1 as it reads them.
 */
package devicelist.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.device.Device;
import app.res.Levels;
import app.res.SelectDeviceViewIds;
import com.dranotia.mobile.selectdevice.BindingAdapters;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

public class RecentDevicesBindingImpl extends RecentDevicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the empty-state label is found by view id; the other views come from binding tags
        // in the layout.
        sViewsWithIds.put(SelectDeviceViewIds.emptyRecentLabel, 4);
    }
    private long mDirtyFlags = -1L;

    public RecentDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4, hold the root container and the four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private RecentDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the visibility flag and 1 for the device LiveData.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ListView) bindings[3]
                );
        this.recentDevicesContainer.setTag(null);
        this.headerContainer.setTag(null);
        this.emptyStateContainer.setTag(null);
        this.recentDevicesList.setTag(null);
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
            // Bit 0x4 lies inside both masks 0xd and 0xe, so a new view model refreshes both the
            // visibility and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(Levels.viewModel);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 also lies in both masks, which makes the first pass after construction a
            // full one.
            mDirtyFlags = 0x8L;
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
        // These slot numbers match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagsObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRecentDevices((LiveData<List<Device>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagsObservable(ObservableBoolean FlagsObservable, int fieldId) {
        // Only Levels.LEVEL_ONE counts as a change; returning true makes the library schedule a
        // rebind.
        if (fieldId == Levels.LEVEL_ONE) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecentDevices(LiveData<List<Device>> RecentDevices, int fieldId) {
        if (fieldId == Levels.LEVEL_ONE) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFlagsIsRecentDevicesVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsRecentDevicesVisible = null;
        boolean viewModelIsRecentDevicesVisibleGet = false;
        com.dranotia.mobile.selectdevice.SelectDeviceViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.util.List<app.device.Device>> viewModelRecentDevices = null;
        int viewModelFlagsIsRecentDevicesVisibleViewVISIBLEViewGONE = 0;
        java.util.List<app.device.Device> viewModelRecentDevicesGetValue = null;

        // 0xf covers all four cause bits; if none is set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so a change to the LiveData alone skips this block: 0x2 &
            // 0xd = 0.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRecentDevicesVisible
                    viewModelIsRecentDevicesVisible = viewModel.isRecentDevicesVisible;
                }
                // With a null view model, null is passed and any earlier observer in slot 0 is
                // removed.
                updateRegistration(0, viewModelIsRecentDevicesVisible);


                if (viewModelIsRecentDevicesVisible != null) {
                    // read viewModel.isRecentDevicesVisible.get()
                    viewModelIsRecentDevicesVisibleGet = viewModelIsRecentDevicesVisible.get();
                }
                // Bits 0x20 and 0x80 mark the true branch and 0x10 and 0x40 the false branch, in
                // the local copy only.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsRecentDevicesVisibleGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.isRecentDevicesVisible.get() ? View.GONE : View.VISIBLE
                viewModelFlagsIsRecentDevicesVisibleViewGONEViewVISIBLE = ((viewModelIsRecentDevicesVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isRecentDevicesVisible.get() ? View.VISIBLE : View.GONE
                viewModelFlagsIsRecentDevicesVisibleViewVISIBLEViewGONE = ((viewModelIsRecentDevicesVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is 0x2 | 0x4 | 0x8, so a change to the flag alone skips the list: 0x1 & 0xe = 0.
            if((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recentDevices
                        viewModelRecentDevices = viewModel.getRecentDevices();
                    }
                    // As with any data-binding LiveData, updates reach onFieldChange only while a
                    // lifecycle owner is set on the binding.
                    updateLiveDataRegistration(1, viewModelRecentDevices);


                    // getValue() is null until the LiveData holds a value, and that null is passed
                    // on to the adapter.
                    if (viewModelRecentDevices != null) {
                        // read viewModel.recentDevices.getValue()
                        viewModelRecentDevicesGetValue = viewModelRecentDevices.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With the flag true, recentDevicesContainer is set to GONE and emptyStateContainer to
            // VISIBLE; with the flag false or unreadable, it is the reverse, so the two containers
            // always get opposite values.
            this.recentDevicesContainer.setVisibility(viewModelFlagsIsRecentDevicesVisibleViewGONEViewVISIBLE);
            this.emptyStateContainer.setVisibility(viewModelFlagsIsRecentDevicesVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for any of 0x2, 0x4 or 0x8 and passes the current list, or null.
            BindingAdapters.setDevices(this.recentDevicesList, viewModelRecentDevicesGetValue);
        }
    }
}
