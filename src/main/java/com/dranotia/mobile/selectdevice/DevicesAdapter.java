/*
 * Renders Device rows for the device-selection screen and turns row taps into
 * SelectDeviceViewModel events. CurrentlySelectedFragment creates it with an empty list and later
 * swaps in whole lists through updateDevices. getView reuses or inflates a
 * SelectDeviceItemBinding, binds the device and one shared listener, and sets which panels are
 * visible from the device type. The listener cancels pending detail loads before firing either the
 * open-info event or the select-device event, both of which SelectDeviceActivity observes.
 */
package com.dranotia.mobile.selectdevice;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import devicelist.binding.SelectDeviceItemBinding;
import app.devicedetails.DeviceListDetailsLoader;
import app.res.DeviceSelectionListener;
import app.device.Device;
import app.log.FileLogger;

public class DevicesAdapter extends BaseAdapter {

    private final SelectDeviceViewModel _viewModel;

    /**
     * Stores the caller's list reference as given; it may be null, in which case getCount reports
     * 0.
     */
    private List<Device> _devices;

    private final String TAG = "DevicesAdapter";

    /**
     * Loads device images and printer state into row views; built in the constructor from the view
     * model's repository.
     */
    private DeviceListDetailsLoader _listDetailsAsyncLoader;

    /**
     * One listener instance serves as the presenter for every row.
     */
    private DeviceSelectionListener _selectDeviceUserActionsListener = new DeviceSelectionListener() {
        @Override
        public void onDeviceAdded(Device selectedDevice) {
            FileLogger.logUnfiltered(TAG, "User taps device prorperties on selected device screen");

            if (null == selectedDevice) {
                FileLogger.debug(TAG, "null == device");
                return;
            }
            // Cancel any loading for any currently viewed device items.
            _listDetailsAsyncLoader.cancel();

            _viewModel.getOpenDeviceInfoEvent().setValue(selectedDevice);
        }

        @Override
        public void onDeviceRemoved(Device selectedDevice) {
            FileLogger.logUnfiltered(TAG, "User taps device on selected device screen");

            if (null == selectedDevice) {
                FileLogger.debug(TAG, "null == device");
                return;
            }

            // Cancel any loading for any currently viewed device items.
            _listDetailsAsyncLoader.cancel();

            // SelectDeviceActivity observes this event and saves the device as the selection.
            _viewModel.getSelectDeviceEvent().setValue(selectedDevice);

        }
    };

    DevicesAdapter(List<Device> devices, SelectDeviceViewModel viewModel) {
        _viewModel = viewModel;

        _listDetailsAsyncLoader = new DeviceListDetailsLoader(viewModel.getDevicesRepository());

        setDevices(devices);
    }

    /**
     * notifyDataSetChanged makes the list call getCount and getView again against the new list.
     */
    private void setDevices(List<Device> devices) {
        FileLogger.verbose(TAG, devices == null ? "devices = null" : "size = " + devices.size());

        _devices = devices;
        notifyDataSetChanged();
    }

    /**
     * Updates the devices shown by the adapter.
     */
    void updateDevices(List<Device> devices) {

        FileLogger.verbose(TAG, devices == null ? "devices = null" : "size = " + devices.size());

        if (devices != null) {
            // Only logs each entry; null elements are allowed and are logged as such.
            for (Device device : devices) {
                Log.d(TAG, (device == null ? "device = null" : "device is not null, name = " + device.getName()));
            }
        }

        setDevices(devices);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SelectDeviceItemBinding binding;
        // Inflate
        if (view == null) {
            // Layout is inflated and used as convertView.

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = SelectDeviceItemBinding.inflate(inflater, viewGroup,false);

        } else {
            // Otherwise, get binding from the view.
            binding = DataBindingUtil.getBinding(view);
        }


        // A null entry skips all the binding below, so a reused row keeps whatever its previous
        // device set; executePendingBindings still runs.
        Device device = _devices.get(i);
        if (device != null) {
            // Pass device into binder.
            binding.setDevice(device);

            binding.setPresenter(_selectDeviceUserActionsListener);

            String deviceType = device.getType();
            // Only printers load an image and live status. Cloud and premise servers show their
            // own icon layout and hide the status container.
            switch(deviceType) {
                case "DEVICE_TYPE_PRINTER":
                    _listDetailsAsyncLoader.loadDeviceImage(binding.deviceIcon, device);
                    _listDetailsAsyncLoader.loadPrinterState(binding.statusIcon, binding.statusMessage, device);

                    binding.printerIconLayout.setVisibility(View.VISIBLE);
                    binding.cloudIconLayout.setVisibility(View.GONE);
                    binding.premiseIconLayout.setVisibility(View.GONE);
                    binding.selectedStatusContainer.setVisibility(View.VISIBLE);
                    binding.deviceRow.setVisibility(View.VISIBLE);
                    break;
                case "DEVICE_TYPE_LSP_CLOUD":
                    binding.printerIconLayout.setVisibility(View.GONE);
                    binding.cloudIconLayout.setVisibility(View.VISIBLE);
                    binding.premiseIconLayout.setVisibility(View.GONE);
                    binding.selectedStatusContainer.setVisibility(View.GONE);

                    // When opened from the print screen, server rows are made INVISIBLE rather
                    // than GONE, so the row keeps its space while hidden.
                    if (_viewModel.isFromPrintScreen()) {
                        binding.deviceRow.setVisibility(View.INVISIBLE);
                    } else {
                        binding.deviceRow.setVisibility(View.VISIBLE);
                    }

                    break;
                case "DEVICE_TYPE_LSP_PREMISE":
                    binding.printerIconLayout.setVisibility(View.GONE);
                    binding.cloudIconLayout.setVisibility(View.GONE);
                    binding.premiseIconLayout.setVisibility(View.VISIBLE);
                    binding.selectedStatusContainer.setVisibility(View.GONE);

                    if (_viewModel.isFromPrintScreen()) {
                        binding.deviceRow.setVisibility(View.INVISIBLE);
                    } else {
                        binding.deviceRow.setVisibility(View.VISIBLE);
                    }

                    break;
                // Any other type hides every panel, including the whole row.
                default:
                    binding.printerIconLayout.setVisibility(View.GONE);
                    binding.cloudIconLayout.setVisibility(View.GONE);
                    binding.premiseIconLayout.setVisibility(View.GONE);
                    binding.selectedStatusContainer.setVisibility(View.GONE);
                    binding.deviceRow.setVisibility(View.GONE);
            }
        }
        // Applies bound values immediately so the returned view is complete before the list lays
        // it out.
        binding.executePendingBindings();
        return binding.getRoot();
    }


    @Override
    public Device getItem(int i) {
        // Returns the stored element as it is, which may be null.
        return _devices.get(i);
    }


    @Override
    public int getCount() {
        return _devices != null ? _devices.size() : 0;
    }


    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change whenever updateDevices reorders or replaces
        // the list.
        return i;
    }
}
