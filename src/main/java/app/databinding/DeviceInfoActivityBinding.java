/*
 * Gives typed access to the device-info activity's root layout, fragment container, progress
 * layout and toolbar, and inflates device_info_activity with no parent through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class DeviceInfoActivityBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final FrameLayout fragmentContainer;

  public final RelativeLayout progressLayout;

  public final Toolbar toolbar;

  protected DeviceInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, FrameLayout fragmentContainer, RelativeLayout progressLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component; there is no root or attachToRoot here, so the view is
   * never attached to a parent on inflation.
   */
  public static DeviceInfoActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceInfoActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.device_info_activity, null, false, component);
  }
}
