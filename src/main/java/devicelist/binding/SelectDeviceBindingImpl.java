/*
 * Wires the select-device screen's action button to SelectDeviceViewModel.requestAddDevice through
 * an IndexClickListener with source id 1. No observable fields are registered, so onFieldChange
 * always returns false. This class requests a rebind itself only from setViewModel and
 * invalidateAll. mDirtyFlags uses bit 1 for the view model and bit 2 for a full refresh.
 */
package devicelist.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.Levels;
import app.res.SelectDeviceViewIds;

import listeners.IndexClickListener;

import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

public class SelectDeviceBindingImpl extends SelectDeviceBinding implements IndexClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback3;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // The toolbar and both fragment containers are found by id at indexes 2 to 4. Index 0 is
        // the root LinearLayout and index 1 is the action button.
        sViewsWithIds.put(SelectDeviceViewIds.toolbar, 2);
        sViewsWithIds.put(SelectDeviceViewIds.fragment_container1, 3);
        sViewsWithIds.put(SelectDeviceViewIds.fragment_container2, 4);
    }

    public SelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1],
                (FrameLayout) bindings[3], (FrameLayout) bindings[4],
                (Toolbar) bindings[2]);

        this.actionButton.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Created once per binding, and the same listener object is reattached on every full
        // refresh.
        this.mCallback3 = new IndexClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SelectDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(Levels.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 2 so the next pass reattaches the click listener.
            this.mDirtyFlags = 2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time, so a view model set after the listener was attached
        // is still used. A click with no view model does nothing, and sourceId is ignored.
        SelectDeviceViewModel vm = this.viewModel;
        boolean vmNotNull = vm != null;
        if (vmNotNull) {
            vm.requestAddDevice();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only bit 2 attaches the listener. setViewModel sets bit 1 alone, which needs no view
        // work because the click handler looks up the view model itself.
        if ((dirtyFlags & 2L) != 0L) {
            this.actionButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
}
