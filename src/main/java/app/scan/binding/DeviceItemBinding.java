/*
 * Declares the view fields for a device list row: an icon, two text lines, a header title and four
 * layout regions. The constructor passes in each view once and the field then stays fixed. The
 * bound Device lives in the protected viewModel field, which a subclass reads when it refreshes
 * the text views.
 */
package app.scan.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.device.Device;

public abstract class DeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final RelativeLayout deviceInfoRegion;

  @NonNull
  public final LinearLayout deviceParentHolder;

  @NonNull
  public final LinearLayout deviceSelectionRegion;

  @NonNull
  public final LinearLayout printerIconLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView headerTitle;

  @Bindable
  protected Device viewModel;

  /**
   * The views arrive already found in the inflated tree. The three leading arguments go straight
   * to ViewDataBinding, which holds the root view and the number of observed fields.
   */
  protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceIcon, RelativeLayout deviceInfoRegion, LinearLayout deviceParentHolder,
      LinearLayout deviceSelectionRegion, LinearLayout printerIconLayout, TextView deviceName,
      TextView deviceStatus, TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceIcon = deviceIcon;
    this.deviceInfoRegion = deviceInfoRegion;
    this.deviceParentHolder = deviceParentHolder;
    this.deviceSelectionRegion = deviceSelectionRegion;
    this.printerIconLayout = printerIconLayout;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.headerTitle = headerTitle;
  }
}
