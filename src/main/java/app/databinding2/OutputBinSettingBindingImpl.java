/*
 * Shows the output bin selected in an OutputBinSettingViewModel in a text view inside the root
 * layout. A new model, a change of the model's observable outputBin string, or invalidateAll each
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then clears the flags under the
 * lock, registers the current observable in slot 0 and writes its value to the text view. No view
 * is looked up by id: mapBindings finds both views from the layout's tags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources3.BR;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingViewModel;

public class OutputBinSettingBindingImpl extends OutputBinSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView outputBinValue;

    // holds the bitfield.
    private long mDirtyFlags = -1L;

    public OutputBinSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: bindings[0] holds the root layout and bindings[1] the value text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setOutputBinSetting(OutputBinSettingViewModel outputBinSetting) {
        this.outputBinSetting = outputBinSetting;
        synchronized (this) {
            // Bit 1 marks a new view model. Bit 0 comes from value changes and bit 2 from
            // invalidateAll.
            mDirtyFlags |= 2L;
        }
        // Listeners on this binding are notified first, and then executeBindings is scheduled.
        notifyPropertyChanged(BR.setting);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops bits 0 and 1, since bit 2 alone already forces the full pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the same lock means that a change arriving during this pass
            // sets a fresh bit for a later pass.
            mDirtyFlags = 0;
        }

        OutputBinSettingViewModel outputBinSetting = this.outputBinSetting;
        ObservableField<String> selectedValue = null;
        String selectedValueText = null;

        // For example, after a new model the flags are 2, and 2 & 7 = 2 is nonzero, so the
        // observable is fetched again and registered again.
        long dirtyFlagsProcessed = dirtyFlags & 7;

        if (dirtyFlagsProcessed != 0) {
            if (outputBinSetting != null) {
                selectedValue = outputBinSetting.outputBin;
            }
            // Slot 0 then watches the new model's field and stops watching the old one. With a
            // null model, the slot holds nothing.
            updateRegistration(0, selectedValue);
            if (selectedValue != null) {
                selectedValueText = selectedValue.get();
            }
        }

        if (dirtyFlagsProcessed != 0) {
            // A null model or a null value leaves the text as null.
            TextViewBindingAdapter.setText(outputBinValue, selectedValueText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onValueChange(ObservableField<String> outputBinSettingViewModelOutputBinSelected, int fieldId) {
        // Only BR._all, an ObservableField change, sets bit 0. Other ids request no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true lets the superclass schedule the rebind that reads the new value.
            return true;
        }
        return false;
    }

    private OutputBinSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        // Assigned before invalidateAll, so executeBindings never sees it unset.
        this.outputBinValue = (TextView) bindings[1];
        // The tags of the value view and of the root layout are cleared once mapping is done.
        this.outputBinValue.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding starts with a full rebind pending, so the first pass picks up any model set
        // before it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.setting == variableId) {
            // If an object of another type is passed under this id, the cast throws
            // ClassCastException.
            setOutputBinSetting((OutputBinSettingViewModel) variable);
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
                // Slot 0 is the observable that executeBindings registers, and it is the only slot
                // in use.
                return onValueChange((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
}
