/*
 * Abstract binding for the orientation setting layout: it keeps the layout's four views in final
 * fields and holds the current view model, and it leaves setting the model to a subclass. The
 * inflate overloads inflate the orientation layout through ViewDataBinding.inflateInternal, which
 * builds the concrete binding, and return it cast to this type. The three-argument form passes
 * DataBindingUtil's default component. The getter returns whatever the setter last stored, or null
 * before any call.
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
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingViewModel;

public abstract class OrientationSettingBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout selectionLayout;
    public final TextView orientationLabel;
    public final TextView orientationValue;

    /**
     * The subclass setter writes this field and executeBindings reads it. It is protected so that
     * the subclass can assign it directly.
     */
    protected OrientationSettingViewModel orientationSetting;

    protected OrientationSettingBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout, LinearLayout selectionLayout, TextView orientationLabel, TextView orientationValue) {

        // localFieldCount is the number of observable slots the superclass tracks, and the
        // subclass shown passes 1 for its single observed string.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.selectionLayout = selectionLayout;
        this.orientationLabel = orientationLabel;
        this.orientationValue = orientationValue;
    }

    /**
     * The implementation shown stores the model, sets a dirty bit and requests a rebind.
     */
    public abstract void setOrientationSetting(OrientationSettingViewModel orientationSettingViewModel);

    @Nullable
    public static OrientationSettingBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrientationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, @Nullable Object component) {

        // The cast holds only if this layout resolves to a binding of this type.
        return (OrientationSettingBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.orientation_setting_view
                , root, attachToRoot, component);
    }

    public OrientationSettingViewModel getOrientationSetting() {
        return orientationSetting;
    }
}
