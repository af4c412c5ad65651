/*
 * Abstract data-binding class for the feature-benefit layout. It exposes the action button, a
 * linear layout, a ViewPager and the TabLayout that the subclass links to that pager, plus a
 * protected view-model slot. The static inflate methods build an instance through
 * ViewDataBinding.inflateInternal for LayoutIds.feature_benefit_frag, while setViewModel and
 * rebinding live in the subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;
import app.strings.OnBoardingViewModel;

public abstract class FeatureBenefitFragBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton actionButton;

    public final LinearLayout linearLayout;

    public final androidx.viewpager.widget.ViewPager pager;

    public final com.google.android.material.tabs.TabLayout tabs;

    protected OnBoardingViewModel viewModel;

    protected FeatureBenefitFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , LinearLayout linearLayout
        , androidx.viewpager.widget.ViewPager pager
        , com.google.android.material.tabs.TabLayout tabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.linearLayout = linearLayout;
        this.pager = pager;
        this.tabs = tabs;
    }

    public abstract void setViewModel (OnBoardingViewModel viewModel);

    public static FeatureBenefitFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeatureBenefitFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // ClassCastException results if the binding created for this layout id is of another type.
        return (FeatureBenefitFragBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.feature_benefit_frag, root, attachToRoot, component);
    }

}
