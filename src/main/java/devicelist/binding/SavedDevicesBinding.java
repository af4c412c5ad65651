/*
 * Declares the container, list view and view model field of the saved devices layout, plus static
 * factories that inflate it into its binding; the subclass implements setViewModel and all
 * rebinding.
 */
package devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

public abstract class SavedDevicesBinding extends ViewDataBinding {
  @NonNull public final LinearLayout savedDevicesContainer;

  @NonNull public final ListView savedDevicesList;

  /**
   * Null until the subclass's setViewModel stores one.
   */
  protected SelectDeviceViewModel mViewModel;

  protected SavedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout savedDevicesContainer, ListView savedDevicesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savedDevicesContainer = savedDevicesContainer;
    this.savedDevicesList = savedDevicesList;
  }

  public abstract void setViewModel(@Nullable SelectDeviceViewModel viewModel);

  @NonNull
  public static SavedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static SavedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the saved devices layout resource and returns its binding typed as this class.
    return ViewDataBinding.<SavedDevicesBinding>inflateInternal(inflater, LayoutIds.saved_devices_frag, root, attachToRoot, component);
  }

}
