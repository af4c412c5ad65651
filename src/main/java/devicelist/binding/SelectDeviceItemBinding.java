/*
 * Declares the thirteen view fields of a single device row, together with the device and presenter
 * it shows, plus static factories that inflate that row into its binding. The constructor only
 * stores the views, and the subclass implements the setters and all rebinding.
 */
package devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.device.Device;
import app.res.LayoutIds;
import app.res.DeviceSelectionListener;

public abstract class SelectDeviceItemBinding extends ViewDataBinding {
  @NonNull public final ImageView cloudIcon;

  @NonNull public final ImageView premiseIcon;

  @NonNull public final RelativeLayout deviceRow;

  @NonNull public final LinearLayout premiseIconLayout;

  @NonNull public final TextView statusMessage;

  @NonNull public final LinearLayout deviceLabels;

  @NonNull public final ImageView statusIcon;

  /**
   * The device whose name and address fill the row's labels; null until setDevice is called.
   */
  protected Device mDevice;

  @NonNull public final LinearLayout cloudIconLayout;

  @NonNull public final LinearLayout printerIconLayout;

  /**
   * Receives add and remove clicks for the row; when it is null, the subclass ignores clicks.
   */
  protected DeviceSelectionListener mPresenter;

  @NonNull public final TextView deviceStatusLabel;

  @NonNull public final ImageView deviceIcon;

  @NonNull public final TextView deviceNameLabel;

  @NonNull public final LinearLayout selectedStatusContainer;

  protected SelectDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cloudIcon, ImageView premiseIcon, LinearLayout cloudIconLayout,
      ImageView deviceIcon, RelativeLayout deviceRow, LinearLayout deviceLabels,
      TextView deviceNameLabel, TextView deviceStatusLabel, LinearLayout premiseIconLayout,
      LinearLayout printerIconLayout, LinearLayout selectedStatusContainer, ImageView statusIcon,
      TextView statusMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudIcon = cloudIcon;
    this.premiseIcon = premiseIcon;
    this.deviceRow = deviceRow;
    this.premiseIconLayout = premiseIconLayout;
    this.statusMessage = statusMessage;
    this.deviceLabels = deviceLabels;
    this.statusIcon = statusIcon;
    this.cloudIconLayout = cloudIconLayout;
    this.printerIconLayout = printerIconLayout;
    this.deviceStatusLabel = deviceStatusLabel;
    this.deviceIcon = deviceIcon;
    this.deviceNameLabel = deviceNameLabel;
    this.selectedStatusContainer = selectedStatusContainer;
  }

  public abstract void setDevice(@Nullable Device device);

  public abstract void setPresenter(@Nullable DeviceSelectionListener presenter);

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the device row layout and returns its binding typed as this class.
    return ViewDataBinding.<SelectDeviceItemBinding>inflateInternal(inflater, LayoutIds.select_device_item, root, attachToRoot, component);
  }

}
