/*
 * Declares the view fields and view model setter of the recent devices layout, plus static
 * factories that inflate that layout and return its binding. The constructor only stores the views
 * it is handed, and the concrete subclass implements setViewModel and all rebinding.
 */
package devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

public abstract class RecentDevicesBinding extends ViewDataBinding {
  @NonNull public final LinearLayout emptyStateContainer;

  @NonNull public final ListView recentDevicesList;

  @NonNull public final TextView emptyRecentLabel;

  @NonNull public final LinearLayout headerContainer;

  /**
   * Stored by the subclass's setViewModel and read when bindings run; it is null until a view
   * model is supplied.
   */
  protected SelectDeviceViewModel mViewModel;

  @NonNull public final LinearLayout recentDevicesContainer;

  protected RecentDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout recentDevicesContainer, TextView emptyRecentLabel,
      LinearLayout headerContainer, LinearLayout emptyStateContainer, ListView recentDevicesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateContainer = emptyStateContainer;
    this.recentDevicesList = recentDevicesList;
    this.emptyRecentLabel = emptyRecentLabel;
    this.headerContainer = headerContainer;
    this.recentDevicesContainer = recentDevicesContainer;
  }

  public abstract void setViewModel(@Nullable SelectDeviceViewModel viewModel);

  @NonNull
  public static RecentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  @NonNull
  public static RecentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the recent devices layout, attaching it to root only when
    // attachToRoot is true, and returns its binding typed as this class.
    return ViewDataBinding.<RecentDevicesBinding>inflateInternal(inflater, LayoutIds.recent_devices_frag, root, attachToRoot, component);
  }

}
