/*
 * Binds a layout of an app bar, a label, a tab strip with two tab items and a view pager to a
 * SelectDeviceViewModel, showing or hiding `container` from the view model's
 * `isOtherDevicesVisible` flag. A dirty mask records what changed: bit 0x1 for the observed flag,
 * 0x2 for a new view model and 0x4 for a full invalidation. Setters and the observer callback only
 * set bits and request a rebind. executeBindings later takes the mask under the lock, re-reads the
 * view model, re-registers the observer and applies the visibility.
 */
package devicelist.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import app.res.Levels;
import app.res.SelectDeviceViewIds;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

public class DeviceTabsBinding extends MoreDevicesFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each listed view id to its slot in the array that mapBindings fills, so the
        // constructor can cast slots 1 to 6 to the matching view types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(SelectDeviceViewIds.appbar, 1);
        sViewsWithIds.put(SelectDeviceViewIds.label, 2);
        sViewsWithIds.put(SelectDeviceViewIds.tabs, 3);
        sViewsWithIds.put(SelectDeviceViewIds.recentTabItem, 4);
        sViewsWithIds.put(SelectDeviceViewIds.savedTabItem, 5);
        sViewsWithIds.put(SelectDeviceViewIds.container, 6);
    }
    /**
     * Starts with every bit set, so a binding is pending from construction; the constructor's
     * invalidateAll then replaces the mask with 0x4 alone.
     */
    private long mDirtyFlags = -1L;

    public DeviceTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 through 6, are allocated, one for each view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private DeviceTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model's
        // isOtherDevicesVisible flag.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (com.google.android.material.tabs.TabItem) bindings[4]
                , (com.google.android.material.tabs.TabItem) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                );
        // Clearing the tag used during mapping stops the view being mapped again, and setRootTag
        // lets this binding be found from the root view.
        this.container.setTag(null);
        setRootTag(root);
        // Because 0x4 falls inside the 0x7 mask, the first executeBindings reads everything.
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model; notifyPropertyChanged informs listeners of this
            // binding and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(Levels.viewModel);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops other pending bits, which loses nothing because
            // 0x4 alone makes executeBindings redo all its work.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableBoolean ViewModel, int fieldId) {
        // Only a change reported with Levels.LEVEL_ONE sets bit 0x1 and returns true, which makes
        // the library schedule a rebind.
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
            // Copying and zeroing the mask in one locked step means changes arriving later in this
            // method set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsOtherDevicesVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelIsOtherDevicesVisible = null;
        com.dranotia.mobile.selectdevice.SelectDeviceViewModel viewModel = this.viewModel;
        int viewModelInt8Val = 0;

        // For example, a flag change alone gives 0x1 & 0x7 = 1, so the flag is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.isOtherDevicesVisible
                viewModelIsOtherDevicesVisible = viewModel.isOtherDevicesVisible;
            }
            // Re-registering on every pass follows a swapped view model or flag object; with a
            // null view model, null is passed and any earlier observer in slot 0 is dropped.
            updateRegistration(0, viewModelIsOtherDevicesVisible);


            if (viewModelIsOtherDevicesVisible != null) {
                // read viewModel.isOtherDevicesVisible.get()
                viewModelIsOtherDevicesVisibleGet = viewModelIsOtherDevicesVisible.get();
            }
            // Bit 0x10 marks the visible branch and 0x8 the hidden one, in the local copy only.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsOtherDevicesVisibleGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isOtherDevicesVisible.get() ? View.VISIBLE : View.GONE
                viewModelInt8Val = ((viewModelIsOtherDevicesVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A missing view model or flag leaves the value false, so the container is set to
            // GONE.
            this.container.setVisibility(viewModelInt8Val);
        }
    }
}
