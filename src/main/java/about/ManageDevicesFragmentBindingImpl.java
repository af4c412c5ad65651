/*
 * Wires the manage devices layout to its view model. The constructor resolves views from the
 * inflated tree, stores them, creates one click listener and marks everything dirty. A click on
 * actionButton goes through callback7 to onItemClick, which calls refresh on the current view
 * model when there is one. Pending work is tracked in mDirtyFlags: invalidateAll and setViewModel
 * set bits, and executeBindings consumes them and attaches the listener.
 */
package about;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.more.BR;
import app.more.Id;
import app.ui.listclick.ItemClickListener;
import app.viewmodels.ManageDevicesViewModel;

public class ManageDevicesFragmentBindingImpl extends ManageDevicesFragmentBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts each view found by these ids at the given index of a six-slot array.
        // Slots 0 and 1 (root scroll view and action button) come from tags on the views instead,
        // which is why the constructor clears those tags with setTag(null).
        sViewsWithIds.put(Id.printersLl, 2);
        sViewsWithIds.put(Id.printersList, 3);
        sViewsWithIds.put(Id.soltaVioLl, 4);
        sViewsWithIds.put(Id.soltaVioList, 5);
    }
    // views
    @NonNull
    private final ScrollView rootScrollView;
    // listeners
    private final View.OnClickListener callback7;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ManageDevicesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ManageDevicesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.ListView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.actionButton.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // listeners
        callback7 = new ItemClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ManageDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManageDevicesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId, @Nullable View view) {
        // callbacks
        ManageDevicesViewModel viewModel = this.viewModel;
        // The field is read once into a local, so a concurrent setViewModel(null) between the
        // check and the call cannot null the reference in use. With no view model, the click does
        // nothing.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.refresh();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so bits set while bindings run
            // are kept for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(callback7);
        }    
    }

}
