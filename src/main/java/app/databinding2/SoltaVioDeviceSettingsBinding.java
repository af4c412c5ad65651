/*
 * Abstract base for the print_release_device_settings layout. It keeps three views and two models,
 * a SoltaVioViewModel and a DeleteAfterPrintSettingViewModel, each written only by a subclass
 * through its abstract setter. DeleteAfterPrintBindingImpl is one such subclass and reads both
 * models when it rebinds. inflate creates the binding through the data binding library and casts
 * it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.resources3.AppLayouts;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;
import com.dranotia.mobile.printui.settings.deleteafterprint.DeleteAfterPrintSettingView;

public abstract class SoltaVioDeviceSettingsBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final DeleteAfterPrintSettingView deleteAfterPrintView;

    public final LinearLayout deleteAfterPrintLayout;
    /**
     * Both models are null until the matching setter runs; subclasses read them when rebinding.
     */
    protected SoltaVioViewModel viewModel;
    protected DeleteAfterPrintSettingViewModel deleteAfterPrintViewModel;

    /**
     * Views come in the order deleteAfterPrintLayout, deleteAfterPrintView, containerLayout.
     * DeleteAfterPrintBindingImpl feeds binding indices 2, 1, 0 to match.
     */
    protected SoltaVioDeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,LinearLayout deleteAfterPrintLayout, DeleteAfterPrintSettingView deleteAfterPrintView,LinearLayout containerLayout) {

        super(_bindingComponent, _root, _localFieldCount);
        this.deleteAfterPrintLayout=deleteAfterPrintLayout;
        this.deleteAfterPrintView=deleteAfterPrintView;
        this.containerLayout= containerLayout;
    }
    public static SoltaVioDeviceSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SoltaVioDeviceSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SoltaVioDeviceSettingsBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.print_release_device_settings, root, attachToRoot, bindingComponent);
    }
    public abstract void setViewModel(SoltaVioViewModel viewModel);
    public abstract void setDeleteAfterPrintViewModel(DeleteAfterPrintSettingViewModel deleteAfterPrintViewModel);
}
