/*
 * Abstract base for the holepunch_setting_view layout. It holds the root LinearLayout and the
 * HolePunchViewModel that a subclass stores in setViewModel. The three-argument inflate uses the
 * default component. The four-argument form casts whatever binding inflateInternal returns for
 * that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.resources3.AppLayouts;
import com.dranotia.mobile.printui.settings.holepunch.HolePunchViewModel;

public abstract class HolePunchSettingBinding extends ViewDataBinding {
    public final android.widget.LinearLayout holePunchLayout;
    /**
     * Written only by subclasses in setViewModel; getViewModel returns it as it is, null until
     * set.
     */
    protected HolePunchViewModel viewModel;

    protected HolePunchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout holePunchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.holePunchLayout = holePunchLayout;
    }
    public static HolePunchSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolePunchSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (HolePunchSettingBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.holepunch_setting_view, root, attachToRoot, bindingComponent);
    }
    public abstract void setViewModel(HolePunchViewModel viewModel);
    public HolePunchViewModel getViewModel() {
        return viewModel;
    }
}
