/*
 * Concrete import binding that turns taps on the action button and the message text into
 * view-model actions. The constructor maps four views, builds listeners with ids 1 and 2 around
 * this instance, and calls invalidateAll so the first executeBindings attaches them. onItemClick
 * reads the current view model and maps id 1 to fireFeatureTour and id 2 to fireFinish. Setting
 * the view model sets bit 0x1 and requests a rebind, but only bit 0x2 changes any view.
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

public class ImportFragBindingImpl extends ImportFragBinding implements PositionClickListener.Callback {

    private static final IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
                sViewsWithIds = new SparseIntArray();
                    // The content layout has only an id, so mapBindings stores it in slot 3 by
                    // that id.
                    sViewsWithIds.put(AppIds.importBottom, 3);
        }
    private long mDirtyFlags = -1L;
    // views
            private final ScrollView mboundView0;
    
            private final View.OnClickListener mCallback5;
        private final View.OnClickListener mCallback4;

    public ImportFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root scroll view, 1 the button, 2 the message text and 3 the
        // content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImportFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
                    this.actionButton.setTag(null);
                this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
                    this.messageText.setTag(null);
                setRootTag(root);
                    // listeners
        mCallback5 = new PositionClickListener(this, 2);
        mCallback4 = new PositionClickListener(this, 1);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Codes.MAX_ITEMS);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones value with just 0x2, the one bit executeBindings
            // checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, and an object of the wrong type under this id
        // throws ClassCastException.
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



        // Ids other than 1 and 2, or a null view model, leave the tap without effect.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireFeatureTour();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireFinish();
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
            // Reading and clearing together under the lock ensures a flag set after this point
            // survives for the next pass.
            mDirtyFlags = 0;
            // exit critical_section
        }
            if ((dirtyFlags & 0x2L) != 0) {

                                    this.actionButton.setOnClickListener(mCallback4);
                                    this.messageText.setOnClickListener(mCallback5);

            }
    }

}
