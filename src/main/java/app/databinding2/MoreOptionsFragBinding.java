/*
 * Declares the abstract binding for the more-options layout. It keeps final references to the
 * layout's option rows, title, staple and value texts and icon, plus protected slots for eight
 * settings view models that a concrete subclass fills through the abstract setters. Callers get an
 * instance by calling bind on an already inflated root. bind routes through bindWithComponent to
 * the data binding library and casts the result to this type. The view fields are assigned once in
 * the constructor and never change afterwards.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppLayouts;
import app.ui.moreoptions.MoreOptionsViewModel;
import com.dranotia.mobile.printui.settings.holepunch.HolePunchViewModel;
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingViewModel;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingViewModel;
import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideViewModel;
import com.dranotia.mobile.printui.settings.staple.StapleViewModel;
import app.colorsetting.ColorSettingViewModel;
import pagerange.PageRangeSettingViewModel;

public abstract class MoreOptionsFragBinding extends ViewDataBinding {

    // views
    public final LinearLayout layoutHolePunch;
    public final LinearLayout layoutOrientation;
    public final TextView textTitle;
    public final LinearLayout layoutOutputBin;
    public final LinearLayout layoutPagesPerSide;
    public final LinearLayout layoutStaple;
    public final TextView textStaple;
    public final LinearLayout layoutDuplex;
    public final LinearLayout layoutColor;
    public final ImageView imageIcon;
    public final LinearLayout layoutOption1;
    public final LinearLayout layoutOption2;
    public final LinearLayout layoutOption3;
    public final LinearLayout layoutOption4;
    public final LinearLayout layoutOption5;
    public final LinearLayout layoutOption6;
    public final LinearLayout layoutOption7;
    public final TextView textValue;
    // view models
    protected HolePunchViewModel holePunch;
    protected OrientationSettingViewModel orientation;
    protected OutputBinSettingViewModel outputBin;
    protected PagesPerSideViewModel pagesPerSide;
    protected StapleViewModel staple;
    protected MoreOptionsViewModel duplex;
    protected ColorSettingViewModel colorMode;
    protected PageRangeSettingViewModel stapleSelect;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount sizes the
     * table of observable registrations. The view arguments must arrive in the declared order,
     * because each is assigned by position to the final field of the same name.
     */
    protected MoreOptionsFragBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layoutHolePunch
            , LinearLayout layoutOrientation
            , TextView textTitle
            , LinearLayout layoutOutputBin
            , LinearLayout layoutPagesPerSide
            , LinearLayout layoutStaple, TextView textStaple
            , LinearLayout layoutDuplex, LinearLayout layoutColor, ImageView imageIcon
            , LinearLayout layoutOption1
            , LinearLayout layoutOption2
            , LinearLayout layoutOption3
            , LinearLayout layoutOption4
            , LinearLayout layoutOption5
            , LinearLayout layoutOption6
            , LinearLayout layoutOption7
            , TextView textValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHolePunch = layoutHolePunch;
        this.layoutOrientation = layoutOrientation;
        this.textTitle = textTitle;
        this.layoutOutputBin = layoutOutputBin;
        this.layoutPagesPerSide = layoutPagesPerSide;
        this.layoutStaple = layoutStaple; this.textStaple = textStaple;
        this.layoutDuplex = layoutDuplex;
        this.layoutColor = layoutColor;
        this.imageIcon = imageIcon;
        this.layoutOption1 = layoutOption1;
        this.layoutOption2 = layoutOption2;
        this.layoutOption3 = layoutOption3;
        this.layoutOption4 = layoutOption4;
        this.layoutOption5 = layoutOption5;
        this.layoutOption6 = layoutOption6;
        this.layoutOption7 = layoutOption7;
        this.textValue = textValue;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil, which is null unless
     * one was installed with setDefaultComponent.
     */
    public static MoreOptionsFragBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Asks the data binding library for the binding of the more_options_frag layout id and casts
     * it to this type. The cast assumes root was inflated from that layout; a binding of any other
     * type makes it throw ClassCastException.
     */
    @Deprecated
    public static MoreOptionsFragBinding bindWithComponent(View __root, Object __bindingComponent) {
        return (MoreOptionsFragBinding)ViewDataBinding.bind(__bindingComponent, __root, AppLayouts.more_options_frag);
    }

    /**
     * Each abstract setter receives the view model for one layout variable; the concrete subclass
     * decides how the value is stored and when the views rebind.
     */
    public abstract void setHolePunch(HolePunchViewModel viewModel);

    public abstract void setOrientation(OrientationSettingViewModel viewModel);

    public abstract void setOutputBin(OutputBinSettingViewModel viewModel);

    public abstract void setPagesPerSide(PagesPerSideViewModel viewModel);

    public abstract void setStaple(StapleViewModel viewModel);

    public abstract void setDuplex(MoreOptionsViewModel viewModel);

    public abstract void setColorMode(ColorSettingViewModel viewModel);

    public abstract void setStapleSelect(PageRangeSettingViewModel viewModel);

}
