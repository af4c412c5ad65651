/*
 * Holds the fourteen views of the print_release_device_frag layout as public final fields, so
 * callers can reach them directly. It also holds a SoltaVioViewModel slot that a concrete subclass
 * fills through setModel. The inflate overloads pass that layout to
 * ViewDataBinding.inflateInternal and return the binding created for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppLayouts;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;

public abstract class SoltaVioDeviceBinding extends ViewDataBinding {

  public final LinearLayout deviceRadioGroup;

  public final Button cancelButton;

  public final Button confirmButton;

  public final LinearLayout statusText;

  public final TextView nameText;

  public final TextView removeText;

  public final RelativeLayout headerLayout;

  public final ImageView deviceIcon;

  public final LinearLayout detailsLayout;

  public final LinearLayout offLayout;

  public final ImageView statusIcon;

  public final TextView pinText;

  public final RelativeLayout footerLayout;

  public final ImageView printerIcon;

  /**
   * Protected so that only the subclass writes it; this constructor leaves it null.
   */
  protected SoltaVioViewModel model;

  /**
   * The parameters come in a different order from the field declarations, with printerIcon first
   * and footerLayout last. A subclass must pass its views in this parameter order, or views land
   * in the wrong fields.
   */
  protected SoltaVioDeviceBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final ImageView printerIcon, final LinearLayout deviceRadioGroup, final Button cancelButton, final Button confirmButton,
      final LinearLayout statusText, final TextView nameText, final TextView removeText,
      final RelativeLayout headerLayout, final ImageView deviceIcon, final LinearLayout detailsLayout,
      final LinearLayout offLayout, final ImageView statusIcon, final TextView pinText, final RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printerIcon = printerIcon;
    this.deviceRadioGroup = deviceRadioGroup;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.statusText = statusText;
    this.nameText = nameText;
    this.removeText = removeText;
    this.headerLayout = headerLayout;
    this.deviceIcon = deviceIcon;
    this.detailsLayout = detailsLayout;
    this.offLayout = offLayout;
    this.statusIcon = statusIcon;
    this.pinText = pinText;
    this.footerLayout = footerLayout;
  }

  public static SoltaVioDeviceBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    // Uses the default binding component, so it behaves like the deprecated overload given
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SoltaVioDeviceBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot, final Object _bindingComponent) {
    // Inflates print_release_device_frag under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<SoltaVioDeviceBinding>inflateInternal(inflater, AppLayouts.print_release_device_frag, root, attachToRoot,
        _bindingComponent);
  }

  public abstract void setModel(SoltaVioViewModel model);
}
