/*
 * Shows the preview's content layout only while the view model reports it is not empty. Setting
 * the view model, or a change to isEmpty, sets a dirty bit and requests a rebind. executeBindings
 * then takes the bits under a lock, rereads isEmpty, re-registers it as local field id 0 and sets
 * the content layout's visibility. The progress overlay, grid and buttons are only looked up by id
 * and are never changed here.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.resources6.BR;
import app.resources6.NavActionIds;
import app.scan.ui.ScanPreviewViewModel;

/**
 * Hides the content layout while the preview is empty. Bits in mDirtyFlags: 0x1 isEmpty, 0x2 view
 * model, 0x4 full rebind; 0x8 and 0x10 are set only on the local copy in executeBindings() to record the branch
 * taken.
 */
public class FragmentScanPreviewBindingImpl extends FragmentScanPreviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id table for the six views without binding expressions, in slots 2 to 7; slots 0 and 1 are
     * the root and the content layout, found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(NavActionIds.grid_scan_items, 2);
        sViewsWithIds.put(NavActionIds.btn_save, 3);
        sViewsWithIds.put(NavActionIds.btn_share, 4);
        sViewsWithIds.put(NavActionIds.rl_progress, 5);
        sViewsWithIds.put(NavActionIds.progressBar, 6);
        sViewsWithIds.put(NavActionIds.progressTitle, 7);
    }
    /**
     * Starts with all bits set until invalidateAll() at the end of the constructor replaces them
     * with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CoordinatorLayout mboundView0;

    public FragmentScanPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentScanPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, isEmpty, handled as local field id 0 in onFieldChange().
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first pass has every view field assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so a full rebind rereads isEmpty and resets the
            // visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel; a value of the wrong type fails in the
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ScanPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the isEmpty flag registered in executeBindings.
                return onChangeViewModelLoading(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        // Returning true makes the library request the rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ScanPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x7 mask, so the next pass observes the new model's isEmpty
            // instead of the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so bits set during the pass schedule a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsEmptyViewGoneViewVISIBLE = 0;
        ScanPreviewViewModel viewModel = mViewModel;
        boolean viewModelIsEmptyGet = false;
        ObservableBoolean viewModelIsEmpty = null;

        // Every bit is in 0x7, so any pending change rereads the flag. Example: isEmpty true gives
        // bit 0x10 and GONE; false gives 0x8 and VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty();
                }
            // Registering null drops the listener on any earlier isEmpty flag.
            updateRegistration(0, viewModelIsEmpty);


                // A missing view model or flag leaves the value false, so the content stays
                // VISIBLE.
                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }

                if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelIsEmptyGet) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }


                // read viewModel.isEmpty.get ? View.GONE : View.VISIBLE
                viewModelIsEmptyViewGoneViewVISIBLE = viewModelIsEmptyGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.contentLayout.setVisibility(viewModelIsEmptyViewGoneViewVISIBLE);
        }
    }
}
