/*
 * Keeps the text of usernameField in step with the username ObservableField of a
 * BriroTiaUsernameViewModel. setModel and setVariable store the model, mark bit 0x2 and request a
 * rebind. A change on the watched field arrives through onFieldChange and marks bit 0x1.
 * executeBindings then takes and clears all bits under the lock, re-registers slot 0 on the
 * current field and writes its value. Every path therefore ends in the same single text update.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources3.BR;
import app.brirotia.BriroTiaUsernameViewModel;

/**
 * Shows BriroTiaUsernameViewModel.username in usernameField. Bits: 0x1 username changed, 0x2 model
 * replaced, 0x4 full refresh.
 */
public class ClearableEditBindingImpl extends BriroTiaUsernameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to the full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;
    public ClearableEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the root LinearLayout and index 1 the ClearableEditText.
        // Both are found by tag, since no views are mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClearableEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 watches the username field registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.dranotia.mobile.common.ui.text.ClearableEditText) bindings[1]
            );
        this.usernameLayout.setTag(null);
        this.usernameField.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, which the 0x7 mask in executeBindings includes, so the first pass writes
        // the text even if no model was ever set.
        invalidateAll();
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and routed to setModel; any other id returns false and
        // leaves the binding untouched.
        if (BR.viewModel == variableId) {
            setModel((BriroTiaUsernameViewModel) variable);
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
                return onChangeFieldText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldText(androidx.databinding.ObservableField<java.lang.String> FieldText, int fieldId) {
        // Only whole-object notifications count, which is what ObservableField.set sends. Other
        // property ids return false, and no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(BriroTiaUsernameViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String clearableEditTextReadfieldTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> FieldText = null;
        BriroTiaUsernameViewModel viewModel = this.model;

        // 0x7 covers all three bits, so any change re-reads the whole chain. With a null model or
        // field the value stays null and the text is set from null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    FieldText = viewModel.username;
                }
                // Points slot 0 at the current field, so a replaced model's old field stops
                // triggering rebinds; a null argument leaves the slot unwatched.
                updateRegistration(0, FieldText);

                if (FieldText != null) {
                    // read viewModel.username.get()
                    clearableEditTextReadfieldTextGetValue = FieldText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.usernameField, clearableEditTextReadfieldTextGetValue);
        }
    }
}
