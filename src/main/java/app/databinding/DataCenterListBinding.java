/*
 * Declares the data-center list binding: a ListView field plus three bindable variables, an
 * empty-state flag and two view models, whose setters the subclass implements to store the value,
 * mark it dirty and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.lorsaro.LorsaRoViewModel;
import app.serverinfo.ServerInfoViewModel;

public abstract class DataCenterListBinding extends ViewDataBinding {
  public final ListView deviceList;

  protected Boolean mShowEmptyState;

  protected ServerInfoViewModel mDataCenterModel;

  protected LorsaRoViewModel mViewModel;

  protected DataCenterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView deviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
  }

  public abstract void setShowEmptyState(Boolean showEmptyState);

  public abstract void setDataCenterModel(ServerInfoViewModel dataCenterModel);

  public abstract void setViewModel(LorsaRoViewModel viewModel);
}
