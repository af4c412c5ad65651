/*
 * Abstract binding for the staple setting view: it keeps the root LinearLayout and a protected
 * staple view model, which the concrete subclass sets through setStaple and callers read through
 * getStaple. inflateStaple inflates the staple_setting_view layout with the default binding
 * component and casts the resulting binding to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppLayouts;
import com.dranotia.mobile.printui.settings.staple.StapleViewModel;

public abstract class StapleSettingBinding extends ViewDataBinding {

    // view
    public final LinearLayout root;
    // view model
    protected StapleViewModel staple;

    protected StapleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout root
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public static StapleSettingBinding inflateStaple(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateStapleWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StapleSettingBinding inflateStapleWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object __bindingComponent) {
        return (StapleSettingBinding)inflateInternal(inflater, AppLayouts.staple_setting_view, root, attachToRoot, __bindingComponent);
    }

    public abstract void setStaple(StapleViewModel viewModel);

    /**
     * Returns the staple field as it stands, which is null until a subclass assigns it.
     */
    public StapleViewModel getStaple() {
        return this.staple;
    }

}
