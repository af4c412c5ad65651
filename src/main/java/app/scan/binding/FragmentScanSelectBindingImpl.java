/*
 * Backs the scanner selection screen with five slots: the RelativeLayout root at index 0, and the
 * device list, empty view, progress layout and progress bar at 1 to 4, as mapped in sViewsWithIds.
 * setVariable returns true for every id, and executeBindings only resets the dirty mask. Every
 * change to these views therefore comes from code that holds the public fields.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.NavActionIds;

/**
 * Binds no values. localFieldCount is 0 and onFieldChange() ignores every change.
 */
public class FragmentScanSelectBindingImpl extends FragmentScanSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(NavActionIds.scanner_device_list, 1);
        sViewsWithIds.put(NavActionIds.empty_view, 2);
        sViewsWithIds.put(NavActionIds.rl_progress, 3);
        sViewsWithIds.put(NavActionIds.progressBar, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with all bits set. The constructor then sets it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L; // initialize

    public FragmentScanSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentScanSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the empty view comes from slot 2,
        // the progress bar from 4, the progress layout from 3 and the list from 1.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ProgressBar) bindings[4],
                (RelativeLayout) bindings[3], (RecyclerView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask under the lock makes hasPendingBindings return false until the next
        // call to invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
