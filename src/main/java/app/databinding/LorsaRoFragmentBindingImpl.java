/*
 * Binds a LorsaRoViewModel to the cloud setup screen: the model's cloudAvailable flag decides
 * whether the linear layout reacts to clicks, and its statusMessage fills the status text. Three
 * IndexClickListener callbacks route clicks from the layout, the icon and the action button into
 * onItemClick, which calls the model if one is set. The two observable fields are registered in
 * slots 0 and 1 during executeBindings, so their changes set dirty bits and trigger a new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.lorsaro.LorsaRoViewModel;
import app.ui.indexclick.IndexClickListener;
import app.resources2.BindingIds;
import app.resources2.ViewIds;

public class LorsaRoFragmentBindingImpl extends LorsaRoFragmentBinding implements IndexClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.ivCloudImage, 5);
        sViewsWithIds.put(ViewIds.tvDataCenterTitle, 6);
    }
    /**
     * Bits: 0x1 cloudAvailable changed, 0x2 statusMessage changed, 0x4 view model set, 0x8 full
     * invalidate; the mask 0xd reads the flag and 0xe reads the message.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ScrollView mboundView0;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback9;

    public LorsaRoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root ScrollView, 1 to 4 the bound views, and 5 and 6 the image and
        // title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LorsaRoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local field slots, matching the two fields that executeBindings registers.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (com.dranotia.mobile.common.ui.IconTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.linearLayout.setTag(null);
        this.iconTextView.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new IndexClickListener(this, 2);
        // Indices: 1 for the layout, 2 for the icon, 3 for the action button; the icon and the
        // layout both end up in onDataCenterClick.
        mCallback11 = new IndexClickListener(this, 3);
        mCallback9 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((LorsaRoViewModel) variable);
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
                // Slot 0 is the cloudAvailable field and slot 1 the statusMessage field, as
                // registered in executeBindings.
                return onChangeViewModelBusy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusy(androidx.databinding.ObservableBoolean ViewModelBusy, int fieldId) {
        // Only whole-field changes (BindingIds.all) mark the layout's click state dirty; other ids
        // return false.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LorsaRoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull1 = false;
                // The model is read once into a local, so a concurrent setViewModel cannot swap it
                // between the null check and the call; with no model the click is ignored.
                LorsaRoViewModel viewModel1 = mViewModel;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.onDataCenterClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull1 = false;
                LorsaRoViewModel viewModel1 = mViewModel;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.onLoginButtonPressed();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull1 = false;
                LorsaRoViewModel viewModel1 = mViewModel;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.onDataCenterClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during this pass
        // schedule another one instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBusy = false;
        java.lang.String title = null;
        LorsaRoViewModel viewModel = mViewModel;

        // Worked example: a cloudAvailable change sets 0x1; 0x1 & 0xd is nonzero and 0x1 & 0xe is
        // zero, so only the flag is re-read and the click state updated, while the status text is
        // left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean viewModelCloudAvailable = null;
                if (viewModel != null) {
                    viewModelCloudAvailable = viewModel.cloudAvailable;
                }
                // Registering slot 0 keeps an observer on the current model's field; with no model
                // the field stays null and viewModelBusy stays false.
                updateRegistration(0, viewModelCloudAvailable);
                if (viewModelCloudAvailable != null) {
                    viewModelBusy = viewModelCloudAvailable.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelStatusMessage = null;
                if (viewModel != null) {
                    viewModelStatusMessage = viewModel.statusMessage;
                }
                updateRegistration(1, viewModelStatusMessage);
                if (viewModelStatusMessage != null) {
                    title = viewModelStatusMessage.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // the layout is only clickable while the flag is set
            ViewBindingAdapter.setOnClick(this.linearLayout, this.mCallback9, viewModelBusy);
        }
        // The icon and button listeners never change, so they are attached only on a full
        // invalidate, not on model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconTextView.setOnClickListener(mCallback10);
            this.actionButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null message, for example with no model set, is passed to the text adapter as is.
            TextViewBindingAdapter.setText(this.statusText, title);
        }
    }
}
