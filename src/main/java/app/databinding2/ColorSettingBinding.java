/*
 * Abstract binding for a layout with one SwitchCompat, exposing that switch and holding the
 * ColorSettingViewModel it displays. Callers obtain an instance from inflate, which loads
 * AppLayouts.color_setting_view, then pass the view model to setViewModel; the concrete subclass
 * turns that value into the switch state.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.colorsetting.ColorSettingViewModel;
import app.resources3.AppLayouts;

public abstract class ColorSettingBinding extends ViewDataBinding {
  public final SwitchCompat colorSwitch;

  protected ColorSettingViewModel viewModel;

  protected ColorSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat colorSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSwitch = colorSwitch;
  }

  public abstract void setViewModel(ColorSettingViewModel viewModel);

  public ColorSettingViewModel getViewModel() {
    return viewModel;
  }

  public static ColorSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, AppLayouts.color_setting_view, root, attachToRoot, component);
  }
}
