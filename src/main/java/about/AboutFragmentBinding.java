/*
 * Holds typed references to the views of the Layout.about_frag layout, plus the AboutViewModel
 * they display, on top of the data binding base class. The static inflate path builds a concrete
 * subclass through ViewDataBinding.inflateInternal. That subclass passes every view to the
 * protected constructor, which stores each one in a final field. Callers then read the fields
 * directly and hand a view model to bindViewModel, whose behaviour belongs to the concrete
 * subclass.
 */
package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.about.AboutViewModel;
import app.more.Layout;

/**
 * Abstract so that a concrete subclass supplies bindViewModel; this class only fixes the set of
 * view fields and the inflate entry points.
 */
public abstract class AboutFragmentBinding extends ViewDataBinding {

    /**
     * Outermost layout view, received as its own argument, separate from the _root that the base
     * class keeps.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout firstSectionLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final LinearLayout secondSectionLayout;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final LinearLayout thirdSectionLayout;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final LinearLayout fourthSectionLayout;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fourthValue;

    /**
     * The only Switch among the fields; in the constructor it comes between the fourth section's
     * views and the fifth section's.
     */
    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final LinearLayout fifthSectionLayout;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView fifthValue;

    /**
     * The sixth, eighth, ninth and tenth section layouts have no matching label or value fields in
     * this class.
     */
    @NonNull
    public final LinearLayout sixthSectionLayout;

    @NonNull
    public final LinearLayout seventhSectionLayout;

    @NonNull
    public final TextView seventhLabel;

    @NonNull
    public final LinearLayout eighthSectionLayout;

    @NonNull
    public final LinearLayout ninthSectionLayout;

    @NonNull
    public final LinearLayout tenthSectionLayout;

    @NonNull
    public final LinearLayout eleventhSectionLayout;

    @NonNull
    public final TextView eleventhLabel;

    /**
     * twelfthLabel is declared before twelfthSectionLayout, unlike the other sections, and the
     * constructor parameters follow that same order.
     */
    @NonNull
    public final TextView twelfthLabel;

    @NonNull
    public final LinearLayout twelfthSectionLayout;

    @NonNull
    public final TextView thirteenthLabel;

    @NonNull
    public final TextView thirteenthValue;

    @NonNull
    public final LinearLayout fourteenthSectionLayout;

    @NonNull
    public final TextView fourteenthValue;

    @NonNull
    public final LinearLayout fifteenthSectionLayout;

    @NonNull
    public final TextView fifteenthLabel;

    /**
     * Protected so the concrete subclass can store and read the view model given to bindViewModel;
     * this class never assigns it.
     */
    protected AboutViewModel viewModel;

    /**
     * The component, root and _localFieldCount go straight to ViewDataBinding. Every other
     * argument is stored unchanged in the field of the same name, so a caller must pass the views
     * in exactly this declared order.
     */
    protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, LinearLayout firstSectionLayout, TextView firstLabel, TextView firstValue, LinearLayout secondSectionLayout, TextView secondLabel, TextView secondValue, LinearLayout thirdSectionLayout, TextView thirdLabel, LinearLayout fourthSectionLayout, TextView fourthLabel, TextView fourthValue, Switch toggleSwitch, LinearLayout fifthSectionLayout, TextView fifthLabel, TextView fifthValue, LinearLayout sixthSectionLayout, LinearLayout seventhSectionLayout, TextView seventhLabel, LinearLayout eighthSectionLayout, LinearLayout ninthSectionLayout, LinearLayout tenthSectionLayout, LinearLayout eleventhSectionLayout, TextView eleventhLabel, TextView twelfthLabel, LinearLayout twelfthSectionLayout, TextView thirteenthLabel, TextView thirteenthValue, LinearLayout fourteenthSectionLayout, TextView fourteenthValue, LinearLayout fifteenthSectionLayout, TextView fifteenthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstSectionLayout = firstSectionLayout;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.secondSectionLayout = secondSectionLayout;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.thirdSectionLayout = thirdSectionLayout;
        this.thirdLabel = thirdLabel;
        this.fourthSectionLayout = fourthSectionLayout;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.toggleSwitch = toggleSwitch;
        this.fifthSectionLayout = fifthSectionLayout;
        this.fifthLabel = fifthLabel;
        this.fifthValue = fifthValue;
        this.sixthSectionLayout = sixthSectionLayout;
        this.seventhSectionLayout = seventhSectionLayout;
        this.seventhLabel = seventhLabel;
        this.eighthSectionLayout = eighthSectionLayout;
        this.ninthSectionLayout = ninthSectionLayout;
        this.tenthSectionLayout = tenthSectionLayout;
        this.eleventhSectionLayout = eleventhSectionLayout;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.twelfthSectionLayout = twelfthSectionLayout;
        this.thirteenthLabel = thirteenthLabel;
        this.thirteenthValue = thirteenthValue;
        this.fourteenthSectionLayout = fourteenthSectionLayout;
        this.fourteenthValue = fourteenthValue;
        this.fifteenthSectionLayout = fifteenthSectionLayout;
        this.fifteenthLabel = fifteenthLabel;
    }

    /**
     * Left to the concrete subclass; this class neither stores nor reads the argument itself.
     */
    public abstract void bindViewModel(AboutViewModel viewModel);

    /**
     * Uses whatever default binding component DataBindingUtil currently holds, which is null when
     * none has been set.
     */
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, but inflate still goes through it. It passes Layout.about_frag so that
     * inflateInternal inflates that layout and returns the binding typed as this class. With
     * attachToRoot false the new view is not added to root.
     */
    @NonNull
    @Deprecated
    public static AboutFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, Layout.about_frag, root, attachToRoot, component);
    }
}
