/*
 * Declares the find-device fragment binding: a device ListView, a fragment container, a loading
 * layout and an empty-state text, plus a FindDeviceViewModel variable whose setter a subclass
 * implements. The inflate overloads resolve the default binding component and inflate
 * find_device_frag through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.finddevice.FindDeviceViewModel;
import app.resources2.LayoutIds;

public abstract class FindDeviceFragBinding extends ViewDataBinding {
  public final ListView deviceList;

  public final FrameLayout fragmentContainer;

  public final LinearLayout loadingLayout;

  public final TextView emptyText;

  /**
   * Protected so a subclass can read it when binding; this class never assigns it.
   */
  protected FindDeviceViewModel mViewModel;

  protected FindDeviceFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView deviceList, FrameLayout fragmentContainer, LinearLayout loadingLayout,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.fragmentContainer = fragmentContainer;
    this.loadingLayout = loadingLayout;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(FindDeviceViewModel viewModel);

  /**
   * Forwards with the component from DataBindingUtil.getDefaultComponent(). The overload below always uses the layout id
   * find_device_frag.
   */
  public static FindDeviceFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindDeviceFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot follow LayoutInflater's rules, and the component object is handed on
    // as given.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.find_device_frag, root, attachToRoot, component);
  }
}
