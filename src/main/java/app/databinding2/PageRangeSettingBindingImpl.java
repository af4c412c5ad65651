/*
 * Shows the text of a PageRangeSettingViewModel's observable pageRangeLabel string in the layout's
 * value view. Setting the model, a change of that string, or invalidateAll each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the flags under the lock,
 * registers the current observable in slot 0 and copies its value into rangeValue. onFieldChange
 * turns changes reported by the superclass into bit 0, so every path meets in the same update.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources3.AppIds;
import app.resources3.BR;
import pagerange.PageRangeSettingViewModel;

public class PageRangeSettingBindingImpl extends PageRangeSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The label view lands in slot 2, and slots 0 and 1 come from the layout's binding tags.
        sViewsWithIds.put(AppIds.tv_page_range_lbl, 2);
    }

    // bit 0: label value changed, bit 1: setting changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public PageRangeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, which match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root
                , 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPageRangeSetting(PageRangeSettingViewModel setting) {
        this.pageRangeSetting = setting;
        synchronized (this) {
            // Bit 1 marks a new view model. Bit 0 comes from label changes and bit 2 from
            // invalidateAll.
            mDirtyFlags |= 2L;
        }
        // Listeners on this binding are notified first, and then executeBindings is scheduled.
        notifyPropertyChanged(BR.setting);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, because bit 2 alone covers every part of the binding.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means that a bit set later in this pass still
            // triggers a new pass.
            mDirtyFlags = 0;
        }

        PageRangeSettingViewModel setting = pageRangeSetting;
        ObservableField<String> label = null;
        String labelText = null;

        // Any of the three bits leads to the same work. For example, a label change gives flags of
        // 1, and 1 & 7 = 1, so the string is read again.
        long dirtyFlagsProcessed = dirtyFlags & 7;

        if (dirtyFlagsProcessed != 0) {
            if (setting != null) {
                label = setting.pageRangeLabel;
            }
            // Slot 0 now watches the current model's label and no longer watches the previous one.
            // Passing null drops the watch.
            updateRegistration(0, label);
            if (label != null) {
                labelText = label.get();
            }
        }


        if (dirtyFlagsProcessed != 0) {
            // The observable's text goes to rangeValue, and nothing here writes to rangeLabel. A
            // null model or value passes null.
            TextViewBindingAdapter.setText(rangeValue, labelText);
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
        if (BR.setting == variableId) {
            // If an object of another type is passed under this id, the cast throws
            // ClassCastException.
            setPageRangeSetting((PageRangeSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 holds the label observable that executeBindings registers.
                return onValueChange((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onValueChange(ObservableField<String> pageRangeViewModelPageRangeLabel, int fieldId) {
        // Only BR._all, an ObservableField change, sets bit 0. Other ids request no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true lets the superclass schedule the rebind that shows the new label.
            return true;
        }
        return false;
    }

    private PageRangeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2], the view mapped by id, becomes rangeLabel and bindings[1] becomes
        // rangeValue, which matches the order of the superclass parameters.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[0],  (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.rangeValue.setTag(null);
        setRootTag(root);
        // The binding starts with a full rebind pending, so the first pass reads whatever model
        // has been set.
        invalidateAll();
    }
}
