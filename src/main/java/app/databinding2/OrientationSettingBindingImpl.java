/*
 * Binds an orientation view model to its layout by showing the text of the model's observable
 * orientation string. Setting the model, a change of that observable, or invalidateAll each sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the lock, registers the current observable in slot 0 and copies its value into the label.
 * onFieldChange is the path by which the superclass reports observable changes back into the
 * flags, so all three bits feed one shared update path.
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
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingViewModel;

public class OrientationSettingBindingImpl extends OrientationSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these ids land in slots 2 and 3 of the bindings array, and slots 0 and 1 are
        // filled from the layout's binding tags.
        sViewsWithIds.put(AppIds.orientationTv, 2);
        sViewsWithIds.put(AppIds.orientationSelectionLl, 3);
    }

    // bit 0: selected value changed, bit 1: setting changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public OrientationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, which match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setOrientationSetting(OrientationSettingViewModel setting) {
        this.orientationSetting = setting;
        synchronized (this) {
            // Bit 1 marks a new view model. A change of the observable's value uses bit 0, and
            // invalidateAll uses bit 2.
            mDirtyFlags |= 2L;
        }
        // Listeners on this binding learn of the new model, and then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.setting);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 2 alone stands for everything and the
            // other bits need not survive.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a flag set while the rest of
            // this method runs schedules a new pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OrientationSettingViewModel setting = orientationSetting;
        ObservableField<String> selectedValue = null;
        String selectedValueText = null;

        // The mask keeps bits 0 to 2, and any of them leads to the same work. For example, flags
        // of 1 after a value change give 1 & 7 = 1, so the text is read again.
        long dirtyFlagsProcessed = dirtyFlags & 7;

        if (dirtyFlagsProcessed != 0) {
            if (setting != null) {
                selectedValue = setting.getOrientation();
            }
            // Registering in slot 0 replaces the previous observable, so the new model's field is
            // watched and the old one is no longer watched. Passing null drops the watch.
            updateRegistration(0, selectedValue);
            if (selectedValue != null) {
                selectedValueText = selectedValue.get();
            }
        }


        if (dirtyFlagsProcessed != 0) {
            // With a null model or a null value, selectedValueText stays null and is passed on as
            // it is.
            TextViewBindingAdapter.setText(orientationLabel, selectedValueText);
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
            setOrientationSetting((OrientationSettingViewModel) variable);
        }
        else {
            // Any other id is reported back to the caller as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only registration, and executeBindings makes it.
                return onValueChange((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onValueChange(ObservableField<String> settingValue, int fieldId) {
        // An ObservableField reports BR._all. Other ids return false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Only bit 0 is set, and that is enough because executeBindings reads the value
                // again whenever any bit is set.
                mDirtyFlags |= 1L;
            }
            // Returning true lets the superclass schedule the rebind that shows the new value.
            return true;
        }
        return false;
    }

    private OrientationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[0], (LinearLayout) bindings[3]
                , (TextView) bindings[1], (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        // The tags of the root and of the label are cleared once mapping is done.
        this.orientationLabel.setTag(null);
        setRootTag(root);
        // The binding starts with a full rebind pending, so the first pass reads whatever model
        // has been set.
        invalidateAll();
    }
}
