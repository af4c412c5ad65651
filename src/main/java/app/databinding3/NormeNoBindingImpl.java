/*
 * Makes the progress bar visible only while the view model's loading field holds true.
 * setViewModel, onFieldChange and invalidateAll record changes as bits in mDirtyFlags under the
 * object's lock and ask for a rebind. executeBindings takes and clears the bits, and rewrites the
 * visibility when any of them is set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.normeno.NormeNoViewModel;

/**
 * Shows the progress bar while the view model is loading.
 */
public class NormeNoBindingImpl extends NormeNoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private long mDirtyFlags = -1L;

    public NormeNoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the root layout at index 0 and the progress bar at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NormeNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((NormeNoViewModel) variable);
        }
        else {
            // Returns false for any id but the view model's.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NormeNoViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the loading field. A whole-value change sets bit 0x1 and returns true, so a
        // rebind is scheduled.
        switch (localFieldId) {
            case 0:
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NormeNoViewModel viewModel = mViewModel;
        // GONE is the starting value, so a missing view model or field hides the bar; for example,
        // a field set to true gives VISIBLE, and false gives GONE.
        int progressVisibility = android.view.View.GONE;

        // 0x1 loading, 0x2 view model, 0x4 full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Boolean> loading = null;
            if (viewModel != null) {
                loading = viewModel.loading;
            }
            // Re-registering on each pass keeps the listener on the current view model's field;
            // with no view model, the listener is removed.
            updateRegistration(0, loading);
            // No value yet counts as not loading.
            if (loading != null && Boolean.TRUE.equals(loading.get())) {
                progressVisibility = android.view.View.VISIBLE;
            }
            this.progressBar.setVisibility(progressVisibility);
        }
    }
}
