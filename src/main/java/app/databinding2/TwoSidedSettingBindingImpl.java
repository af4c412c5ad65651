/*
 * Writes the selected value of a TwoSidedSettingViewModel into a text view. Unlike the other
 * setting bindings, it observes no field: it reads the value through a plain getter. The view
 * therefore changes only when setViewModel or invalidateAll sets a dirty bit and requests a
 * rebind. executeBindings then clears the flags under the lock and, if any bit was set, copies
 * getSelectedValue into valueText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.duplex.TwoSidedSettingViewModel;
import app.resources3.AppIds;
import app.resources3.BR;

public class TwoSidedSettingBindingImpl extends TwoSidedSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.tv_paper_lbl, 2);
        // These ids map to slots 2 and 3, and slots 0 and 1 come from the layout's binding tags.
        sViewsWithIds.put(AppIds.two_sided_dropdown, 3);
    }

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public TwoSidedSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, which match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(TwoSidedSettingViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 0 marks a new model, and invalidateAll uses bit 1.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, because bit 1 alone covers everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a later setViewModel sets a
            // fresh bit for another pass.
            mDirtyFlags = 0;
        }

        TwoSidedSettingViewModel vm = viewModel;
        String selectedValue = null;

        // There are only two bits, so the mask is 3. For example, after setViewModel the flags are
        // 1, and 1 & 3 = 1.
        long dirtyFlagsProcessed = dirtyFlags & 3;

        // With a null model, selectedValue stays null and null is written.
        if ((dirtyFlagsProcessed != 0) && (vm != null)) {
            selectedValue = vm.getSelectedValue();
        }

        if (dirtyFlagsProcessed != 0) {
            // A change inside the model after this pass does not show until the next setViewModel
            // or invalidateAll, because nothing is registered to report it.
            TextViewBindingAdapter.setText(valueText, selectedValue);
        }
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
        if (BR.viewModel == variableId) {
            setViewModel((TwoSidedSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, and the local field count is 0, so there is never
        // anything to report.
        return false;
    }

    private TwoSidedSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor: bindings[2] and bindings[1] are text
        // views, and bindings[3] and bindings[0] are layouts.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],  (TextView) bindings[1],  (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
        );
        this.valueText.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // The binding starts with a full rebind pending, so the first pass writes the current
        // value, or null if no model is set.
        invalidateAll();
    }
}
