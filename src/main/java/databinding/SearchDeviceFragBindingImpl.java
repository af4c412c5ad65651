/*
 * Keeps the device list view in step with the view model's observable list. A new view model, a
 * forced pass or a change inside the list sets a dirty bit. executeBindings then re-registers on
 * the current list and hands it to ListViewBindings.bindDevices. The empty-state text and the root
 * layout are only mapped, not bound to any value here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import app.databinding.SearchDeviceBinding;
import app.device.Device;
import app.resources2.BindingIds;
import devicesearch.ListViewBindings;
import ui.finddevice.FindDeviceViewModel;

/**
 * Binds search_device_frag: the found devices of the view model (searchResults) go to the list's adapter; the
 * fragment switches the views.
 */
public class SearchDeviceFragBindingImpl extends SearchDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private long mDirtyFlags = -1L;

    public SearchDeviceFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 bound views: the root at index 0, the list at 1 and the empty text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchDeviceFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, the searchResults list.
        super(bindingComponent, root, 1
            , (ListView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deviceListView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 forces a pass even when no view model or list change is pending, and it falls
            // inside the 0x7 test.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any id other than viewModel is refused with false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((FindDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FindDeviceViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // 0x1 marks a new view model; the next pass reads the list again from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.searchResults; a change of the list marks it dirty.
        if (localFieldId == 0 && fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a list change during binding
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FindDeviceViewModel viewModel = this.mViewModel;
        ObservableList<Device> searchResults = null;
        // 0x7 = 0x1 (view model set) | 0x2 (forced) | 0x4 (list changed).
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                searchResults = viewModel.searchResults;
            }
            // Moves the listener to the current list; with no view model the slot is left without
            // a listener.
            updateRegistration(0, searchResults);
            // bindDevices is called even with a null list when there is no view model.
            ListViewBindings.bindDevices(this.deviceListView, searchResults);
        }
    }
}
