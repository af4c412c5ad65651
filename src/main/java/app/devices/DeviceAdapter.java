/*
 * Supplies the rows of a device ListView, binding each Device to a data-bound row layout and
 * choosing which icon block shows from the device's type string. Printer rows also start async
 * loading of the device image and printer state through one loader that all rows of the adapter
 * share. Tapping a row reaches the private selection listener, which cancels pending loads and
 * posts the device to the view model's selection event for the hosting fragment to handle.
 */
package app.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import about.DeviceItemBinding;

import app.device.Device;
import app.devicedetails.DeviceListDetailsLoader;
import app.log.FileLogger;
import app.viewmodels.ManageDevicesViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, not a copy; it starts empty so getCount is zero before
     * setDevices runs.
     */
    private List<Device> _devices;

    private final String TAG = "DeviceAdapter";
    private final ManageDevicesViewModel _viewModel;

    /**
     * One loader per adapter, built from the view model's repository; the row loads and the cancel
     * on selection all go through it.
     */
    private DeviceListDetailsLoader _listDetailsAsyncLoader;

    public DeviceAdapter(ManageDevicesViewModel viewModel) {
        this._viewModel = viewModel;
        this._devices = new ArrayList<Device>();
        _listDetailsAsyncLoader = new DeviceListDetailsLoader(viewModel.getDevicesRepository());
    }

    public void setDevices(List<Device> devices) {
        this._devices = devices;
        // Without this the ListView keeps showing rows from the old list.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceItemBinding binding;
        // A new row is inflated with attachToRoot false, since the ListView attaches it itself; a
        // recycled row gives back its existing binding.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = DeviceItemBinding.inflate(inflater, viewGroup, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        Device item = _devices.get(i);

        binding.setDeviceModel(item);

        binding.setPresenter(_selectDeviceUserActionsListener);

        String deviceType = item.getType();

        // Both printer types take the same branch; cloud and premise types show their own icon
        // block and hide the status views, and any other type hides every block.
        if (deviceType.equals("DEVICE_TYPE_PRINTER") || deviceType.equals("DEVICE_TYPE_RELEASE_PRINTER")) {
            // load details
            _listDetailsAsyncLoader.setStatusMessageVisible(false);
            _listDetailsAsyncLoader.loadDeviceImage(binding.deviceIcon, item);
            _listDetailsAsyncLoader.loadPrinterState(binding.statusIcon, binding.statusMessage, item);

            binding.printerIconLayout.setVisibility(View.VISIBLE);
            binding.cloudIconLayout.setVisibility(View.GONE);
            binding.premiseIconLayout.setVisibility(View.GONE);
        }
        else if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            binding.printerIconLayout.setVisibility(View.GONE);
            binding.cloudIconLayout.setVisibility(View.VISIBLE);
            binding.premiseIconLayout.setVisibility(View.GONE);
            binding.statusIcon.setVisibility(View.GONE);
            binding.statusMessage.setVisibility(View.GONE);
        }
        else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            binding.printerIconLayout.setVisibility(View.GONE);
            binding.cloudIconLayout.setVisibility(View.GONE);
            binding.premiseIconLayout.setVisibility(View.VISIBLE);
            binding.statusIcon.setVisibility(View.GONE);
            binding.statusMessage.setVisibility(View.GONE);
        }
        else {
            binding.printerIconLayout.setVisibility(View.GONE);
            binding.cloudIconLayout.setVisibility(View.GONE);
            binding.premiseIconLayout.setVisibility(View.GONE);
            binding.statusIcon.setVisibility(View.GONE);
            binding.statusMessage.setVisibility(View.GONE);
        }

        // Applies the bound values now rather than on the next frame, so a row measured right
        // after getView already shows its device.
        binding.executePendingBindings();

        return binding.getRoot();
    }

    @Override
    public Device getItem(int i) {
        return this._devices.get(i);
    }

    @Override
    public int getCount() {
        return _devices != null ? _devices.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private DeviceSelectionListener _selectDeviceUserActionsListener = new DeviceSelectionListener() {
        @Override
        public void onDeviceSelected(Device clickedItem) {
            if(null == clickedItem) {
                FileLogger.logUnfiltered(TAG, "null == device");
                return;
            }
            // Stops loads still pending for rows before the screen leaves the list.
            _listDetailsAsyncLoader.cancel();

            _viewModel.deviceSelectedEvent.setValue(clickedItem);
        }
    };
}
