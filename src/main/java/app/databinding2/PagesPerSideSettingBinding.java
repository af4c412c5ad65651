/*
 * Abstract binding for AppLayouts.pages_per_side_setting_view: it exposes a label TextView, a
 * value TextView and two containers, and holds the PagesPerSideViewModel set through setViewModel.
 * Callers inflate it and set the view model, and the subclass shows the model's selected value in
 * valueText.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideViewModel;
import app.resources3.AppLayouts;

public abstract class PagesPerSideSettingBinding extends ViewDataBinding {
  public final LinearLayout dropdownContainer;

  public final LinearLayout rootLayout;

  public final TextView labelText;

  public final TextView valueText;

  protected PagesPerSideViewModel viewModel;

  /**
   * The views are stored as given; the subclass constructor chooses which mapped slot feeds each
   * parameter.
   */
  protected PagesPerSideSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dropdownContainer, LinearLayout rootLayout, TextView labelText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownContainer = dropdownContainer;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  public abstract void setViewModel(PagesPerSideViewModel viewModel);

  public PagesPerSideViewModel getViewModel() {
    return viewModel;
  }

  public static PagesPerSideSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own binding component; the three-argument overload passes
   * the default one.
   */
  @Deprecated
  public static PagesPerSideSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, AppLayouts.pages_per_side_setting_view, root, attachToRoot, component);
  }
}
