/*
 * Abstract binding for the output-bin setting layout, holding only its root layout and the current
 * view model. The inflate overloads create the concrete binding through
 * ViewDataBinding.inflateInternal with the output-bin layout, and the shorter overload passes
 * DataBindingUtil's default component. A subclass supplies the setter, and the getter returns the
 * last stored model, or null before any call.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources3.AppLayouts;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingViewModel;

public abstract class OutputBinSettingBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * The subclass setter assigns this field and its executeBindings reads it.
     */
    protected OutputBinSettingViewModel outputBinSetting;

    protected OutputBinSettingBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setOutputBinSetting(OutputBinSettingViewModel outputBinSetting);

    @Nullable
    public static OutputBinSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload passes the default component and gives the same result as calling the
        // four-argument form with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OutputBinSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout resolves to a binding of this type.
        return (OutputBinSettingBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.outputbin_settings_view, root, attachToRoot, component);
    }

    public OutputBinSettingViewModel getOutputBinSetting() {
        return outputBinSetting;
    }
}
