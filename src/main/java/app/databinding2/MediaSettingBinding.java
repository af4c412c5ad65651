/*
 * Abstract binding holding two LinearLayouts, two TextViews and a MediaSettingsViewModel reference
 * for a setting row. Its constructor only stores the views passed by the subclass; binding values
 * into them is left to that subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;

public abstract class MediaSettingBinding extends ViewDataBinding {
  public final LinearLayout dropdownContainer;

  public final LinearLayout rootLayout;

  public final TextView labelText;

  public final TextView valueText;

  /**
   * Read by the subclass in executeBindings to fill valueText.
   */
  protected MediaSettingsViewModel viewModel;

  protected MediaSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dropdownContainer, LinearLayout rootLayout, TextView labelText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownContainer = dropdownContainer;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
