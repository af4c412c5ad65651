/*
 * Abstract binding for the two-sided setting layout. It holds the title and value TextViews, the
 * header and content LinearLayouts and a TwoSidedSettingViewModel reference, and it inflates
 * AppLayouts.two_sided_setting_view through the data binding framework.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.duplex.TwoSidedSettingViewModel;
import app.resources3.AppLayouts;

public abstract class TwoSidedSettingBinding extends ViewDataBinding {
    public final LinearLayout content;
    public final LinearLayout header;
    protected TwoSidedSettingViewModel viewModel;
    public final TextView titleText;
    public final TextView valueText;

    protected TwoSidedSettingBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView valueText, LinearLayout header, LinearLayout content) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.header = header;
        this.content = content;
    }

    public static TwoSidedSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoSidedSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding. The cast throws
        // ClassCastException if the binding created for that layout is not a
        // TwoSidedSettingBinding.
        return (TwoSidedSettingBinding)ViewDataBinding.inflateInternal(inflater, AppLayouts.two_sided_setting_view, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(TwoSidedSettingViewModel viewModel);
}
