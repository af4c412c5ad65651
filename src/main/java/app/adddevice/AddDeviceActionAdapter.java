/*
 * Supplies the add-device action rows to a ListView and turns a row click into a call on the
 * owning view model. Each row is data-bound to its action and to a listener that passes the action
 * to dispatchAction, which picks the view model method by the action's icon id. The list can be
 * swapped later through updateActions, which AddDeviceActionBinder calls.
 */
package app.adddevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;

import app.databinding.AddDeviceActionItemBinding;
import app.log.FileLogger;
import app.resources2.StringResources;
import importdevice.ImportDeviceViewModel;
import ui.finddevice.FindDeviceViewModel;

import java.util.List;

public class AddDeviceActionAdapter extends BaseAdapter {

    private static final String TAG = "AddDeviceActionAdapter";
    private final ViewModel _viewmodel;
    private List<AddDeviceAction> _actions;

    public AddDeviceActionAdapter(List<AddDeviceAction> actions, ViewModel viewModel) {
        _viewmodel = viewModel;

        setActions(actions);
    }

    private void dispatchAction(AddDeviceAction action) {
        // Routing is by icon resource id: the cloud, input, QR-code and device icons need a
        // FindDeviceViewModel, and the import-device icon needs an ImportDeviceViewModel plus the
        // action's position. A view model of another type throws ClassCastException; an unknown
        // icon does nothing.
        int actionIconResId = action.getActionIcon();
        if (actionIconResId == StringResources.font_cloud) {
            ((FindDeviceViewModel) _viewmodel).onCloudClicked();
        } else if (actionIconResId == StringResources.font_input) {
            ((FindDeviceViewModel) _viewmodel).onNetworkAddressClicked();
        } else if (actionIconResId == StringResources.font_qr_code) {
            ((FindDeviceViewModel) _viewmodel).onQrCodeClicked();
        } else if (actionIconResId == StringResources.font_device) {

            ((FindDeviceViewModel) _viewmodel).onImportedDevicesClicked();
        } else if (actionIconResId == StringResources.font_import_device) {
            ((ImportDeviceViewModel) _viewmodel).onItemClicked(action.getDevicePos());
        }
    }

    private void setActions(List<AddDeviceAction> actions) {
        // The list is kept by reference; notifyDataSetChanged makes the ListView redraw its rows.
        this._actions = actions;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return (_actions != null) ? _actions.size() : 0;
    }

    @Override
    public AddDeviceAction getItem(int i) {
        return _actions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FileLogger.verbose(TAG, "");

        AddDeviceActionItemBinding binding;
        // A recycled row view already carries its binding, so only new rows are inflated.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = AddDeviceActionItemBinding.inflate(inflater, viewGroup, false);
        } else {
            binding = (AddDeviceActionItemBinding) DataBindingUtil.getBinding(view);
        }

        AddDeviceActionListener addDeviceActionListener = new AddDeviceActionListener() {
            @Override
            public void onAction(AddDeviceAction action) {
                dispatchAction(action);
            }
        };

        binding.setActionItem(_actions.get(i));
        binding.setActionHandler(addDeviceActionListener);
        // Applies the bindings now instead of on the next frame, so the returned view already
        // shows this row's action.
        binding.executePendingBindings();

        return binding.getRoot();
    }

    public void updateActions(List<AddDeviceAction> actions) {
        setActions(actions);
    }
}
