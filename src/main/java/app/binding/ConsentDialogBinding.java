/*
 * Binds a consent screen's views to an OnBoardingViewModel and sends its five clickable views to
 * that model's fire methods. The constructor gathers 14 views into a slot array, hands some to the
 * base binding and keeps the rest, then makes one PositionClickListener per clickable view.
 * setViewModel and changes to consentChecked set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then reads and clears those bits, follows the model's consentChecked, shows or
 * hides the personal-data row, and attaches listeners only after a full invalidation. Each access
 * to mDirtyFlags is synchronized on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.clicks.PositionClickListener;
import app.strings.AppIds;
import app.strings.Codes;

public class ConsentDialogBinding extends UserConsentFragBinding implements PositionClickListener.Callback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 13 of the bindings array; these views are found by id, while
     * slots 0 to 6 are found through layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppIds.imgconsent, 7);
        sViewsWithIds.put(AppIds.yourdatastring, 8);
        sViewsWithIds.put(AppIds.conditionstring, 9);
        sViewsWithIds.put(AppIds.useragreement, 10);
        sViewsWithIds.put(AppIds.flexboxlayout, 11);
        sViewsWithIds.put(AppIds.ckEnhanceService, 12);
        sViewsWithIds.put(AppIds.linearLayout, 13);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public ConsentDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 14 is the slot count, indices 0 through 13, which covers the highest slot used (13).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ConsentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can follow; local field 0 is
        // viewModel.consentChecked.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (com.google.android.flexbox.FlexboxLayout) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        // Views found through layout tags have those tags cleared once mapping is done.
        this.actionButton.setTag(null);
        this.consentCheckBox.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new PositionClickListener(this, 4);
        mCallback11 = new PositionClickListener(this, 5);
        mCallback9 = new PositionClickListener(this, 3);
        mCallback7 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 2);
        // Runs after the listeners exist, because the first executeBindings attaches them under
        // the 0x4 bit set here.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 means consentChecked changed, 0x2 means a new view model, 0x4 means rebind
            // everything; this replaces, not ORs, any earlier bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings reads and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.strings.OnBoardingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending bits, so a model swap during a full invalidation still leaves
            // 0x4 set.
            mDirtyFlags |= 0x2L;
        }
        // Codes.MAX_ITEMS is the variable id this binding uses for the view model, the same id
        // setVariable accepts.
        notifyPropertyChanged(Codes.MAX_ITEMS);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (Codes.MAX_ITEMS == variableId) {
            setViewModel((app.strings.OnBoardingViewModel) variable);
        }
        else {
            // Any other variable id is refused, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableBoolean registered in executeBindings through
                // updateRegistration(0, ...).
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean FlagDynamic, int fieldId) {
        switch (fieldId) {
            // Only the Codes.NONE field id marks consent dirty; returning true asks the base class
            // for a rebind.
            case Codes.NONE: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.strings.OnBoardingViewModel viewModel = this.viewModel;
    
    
        // Id 1 is the consent checkbox, 2 and 3 are mboundView2 and mboundView3, 4 is mboundView5
        // and 5 is the action button; with no model, clicks do nothing.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.firePrivacyPolicy();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireDataAgreement();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireUserAgreement();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireConsentChanged();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireEnhanceService();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change arriving during binding
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // isShowPersonal
        boolean isShowPersonal = false;
        int androidDatabindingViewDataBindingSafeUnboxIsShowPersonalViewVISIBLEViewGONE = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.consentChecked.get()
        boolean viewModelConsentGet = false;
        // viewModel
        app.strings.OnBoardingViewModel viewModel = this.viewModel;
        // viewModel.consentChecked
        androidx.databinding.ObservableBoolean viewModelConsent = null;
    
        // Any of bits 0x1, 0x2 or 0x4 means the consent value must be read again.
        if ((dirtyFlags & 0x7L) != 0) {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.consentChecked
                    viewModelConsent = viewModel.consentChecked;
                }
            // Moves the observer to the current model's consentChecked; when there is no model,
            // null is passed here.
            updateRegistration(0, viewModelConsent);
    
                if (viewModelConsent != null) {
                    // viewModel.consentChecked.get()
                    viewModelConsentGet = viewModelConsent.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelConsentGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
    
                if (viewModelConsentGet) {
                    isShowPersonal = true;
                }
                // For example, consentChecked true gives VISIBLE, while false or a missing model
                // gives GONE.
                androidDatabindingViewDataBindingSafeUnboxIsShowPersonalViewVISIBLEViewGONE = isShowPersonal ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback11);
            this.consentCheckBox.setOnClickListener(mCallback7);
            this.mboundView2.setOnClickListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView5.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView4.setVisibility(androidDatabindingViewDataBindingSafeUnboxIsShowPersonalViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
