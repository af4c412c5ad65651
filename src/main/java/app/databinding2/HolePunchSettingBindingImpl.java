/*
 * Shows the selectedValue string of a HolePunchViewModel in titleText. setViewModel and
 * setVariable store the model, mark bit 0x2 and request a rebind. A change on the watched field
 * comes through onFieldChange as bit 0x1. executeBindings then clears the bits under the lock,
 * re-registers slot 0 on the current field and sets the text. The constructor's invalidateAll,
 * which sets bit 0x4, makes the first pass run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources3.BR;
import com.dranotia.mobile.printui.settings.holepunch.HolePunchViewModel;

public class HolePunchSettingBindingImpl extends HolePunchSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The TextView at binding index 1; it is kept here because the base class exposes only the
     * root layout.
     */
    private final android.widget.TextView titleText;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public HolePunchSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root LinearLayout and index 1 the title TextView, both found by tag since
        // no ids are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HolePunchSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.holePunchLayout.setTag(null);
        setRootTag(root);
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
        // Only the viewModel id is accepted; other ids return false and leave the stored model
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((HolePunchViewModel) variable);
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
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only BR._all, as sent by ObservableField.set, schedules a rebind; other ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HolePunchViewModel Model) {
        this.viewModel = Model;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String TitleGetValue = null;
        HolePunchViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> Title = null;

        // 0x7 matches any bit, so every pass re-reads model, field and value together. A null
        // model or field leaves the value null, and the text is set from null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedValue
                    Title = viewModel.selectedValue;
                }
                // Swaps the listener on slot 0 to the current field, so a replaced model's old
                // field no longer triggers rebinds.
                updateRegistration(0, Title);

                if(Title !=null) {
                        // read viewModel.selectedValue.get()
                        TitleGetValue = Title.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, TitleGetValue);
        }
    }
}
