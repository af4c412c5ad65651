/*
 * Concrete feature-benefit binding. On the first executeBindings, scheduled by the constructor's
 * invalidateAll, it attaches one click listener to the action button and links the tabs to the
 * pager. The only click source leads to onGetStarted on the view model held at tap time. Setting
 * the view model marks bit 0x1 but changes no views, since executeBindings acts only on bit 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.clicks.PositionClickListener;
import app.strings.AppIds;
import app.strings.Codes;
import app.strings.OnBoardingViewModel;

public class FeatureBenefitFragBindingImpl extends FeatureBenefitFragBinding implements PositionClickListener.Callback {

    private static final IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
                sViewsWithIds = new SparseIntArray();
                    sViewsWithIds.put(AppIds.pager, 3);
                    // Pager and linear layout carry ids but no binding expressions, so mapBindings
                    // locates them by id into slots 3 and 4; the tabs in slot 1 and the button in
                    // slot 2 are found by binding tag.
                    sViewsWithIds.put(AppIds.linear, 4);
        }
    private long mDirtyFlags = -1L;
    // views
            private final RelativeLayout mboundView0;
    
            private final View.OnClickListener mCallback6;

    public FeatureBenefitFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeatureBenefitFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (LinearLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
                    this.actionButton.setTag(null);
                this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
                    this.tabs.setTag(null);
                setRootTag(root);
                    // listeners
        mCallback6 = new PositionClickListener(this, 1);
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
        // This is the same variable id that setVariable accepts for the view model.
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


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {


            // A tap with no view model set is ignored, and the local copy keeps a concurrent
            // setViewModel from swapping the model after the null check.
            viewModel.onGetStarted();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // enter critical_section
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
            // exit critical_section
        }
            if ((dirtyFlags & 0x2L) != 0) {

                                    this.actionButton.setOnClickListener(mCallback6);
                                    // setupWithViewPager fills the tabs from the pager's adapter
                                    // and keeps tab selection and page in step. Running it only
                                    // under 0x2 means it happens once per full invalidation and
                                    // not on view-model changes.
                                    this.tabs.setupWithViewPager(this.pager);

            }
    }

}
