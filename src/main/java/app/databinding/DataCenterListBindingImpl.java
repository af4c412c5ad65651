/*
 * Fills the device list with one of two gateway lists: when the empty-state flag is true it shows
 * the LorsaRo view model's gatewayList, otherwise the server-info model's gatewayList. Setters and
 * observed-field callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the flags, picks the source list, registers an observer on that list's
 * field and hands the list to BindingAdapter.setDataCenterServers. Local field slot 0 watches the
 * view model list and slot 1 the server-info list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.datacenter.BindingAdapter;
import app.lorsaro.LorsaRoViewModel;
import app.gateway.ServerGateway;
import app.resources2.BindingIds;
import app.serverinfo.ServerInfoViewModel;

public class DataCenterListBindingImpl extends DataCenterListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 view-model list changed, 0x2 server-info list changed, 0x4 empty-state flag set,
     * 0x8 server-info model set, 0x10 view model set, 0x20 full invalidate; 0x40 and 0x80 are only
     * added to the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;

    public DataCenterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DataCenterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable field slots that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[1]
            );
        this.deviceList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.showEmptyState == variableId) {
            setShowEmptyState((Boolean) variable);
        }
        else if (BindingIds.lorsaRoModel == variableId) {
            setViewModel((LorsaRoViewModel) variable);
        }
        else if (BindingIds.dataCenterModel == variableId) {
            setDataCenterModel((ServerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration in executeBindings, so each cast
        // matches the field registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilteredItems((androidx.databinding.ObservableField<List<ServerGateway>>) object, fieldId);
            case 1 :
                return onChangeDataCenterModelItems((androidx.databinding.ObservableField<List<ServerGateway>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilteredItems(androidx.databinding.ObservableField<List<ServerGateway>> ViewModelFilteredItems, int fieldId) {
        // Only a change to the whole field (BindingIds.all) counts; other property ids are ignored
        // and reported as not handled.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCenterModelItems(androidx.databinding.ObservableField<List<ServerGateway>> DataCenterModelItems, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShowEmptyState(Boolean ShowEmptyState) {
        this.mShowEmptyState = ShowEmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.showEmptyState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(LorsaRoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // The id notified here is lorsaRoModel, not viewModel. Property listeners must watch
        // that id.
        notifyPropertyChanged(BindingIds.lorsaRoModel);
        super.requestRebind();
    }
    @Override
    public void setDataCenterModel(ServerInfoViewModel DataCenterModel) {
        this.mDataCenterModel = DataCenterModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.dataCenterModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showEmptyState = mShowEmptyState;
        ServerInfoViewModel dataCenterModel = mDataCenterModel;
        LorsaRoViewModel viewModel = mViewModel;
        boolean showEmptyStateValue = false;
        List<ServerGateway> dataCenterModelItems = null;
        List<ServerGateway> viewModelFilteredItems = null;
        List<ServerGateway> deviceListItems = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // A null empty-state flag unboxes to false, which selects the server-info list.
            showEmptyStateValue = ViewDataBinding.safeUnbox(showEmptyState);
            if ((dirtyFlags & 0x3fL) != 0) {
                // marks which of the two lists is read below
                if (showEmptyStateValue) {
                    // For example, after setShowEmptyState(true) the flags hold 0x4, the flag is
                    // true, 0x80 is added, and only the view model's list field is read and
                    // registered.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.ObservableField<List<ServerGateway>> dataCenterModelItemsField = null;
            if (dataCenterModel != null) {
                dataCenterModelItemsField = dataCenterModel.gatewayList;
            }
            // Registering slot 1 routes later changes of this field to
            // onChangeDataCenterModelItems; with no model both the field and the list stay null.
            updateRegistration(1, dataCenterModelItemsField);
            if (dataCenterModelItemsField != null) {
                dataCenterModelItems = dataCenterModelItemsField.get();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.ObservableField<List<ServerGateway>> viewModelFilteredItemsField = null;
            if (viewModel != null) {
                viewModelFilteredItemsField = viewModel.gatewayList;
            }
            updateRegistration(0, viewModelFilteredItemsField);
            if (viewModelFilteredItemsField != null) {
                viewModelFilteredItems = viewModelFilteredItemsField.get();
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // Any dirty bit rebinds the list; the branch that was not read leaves its list null,
            // so the ternary picks the one that was fetched.
            deviceListItems = showEmptyStateValue ? viewModelFilteredItems : dataCenterModelItems;
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // A null list is still passed on, for example when the chosen model is unset.
            BindingAdapter.setDataCenterServers(this.deviceList, deviceListItems);
        }
    }
}
