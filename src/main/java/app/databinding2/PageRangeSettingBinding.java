/*
 * Abstract binding for the page-range setting layout, holding its root layout, a label text view,
 * a value text view and the current view model. inflate builds the concrete binding through
 * ViewDataBinding.inflateInternal with the page-range layout, and the shorter overload passes
 * DataBindingUtil's default component. The subclass implements the setter, and the getter returns
 * the last model stored, or null before any call.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources3.AppLayouts;
import pagerange.PageRangeSettingViewModel;

public abstract class PageRangeSettingBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView rangeValue;
    public final TextView rangeLabel;

    protected PageRangeSettingViewModel pageRangeSetting;

    /**
     * The parameters come in the order label then value, while the fields list value first, so
     * callers must pass the views in this order.
     */
    protected PageRangeSettingBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView rangeLabel, TextView rangeValue) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.rangeLabel = rangeLabel;
        this.rangeValue = rangeValue;
    }

    public abstract void setPageRangeSetting(PageRangeSettingViewModel pageRangeSettingViewModel);

    @Nullable
    public static PageRangeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PageRangeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout resolves to a binding of this type.
        return (PageRangeSettingBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.page_range_setting_view, root, attachToRoot, component);
    }

    public PageRangeSettingViewModel getPageRangeSetting() {
        return pageRangeSetting;
    }
}
