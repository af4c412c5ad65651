/*
 * Holds the views of the duplex setting layout for data binding: six LinearLayout containers, four
 * RadioButtons, four label TextViews and three ImageViews, plus a bindable DuplexSettingViewModel.
 * inflate inflates AppLayouts.duplex_setting_frag through ViewDataBinding.inflateInternal and
 * casts the result to this type. The concrete subclass behind that cast supplies setViewModel, so
 * it decides how the model reaches these views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.duplex.DuplexSettingViewModel;
import app.resources3.AppLayouts;

public abstract class DuplexSettingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout optionOneContainer;

    @NonNull
    public final LinearLayout optionTwoContainer;

    @NonNull
    public final ImageView optionOneIcon;

    @NonNull
    public final RadioButton optionOneRadio;

    @NonNull
    public final TextView optionOneLabel;

    @NonNull
    public final LinearLayout optionThreeContainer;

    @NonNull
    public final ImageView optionTwoIcon;

    @NonNull
    public final LinearLayout optionFourContainer;

    @NonNull
    public final RadioButton optionTwoRadio;

    @NonNull
    public final TextView optionTwoLabel;

    @NonNull
    public final LinearLayout optionFiveContainer;

    @NonNull
    public final RadioButton optionThreeRadio;

    @NonNull
    public final TextView optionThreeLabel;

    @NonNull
    public final ImageView optionThreeIcon;

    @NonNull
    public final LinearLayout optionSixContainer;

    @NonNull
    public final RadioButton optionFourRadio;

    @NonNull
    public final TextView optionFourLabel;

    @Bindable
    protected DuplexSettingViewModel viewModel;

    /**
     * Takes the three base-class arguments first and then one view per field, in parameter order.
     * Swapping two arguments of the same type, such as two LinearLayouts, still compiles but wires
     * the wrong view to a field, so callers must keep this exact order.
     */
    protected DuplexSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout optionOneContainer,
                                           LinearLayout optionTwoContainer,
                                           ImageView optionOneIcon,
                                           RadioButton optionOneRadio,
                                           TextView optionOneLabel,
                                           LinearLayout optionThreeContainer,
                                           ImageView optionTwoIcon,
                                           LinearLayout optionFourContainer,
                                           RadioButton optionTwoRadio,
                                           TextView optionTwoLabel,
                                           LinearLayout optionFiveContainer,
                                           RadioButton optionThreeRadio,
                                           TextView optionThreeLabel,
                                           ImageView optionThreeIcon,
                                           LinearLayout optionSixContainer,
                                           RadioButton optionFourRadio,
                                           TextView optionFourLabel) {
        super(_bindingComponent, _root, _localFieldCount);

        this.optionOneContainer = optionOneContainer;
        this.optionTwoContainer = optionTwoContainer;
        this.optionOneIcon = optionOneIcon;
        this.optionOneRadio = optionOneRadio;
        this.optionOneLabel = optionOneLabel;
        this.optionThreeContainer = optionThreeContainer;
        this.optionTwoIcon = optionTwoIcon;
        this.optionFourContainer = optionFourContainer;
        this.optionTwoRadio = optionTwoRadio;
        this.optionTwoLabel = optionTwoLabel;
        this.optionFiveContainer = optionFiveContainer;
        this.optionThreeRadio = optionThreeRadio;
        this.optionThreeLabel = optionThreeLabel;
        this.optionThreeIcon = optionThreeIcon;
        this.optionSixContainer = optionSixContainer;
        this.optionFourRadio = optionFourRadio;
        this.optionFourLabel = optionFourLabel;
    }

    /**
     * The usual entry point, which passes DataBindingUtil's default component. Pass attachToRoot
     * true only when root should receive the inflated view as a child.
     */
    public static DuplexSettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DuplexSettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns a ViewDataBinding for AppLayouts.duplex_setting_frag. The cast
        // holds only if that layout's binding is a subtype of this class; otherwise it throws
        // ClassCastException.
        return (DuplexSettingFragmentBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.duplex_setting_frag, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete subclass, which stores the model and schedules the views to be
     * updated.
     */
    public abstract void setViewModel(DuplexSettingViewModel viewModel);
}
