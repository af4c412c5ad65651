/*
 * Holds typed references to the views of the manage devices layout and the ManageDevicesViewModel
 * bound to it. The static inflate methods pass Layout.manage_devices_fragment to
 * ViewDataBinding.inflateInternal and cast the result, so callers get this type back. The concrete
 * subclass supplies setViewModel and the binding logic. Views are handed in once through the
 * constructor and stay in final fields.
 */
package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.more.Layout;
import app.viewmodels.ManageDevicesViewModel;

public abstract class ManageDevicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ListView soltaVioList;

  @NonNull
  public final LinearLayout soltaVioLayout;

  @NonNull
  public final ListView printersList;

  @NonNull
  public final LinearLayout printersLayout;

  @Bindable
  protected ManageDevicesViewModel viewModel;

  protected ManageDevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ListView soltaVioList, LinearLayout soltaVioLayout,
      ListView printersList, LinearLayout printersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.soltaVioList = soltaVioList;
    this.soltaVioLayout = soltaVioLayout;
    this.printersList = printersList;
    this.printersLayout = printersLayout;
  }

  public abstract void setViewModel(@Nullable ManageDevicesViewModel viewModel);

  @NonNull
  public static ManageDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so a component set through DataBindingUtil
    // applies here without the caller passing it.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageDevicesFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ManageDevicesFragmentBinding)inflateInternal(inflater, Layout.manage_devices_fragment, root, attachToRoot, bindingComponent);
  }
}
