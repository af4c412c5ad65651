/*
 * Declares a setting row for the scan screen: a title and a value text, value and icon holders,
 * and a container around them. It also holds three bindable inputs: a ScanSetting, a ScanViewModel
 * and a SettingClickListener. Subclasses implement the three setters, and the static inflate
 * overloads inflate scan_setting_item through inflateInternal.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.resources6.AppLayouts;
import app.resources6.ScanSetting;
import app.resources6.ScanViewModel;
import app.scan.SettingClickListener;

public abstract class ScanSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout settingContainer;

  @NonNull
  public final LinearLayout valueHolder;

  @NonNull
  public final LinearLayout iconHolder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected ScanSetting nameItem;

  @Bindable
  protected ScanViewModel typeItem;

  @Bindable
  protected SettingClickListener viewModel;

  /**
   * The views arrive already found, and the first three arguments go to ViewDataBinding unchanged.
   */
  protected ScanSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout settingContainer, LinearLayout valueHolder, LinearLayout iconHolder,
      TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingContainer = settingContainer;
    this.valueHolder = valueHolder;
    this.iconHolder = iconHolder;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * All three setters accept null.
   */
  public abstract void setViewModel(@Nullable SettingClickListener viewModel);

  public abstract void setNameItem(@Nullable ScanSetting nameItem);

  public abstract void setTypeItem(@Nullable ScanViewModel typeItem);

  @NonNull
  public static ScanSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates scan_setting_item. The deprecated overload lets a caller pass its own component
    // instead of DataBindingUtil.getDefaultComponent().
    return inflateInternal(inflater, AppLayouts.scan_setting_item, root, attachToRoot, component);
  }
}
