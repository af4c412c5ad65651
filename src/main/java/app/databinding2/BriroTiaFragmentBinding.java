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
 * Base binding for the held job layout. It holds references to the layout's views and the held job
 * view model.
 */
public abstract class BriroTiaFragmentBinding extends ViewDataBinding {

    /**
     * Set through setBriroTia in implementations.
     */
    protected BriroTiaSettingViewModel job;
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
     * Arguments are assigned to fields strictly by position. A subclass that passes views out of
     * order silently binds the wrong widgets, since several neighbouring parameters share a type.
     */
    protected BriroTiaFragmentBinding(Object obj, View view, int i, LinearLayout linearLayout, RadioButton radioButton, TextView textView, LinearLayout linearLayout2, TextView textView2, TextView textView3, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, RadioButton radioButton2, TextView textView4, LinearLayout linearLayout8, TextView textView5, TextView textView6, LinearLayout linearLayout9, RadioButton radioButton3, TextView textView7, LinearLayout linearLayout10, RadioButton radioButton4, TextView textView8, LinearLayout linearLayout11, TextView textView9, TextView textView10, LinearLayout linearLayout12, RadioButton radioButton5, TextView textView11) {
        super(obj, view, i);
        this.duplexOptions = linearLayout;
        this.offRadioButton = radioButton;
        this.printerSettingsTextView = textView;
        this.offLayout = linearLayout2;
        this.offTextView = textView2;
        this.longEdgeTextView = textView3;
        this.longEdgeLayout = linearLayout3;
        this.shortEdgeLayout = linearLayout4;
        this.printerSettingsLayout = linearLayout5;
        this.duplexLayout = linearLayout6;
        this.sidesLayout = linearLayout7;
        this.longEdgeRadioButton = radioButton2;
        this.shortEdgeRadioButton = textView4;
        this.shortEdgeOption = linearLayout8;
        this.shortEdgeTextView = textView5;
        this.duplexSummaryTextView = textView6;
        this.twoSidedLayout = linearLayout9;
        this.flipRadioButton = radioButton3;
        this.flipTextView = textView7;
        this.flipOptionLayout = linearLayout10;
        this.tumbleRadioButton = radioButton4;
        this.tumbleTextView = textView8;
        this.tumbleLayout = linearLayout11;
        this.pinTextView = textView9;
        this.pinTitleTextView = textView10;
        this.pinLayout = linearLayout12;
        this.pinRadioButton = radioButton5;
        this.pinSummaryTextView = textView11;
    }

    /**
     * Uses the default DataBindingComponent. The boolean says whether the inflated view is
     * attached to viewGroup.
     */
    public static BriroTiaFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BriroTiaFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (BriroTiaFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, AppLayouts.held_job_frag, viewGroup, z, obj);
    }

    /**
     * Implementations receive the model that the bound views read from.
     */
    public abstract void setBriroTia(BriroTiaSettingViewModel briroTiaSettingViewModel);
}
