/*
 * Lists saved devices for the activity-scoped SelectDeviceViewModel, with the same flow as the
 * recent list. The binding and the observer on getSavedDevices are set up in onCreateView, and the
 * adapter is attached in onActivityCreated. Every emitted list may be cut down to printers and has
 * the current device's entry dropped. It is then handed to the adapter and to
 * updateOtherDevicesVisibility, which also records its size for the total count.
 */
package com.dranotia.mobile.selectdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import devicelist.binding.SavedDevicesBinding;
import app.device.Device;
import app.log.FileLogger;

import java.util.ArrayList;
import java.util.List;

public class SavedDevicesFragment extends Fragment {
    private static final String TAG = "SavedDevicesFragment";
    private DevicesAdapter _adapter;
    private SavedDevicesBinding _fragBinding;
    private List<Device> _loadedDevices;
    private SelectDeviceViewModel _viewModel;

    private void bindAdapter() {
        // Starts as an empty list with room for 50 entries; the observer supplies the real data
        // later.
        _fragBinding.savedDevicesList.setAdapter(_adapter = new DevicesAdapter(new ArrayList<>(50), _viewModel));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        _fragBinding = SavedDevicesBinding.inflate(inflater, container, false);
        _viewModel = SelectDeviceActivity.obtainViewModel(getActivity());
        _fragBinding.setViewModel(_viewModel);
        _viewModel.getSavedDevices().observe(getViewLifecycleOwner(), new Observer<List<Device>>() {
            @Override
            public void onChanged(List<Device> devices) {
                if (devices == null) {
                    FileLogger.verbose(TAG, "devices is null");
                } else {
                    FileLogger.verbose(TAG, "devices size " + devices.size());
                    List<Device> items = devices;
                    // isFromServer is read when the data arrives, so it reflects the last
                    // loadDevices call. filterPrinters builds a new list, so in this branch the
                    // removal below acts on that new list.
                    if (_viewModel.isFromServer()) {
                        items = _viewModel.filterPrinters(devices);
                    }

                    int i = _viewModel.indexOfSelectedDevice(items);
                    if (i != -1) {
                        items.remove(i);
                    }

                    _loadedDevices = items;
                    _adapter.updateDevices(items);
                    _viewModel.updateOtherDevicesVisibility(items);
                }
            }
        });

        setHasOptionsMenu(true);

        return _fragBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
