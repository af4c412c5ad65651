/*
 * Backs a layout with a page grid, a bottom bar with cancel and delete buttons, and a progress
 * layout with a bar and a title. It maps the seven ids in sViewsWithIds to slots 1 to 7 around the
 * RelativeLayout root at slot 0. The constructor passes these views to the superclass and never
 * writes to them afterwards. setVariable accepts any id and onFieldChange ignores every change, so
 * all updates to these views come from code outside this class.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.NavActionIds;

/**
 * Holds the progress layout's views. No values are bound, so executeBindings() only clears the dirty flags.
 */
public class ScanPreviewProgressBindingImpl extends FragmentScanPreviewDeleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(NavActionIds.grid_scan_items, 1);
        sViewsWithIds.put(NavActionIds.bottom_bar, 2);
        sViewsWithIds.put(NavActionIds.btn_cancel, 3);
        sViewsWithIds.put(NavActionIds.btn_delete, 4);
        sViewsWithIds.put(NavActionIds.rl_progress, 5);
        sViewsWithIds.put(NavActionIds.progressBar, 6);
        sViewsWithIds.put(NavActionIds.progressTitle, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits start set, so hasPendingBindings() reports pending work until the first executeBindings() clears them.
     */
    private long mDirtyFlags = -1L; // initialize

    public ScanPreviewProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScanPreviewProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: bottom bar 2, cancel 3, delete 4, grid 1,
        // progress bar 6, title 7, progress layout 5.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (Button) bindings[3], (Button) bindings[4],
                (RecyclerView) bindings[1], (ProgressBar) bindings[6], (TextView) bindings[7], (RelativeLayout) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings returning true until executeBindings
            // runs.
            mDirtyFlags = 0x2L;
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
        // Zeroing the mask under the lock matches the lock taken in invalidateAll and
        // hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
