/*
 * Abstract binding for a layout with one SwitchCompat, printSwitch, and the
 * DeleteAfterPrintSettingViewModel that drives it. inflate loads
 * AppLayouts.delete_after_print_setting_view and returns the binding. The caller then supplies the
 * view model through setViewModel, which the concrete subclass implements to update the switch.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppLayouts;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;

public abstract class DeleteAfterPrintSettingBinding extends ViewDataBinding {
  public final SwitchCompat printSwitch;

  protected DeleteAfterPrintSettingViewModel viewModel;

  protected DeleteAfterPrintSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat printSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printSwitch = printSwitch;
  }

  public abstract void setViewModel(DeleteAfterPrintSettingViewModel viewModel);

  public DeleteAfterPrintSettingViewModel getViewModel() {
    return viewModel;
  }

  public static DeleteAfterPrintSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so the four-argument overload is
    // needed only to pass a specific component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAfterPrintSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, AppLayouts.delete_after_print_setting_view, root, attachToRoot, component);
  }
}
