/*
 * Binds the group-jobs layout to two observable fields of the view model: userName in local slot 0
 * and loading in slot 1. When either field changes, onFieldChange sets its dirty bit. setViewModel
 * sets 0x4 so that both fields are re-read and re-registered against the new model.
 * executeBindings recomputes only the values whose bits are set, writes just those views, and
 * attaches the single button listener on a full rebind (0x8).
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.clicks.PositionClickListener;
import group.jobs.GroupJobsViewModel;

/**
 * Shows the signed-in user and the loading state, and sends group-jobs clicks to the view model.
 */
public class GroupJobsBindingImpl extends GroupJobsBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so bindings count as pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GroupJobsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root at 0, then the text, button and progress
        // bar at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GroupJobsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable-field slots that executeBindings fills through
        // updateRegistration.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (Button) bindings[2]
            , (ProgressBar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userNameText.setTag(null);
        this.groupJobsButton.setTag(null);
        // The binding tags have served mapBindings and are cleared.
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        // Schedules the first executeBindings, which reads both fields and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside both masks 0xd and 0xe, so a full rebind refreshes the text, the
            // visibility and the listener.
            mDirtyFlags = 0x8L;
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
            setViewModel((GroupJobsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GroupJobsViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // 0x4 lies in both masks: 0x4 & 0xd and 0x4 & 0xe are each 0x4, so a new view model
            // refreshes both views and moves both field registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; only a whole-object change
        // (BR._all, 0) marks it dirty, and returning true makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0:
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Taking and clearing the flags under the lock keeps changes that arrive during the
            // bind for the next pass.
            mDirtyFlags = 0;
        }
        GroupJobsViewModel viewModel = mViewModel;
        String userName = null;
        // GONE is the default, so a missing view model or loading field hides the progress bar.
        int progressVisibility = android.view.View.GONE;

        // 0x1 user name, 0x2 loading, 0x4 view model, 0x8 full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 together; if only loading changed, 0x2 & 0xd is 0 and the
            // name is not re-read.
            ObservableField<String> userNameField = null;
            if (viewModel != null) {
                userNameField = viewModel.userName;
            }
            // Moves slot 0's listener to the current field, or drops it when the field is null, so
            // later set() calls on userName reach onFieldChange.
            updateRegistration(0, userNameField);
            if (userNameField != null) {
                userName = userNameField.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe is 0x2, 0x4 and 0x8 together, so this block skips a change that touched only the
            // user name.
            ObservableField<Boolean> loadingField = null;
            if (viewModel != null) {
                loadingField = viewModel.loading;
            }
            // Moves slot 1's listener to the current loading field in the same way.
            updateRegistration(1, loadingField);
            // No value yet counts as not loading.
            if (loadingField != null && Boolean.TRUE.equals(loadingField.get())) {
                progressVisibility = android.view.View.VISIBLE;
            }
        }
        // Writes use the same masks as the reads, so a view is only touched when its value was
        // recomputed and the null or GONE defaults never overwrite a current value.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, userName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.groupJobsButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        GroupJobsViewModel viewModel = mViewModel;
        // The source id is not checked because only one listener, id 2, is attached.
        if (viewModel != null) {
            viewModel.fireGroupJobsEvent();
        }
    }
}
