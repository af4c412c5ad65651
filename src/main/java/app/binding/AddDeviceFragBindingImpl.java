/*
 * Concrete add-device binding that turns taps on three views into view-model actions. The
 * constructor pulls five views out of the inflated tree, wraps this instance in one
 * PositionClickListener per tappable view with ids 1 to 3, and calls invalidateAll so the first
 * executeBindings attaches them. onItemClick then maps the id back to the skip, add-device or
 * supported-printers action of whatever view model is current. mDirtyFlags is read and written
 * under a lock on this instance and carries pending work from the setters to executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.clicks.PositionClickListener;
import app.strings.AppIds;
import app.strings.Codes;
import app.strings.OnBoardingViewModel;

public class AddDeviceFragBindingImpl extends AddDeviceFragBinding implements PositionClickListener.Callback {

    private static final IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
                sViewsWithIds = new SparseIntArray();
                    // The bottom layout has an id but no binding expression, so mapBindings finds
                    // it by this id and puts it in slot 4.
                    sViewsWithIds.put(AppIds.addDeviceBottom, 4);
        }
    /**
     * Starts with all bits set. invalidateAll in the constructor replaces that with 0x2 alone.
     */
    private long mDirtyFlags = -1L;
    // views
            private final ScrollView mboundView0;
        private final TextView mboundView1;
    
            private final View.OnClickListener mCallback3;
        private final View.OnClickListener mCallback1;
        private final View.OnClickListener mCallback2;

    public AddDeviceFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root scroll view, 1 the unnamed text view, 2 the button, 3 the
        // title and 4 the bottom layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddDeviceFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (TextView) bindings[3]
            );
                    // Clears the binding tags that mapBindings used to locate these views; the
                    // bottom layout, found by id, needs no clearing.
                    this.actionButton.setTag(null);
                this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
                    this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
                    this.titleText.setTag(null);
                setRootTag(root);
                    // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Leaves only bit 0x2 set and schedules a rebind, which is what attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(OnBoardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. executeBindings acts only on 0x2, so the
            // listeners stay as they were and simply call the new model on the next tap.
            mDirtyFlags |= 0x1L;
        }
        // Codes.MAX_ITEMS is the variable id this binding uses for its view model, and setVariable
        // checks the same id.
        notifyPropertyChanged(Codes.MAX_ITEMS);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported back as not set; an object that is not an OnBoardingViewModel
        // under this id throws ClassCastException.
        if (Codes.MAX_ITEMS == variableId) {
            setViewModel((OnBoardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        OnBoardingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case uses the local copy, so a concurrent setViewModel cannot swap the model
        // between the null check and the call. Unknown ids and a null model do nothing.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireSkip();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireAddDevice();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireSupportedPrinters();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // enter critical_section
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing together under the lock means a flag set after this point
            // survives for the next pass.
            mDirtyFlags = 0;
            // exit critical_section
        }
            if ((dirtyFlags & 0x2L) != 0) {

                                    this.actionButton.setOnClickListener(mCallback2);
                                    this.mboundView1.setOnClickListener(mCallback1);
                                    this.titleText.setOnClickListener(mCallback3);

            }
    }

}
