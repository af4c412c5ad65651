/*
 * Shows a staple view model's selectedValue text in a single TextView and keeps it current.
 * Setting the model, a change of the observed selectedValue field, or invalidateAll each sets a
 * flag bit and requests a rebind. executeBindings then reads the field, re-registers its listener
 * and writes the text. Any one of the three bits triggers the same full update, since the layout
 * binds only one value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources3.BR;
import com.dranotia.mobile.printui.settings.staple.StapleViewModel;

public class StapleSettingBindingImpl extends StapleSettingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final TextView textStaple;
    /**
     * -1 reports pending work until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    /**
     * Two view slots: slot 0 is the root LinearLayout passed to the superclass, and slot 1 is the
     * staple text.
     */
    public StapleSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private StapleSettingBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // One local field, the selectedValue observable registered in executeBindings.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
        );
        // bindings
        this.textStaple = (TextView) bindings[1];
        this.textStaple.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a change of the registered selectedValue field; only BR._all, which an
     * ObservableField reports when set, counts.
     */
    private boolean onChangeStapleSelectedValue(ObservableField<String> stapleSelectedValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStaple(StapleViewModel staple) {
        // Bit 0x2 makes the next pass move the registration from the old model's selectedValue to
        // the new model's.
        this.staple = staple;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.staple);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = ((long) 0x4);
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StapleViewModel staple = this.staple;
        String stapleDisplay = null;
        // Mask 0x7 covers all three bits. With a null model or field, updateRegistration drops the
        // old listener, stapleDisplay stays null and null is passed to textStaple.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> selectedValue = (staple != null) ? staple.selectedValue : null;
            updateRegistration(0, selectedValue);
            if (selectedValue != null) {
                stapleDisplay = selectedValue.get();
            }
        }
        // batch bindings
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textStaple, stapleDisplay);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.staple == variableId) {
            setStaple((StapleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeStapleSelectedValue((ObservableField) object, fieldId);
        }
        return false;
    }
}
