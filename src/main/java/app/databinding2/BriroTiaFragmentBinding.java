/*
 * Declares the typed view holder for the held_job_frag layout. Each public final field keeps one
 * view of that layout, filled once by the constructor, and the static inflate methods create the
 * binding through ViewDataBinding.inflateInternal. A concrete subclass supplies setBriroTia, which
 * attaches a BriroTiaSettingViewModel to the binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.brirotia.BriroTiaSettingViewModel;
import app.resources3.AppLayouts;

/**
 * The class is abstract, so the object returned by inflation is a subclass; callers hold this type
 * and reach views through the fields below instead of looking them up by id.
 */
public abstract class BriroTiaFragmentBinding extends ViewDataBinding {

    /**
     * Set through setBriroTia in implementations.
     */
    protected BriroTiaSettingViewModel job;
    /**
     * The view fields are final and set only in the constructor, so a binding keeps pointing at
     * the same views for its whole life; each holds exactly the reference passed in, null
     * included.
     */
    public final LinearLayout duplexOptions;
    public final RadioButton offRadioButton;
    public final TextView printerSettingsTextView;
    public final LinearLayout offLayout;
    public final TextView offTextView;
    public final TextView longEdgeTextView;
    public final LinearLayout longEdgeLayout;
    public final LinearLayout shortEdgeLayout;
    public final LinearLayout printerSettingsLayout;
    public final LinearLayout duplexLayout;
    public final LinearLayout sidesLayout;
    public final RadioButton longEdgeRadioButton;
    public final TextView shortEdgeRadioButton;
    public final LinearLayout shortEdgeOption;
    public final TextView shortEdgeTextView;
    public final TextView duplexSummaryTextView;
    public final LinearLayout twoSidedLayout;
    public final RadioButton flipRadioButton;
    public final TextView flipTextView;
    public final LinearLayout flipOptionLayout;
    public final RadioButton tumbleRadioButton;
    public final TextView tumbleTextView;
    public final LinearLayout tumbleLayout;
    public final TextView pinTextView;
    public final TextView pinTitleTextView;
    public final LinearLayout pinLayout;
    public final RadioButton pinRadioButton;
    public final TextView pinSummaryTextView;

    /**
     * Hands the binding component, root view and local field count straight to ViewDataBinding,
     * then stores each view argument in the field of the same name with no checks.
     * _localFieldCount is the number of observable registration slots a subclass may use.
     */
    protected BriroTiaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout duplexOptions, RadioButton offRadioButton, TextView printerSettingsTextView, LinearLayout offLayout, TextView offTextView, TextView longEdgeTextView, LinearLayout longEdgeLayout, LinearLayout shortEdgeLayout, LinearLayout printerSettingsLayout, LinearLayout duplexLayout, LinearLayout sidesLayout, RadioButton longEdgeRadioButton, TextView shortEdgeRadioButton, LinearLayout shortEdgeOption, TextView shortEdgeTextView, TextView duplexSummaryTextView, LinearLayout twoSidedLayout, RadioButton flipRadioButton, TextView flipTextView, LinearLayout flipOptionLayout, RadioButton tumbleRadioButton, TextView tumbleTextView, LinearLayout tumbleLayout, TextView pinTextView, TextView pinTitleTextView, LinearLayout pinLayout, RadioButton pinRadioButton, TextView pinSummaryTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.duplexOptions = duplexOptions;
        this.offRadioButton = offRadioButton;
        this.printerSettingsTextView = printerSettingsTextView;
        this.offLayout = offLayout;
        this.offTextView = offTextView;
        this.longEdgeTextView = longEdgeTextView;
        this.longEdgeLayout = longEdgeLayout;
        this.shortEdgeLayout = shortEdgeLayout;
        this.printerSettingsLayout = printerSettingsLayout;
        this.duplexLayout = duplexLayout;
        this.sidesLayout = sidesLayout;
        this.longEdgeRadioButton = longEdgeRadioButton;
        this.shortEdgeRadioButton = shortEdgeRadioButton;
        this.shortEdgeOption = shortEdgeOption;
        this.shortEdgeTextView = shortEdgeTextView;
        this.duplexSummaryTextView = duplexSummaryTextView;
        this.twoSidedLayout = twoSidedLayout;
        this.flipRadioButton = flipRadioButton;
        this.flipTextView = flipTextView;
        this.flipOptionLayout = flipOptionLayout;
        this.tumbleRadioButton = tumbleRadioButton;
        this.tumbleTextView = tumbleTextView;
        this.tumbleLayout = tumbleLayout;
        this.pinTextView = pinTextView;
        this.pinTitleTextView = pinTitleTextView;
        this.pinLayout = pinLayout;
        this.pinRadioButton = pinRadioButton;
        this.pinSummaryTextView = pinSummaryTextView;
    }

    /**
     * Takes the default DataBindingComponent from DataBindingUtil and delegates to the
     * four-argument overload, so both entry points inflate the same layout.
     */
    public static BriroTiaFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates AppLayouts.held_job_frag into viewGroup, attaching it only when attachToRoot is
     * true, and casts the binding that ViewDataBinding creates for that layout. The cast throws
     * ClassCastException if that binding is not a subclass of this type.
     */
    @Deprecated
    public static BriroTiaFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (BriroTiaFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, AppLayouts.held_job_frag, viewGroup, attachToRoot, component);
    }

    /**
     * Abstract; the subclass decides how the given view model is stored and when the views are
     * refreshed from it.
     */
    public abstract void setBriroTia(BriroTiaSettingViewModel briroTiaSettingViewModel);
}
