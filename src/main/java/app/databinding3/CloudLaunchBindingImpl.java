/*
 * Wires the cloud-launch layout: the constructor takes the root and two buttons from mapBindings
 * and gives each button a PositionClickListener with ids 1 and 2. mDirtyFlags uses 0x1 for a new
 * view model and 0x2 for a full rebind, and executeBindings attaches the listeners only on 0x2.
 * onItemClick turns the source id into a login or skip call on the view model current at click
 * time.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.clicks.PositionClickListener;
import com.dranotia.mobile.normeno.cloudlaunch.CloudLaunchViewModel;

/**
 * Routes the login and skip button clicks to the view model.
 */
public class CloudLaunchBindingImpl extends CloudLaunchBinding implements PositionClickListener.Callback {

    /**
     * With no included layouts and no id-only views, all three views are found through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, so bindings count as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CloudLaunchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array: the root at 0 and the two buttons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CloudLaunchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags have served mapBindings and are cleared.
        this.mboundView0.setTag(null);
        this.loginButton.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Source ids 1 and 2 equal the buttons' bindings indexes and are matched in onItemClick.
        mCallback2 = new PositionClickListener(this, 2);
        // Schedules the first executeBindings so the click listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces a pending 0x1, which costs nothing because executeBindings only
            // reads 0x2.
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
        // Returns false for any other variable id, so a caller can tell the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((CloudLaunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CloudLaunchViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // Only 0x1 is set, so the listeners are not reattached; clicks pick up the new view
            // model because onItemClick reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps flags set during the bind for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners never change, so they are attached on a full rebind only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.loginButton.setOnClickListener(mCallback1);
            this.skipButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        CloudLaunchViewModel viewModel = mViewModel;
        // A click before a view model is set does nothing.
        if (viewModel == null) {
            return;
        }
        // Source ids other than 1 and 2 are ignored.
        switch (sourceId) {
            case 1:
                viewModel.onLoginButtonPressed();
                break;
            case 2:
                viewModel.onSkipPressed();
                break;
        }
    }
}
