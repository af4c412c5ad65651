/*
 * Wires the login-code layout: the constructor takes the root and four views from mapBindings and
 * gives each button a PositionClickListener with its own source id. mDirtyFlags records pending
 * work, with 0x1 for a new view model and 0x2 for a full rebind. executeBindings acts only on 0x2
 * and attaches the two listeners. Clicks arrive in onItemClick, which reads whichever view model
 * is current at that moment.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.alrilia.AlriLiaViewModel;
import app.clicks.PositionClickListener;

/**
 * Sends the refresh and QR clicks to the view model; the code texts are set by the fragment.
 */
public class AlriLiaFragmentBindingImpl extends AlriLiaFragmentBinding implements PositionClickListener.Callback {

    /**
     * With no included layouts and no id-only views, mapBindings finds all five views through
     * their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public AlriLiaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of bound views, so bindings holds indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AlriLiaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each binding tag has already been read by mapBindings, so the tags are cleared.
        this.mboundView0.setTag(null);
        this.loginCodeValue.setTag(null);
        this.loginCodeTimeout.setTag(null);
        this.refreshButton.setTag(null);
        this.qrButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 3);
        // Ids 3 and 4 match the bindings indexes of the refresh and QR buttons and select their
        // branches in onItemClick.
        mCallback2 = new PositionClickListener(this, 4);
        // Schedules the first executeBindings, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops a pending 0x1, which executeBindings never reads.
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
        // Any id other than BR.viewModel returns false, telling the caller this binding has no
        // such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AlriLiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AlriLiaViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // executeBindings never tests 0x1; onItemClick reads mViewModel at click time, so a
            // new view model takes effect without rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields (local field count 0), so field changes never cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a flag set during the bind waits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners never change, so they are attached on a full rebind only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.refreshButton.setOnClickListener(mCallback1);
            this.qrButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        AlriLiaViewModel viewModel = mViewModel;
        // A click before a view model is set does nothing.
        if (viewModel == null) {
            return;
        }
        // Any other source id does nothing.
        switch (sourceId) {
            case 3:
                viewModel.triggerRefresh();
                break;
            case 4:
                viewModel.triggerQrClick();
                break;
        }
    }
}
