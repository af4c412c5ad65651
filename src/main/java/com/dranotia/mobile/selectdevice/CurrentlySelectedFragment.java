/*
 * Shows the currently selected device as a one-row list, fed by the SelectDeviceViewModel it
 * shares with its activity. onCreateView inflates the binding, gets the shared view model and
 * starts observing the current device. onActivityCreated then builds the adapter, which needs the
 * fields onCreateView has already set. Each change to the current device is filtered, wrapped in a
 * single-item list and pushed to the adapter, and the view model is then told to update its
 * visibility state.
 */
package com.dranotia.mobile.selectdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import devicelist.binding.CurrentlySelectedFragBinding;
import app.device.Device;
import app.log.FileLogger;

public class CurrentlySelectedFragment extends Fragment {
    private static final String TAG = "CurrentlySelectedFragment";

    /**
     * Created in setupAdapter; the current-device observer replaces its contents on every change.
     */
    private DevicesAdapter _adapter;

    /**
     * Holds the last device the observer accepted, which is null after filtering or when no device
     * is set.
     */
    private Device _loadedDevice;

    private SelectDeviceViewModel _viewModel;

    private CurrentlySelectedFragBinding _fragBinding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run after onCreateView, because setupAdapter reads the _viewModel and _fragBinding
        // set there.
        setupAdapter();
    }

    @Override public void onResume() {
        super.onResume();
    }

    public static CurrentlySelectedFragment newInstance() {
        return new CurrentlySelectedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");

        _fragBinding = CurrentlySelectedFragBinding.inflate(inflater, container, false);

        // Getting the model through the activity means this fragment and SelectDeviceActivity work
        // on one instance.
        _viewModel = SelectDeviceActivity.obtainViewModel(getActivity());

        // Set the view model in the fragment binding.
        _fragBinding.setViewModel(_viewModel);

        // Observed with the view lifecycle owner, so the observer ends when the fragment's view is
        // destroyed.
        _viewModel.getCurrentDevice().observe(getViewLifecycleOwner(), new Observer<Device>() {
            @Override
            public void onChanged(Device currentDevice) {

                FileLogger.verbose(TAG, currentDevice == null ? "device = null" : "device is not null, name = " + currentDevice.getName());

                // When the list comes from a server, only printers are kept. For example, a
                // DEVICE_TYPE_LSP_CLOUD device with isFromServer() true becomes null here.
                if (_viewModel.isFromServer() && currentDevice != null && (!currentDevice.getType().equals("DEVICE_TYPE_PRINTER")) ) {
                    currentDevice = null;
                }

                _loadedDevice = currentDevice;

                List<Device> deviceList = new ArrayList<Device>();

                // The list always holds exactly one element, even a null one;
                // DevicesAdapter.getView skips all device binding for a null entry.
                deviceList.add(currentDevice);

                _adapter.updateDevices(deviceList);

                _viewModel.updateCurrentDeviceVisibility(currentDevice);
            }
        });

        // Tied to the fragment's own lifecycle rather than its view's; the callback only logs.
        _viewModel.getRunRefreshEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {

                FileLogger.verbose(TAG, "");
            }
        });

        // Show the options menu
        setHasOptionsMenu(true);

        return _fragBinding.getRoot();
    }


    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupAdapter() {
        List<Device> emptyList = new ArrayList<>(0);

        _adapter = new DevicesAdapter(emptyList, _viewModel);

        _fragBinding.list.setAdapter(_adapter);
    }
}
