/*
 * Keeps the progress bar in step with the view model's isLoading flag and wires the refresh
 * button. setViewModel, onFieldChange and invalidateAll record changes as bits in mDirtyFlags, and
 * each asks the framework to rebind. executeBindings later takes and clears those bits and updates
 * only what they mark. The flags are read and written under the object's lock, because changes can
 * be recorded while a rebind is pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import app.clicks.PositionClickListener;
import login.LoginCodeViewModel;

/**
 * Shows the loading state and sends refresh clicks to the view model; the code texts are set by the fragment.
 */
public class LoginCodeBindingImpl extends LoginCodeBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public LoginCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the number of views gathered: index 0 is the root layout, and 1 to 5 are
        // the views passed to the base constructor in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoginCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, holds the observed isLoading value.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (ProgressBar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.refreshButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 4);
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
            setViewModel((LoginCodeViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoginCodeViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isLoading. Only a change reported for the whole value marks bit 0x1 and
        // answers true, which makes the framework schedule a rebind.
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
            // Taking and clearing the flags together means a change recorded during this rebind
            // sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginCodeViewModel viewModel = mViewModel;
        int progressVisibility = android.view.View.GONE;

        // 0x1 isLoading, 0x2 view model, 0x4 full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean isLoading = null;
            if (viewModel != null) {
                isLoading = viewModel.isLoading;
            }
            // Moves the slot-0 listener to the current view model's flag, or drops it when there
            // is no view model, so a replaced view model no longer drives this view.
            updateRegistration(0, isLoading);
            if (isLoading != null && isLoading.get()) {
                progressVisibility = android.view.View.VISIBLE;
            }
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.refreshButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time; with none bound, the click does nothing.
        LoginCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.triggerRefresh();
        }
    }
}
