/*
 * Runs the network device search screen. It inflates SearchDeviceBinding, obtains the
 * activity-scoped FindDeviceViewModel and registers observers for network state, search status,
 * found devices and view model events. When the network reports connected, it starts the search,
 * watches the found devices and installs a fresh adapter. When the search finishes or the
 * connection drops, it toggles the list view, the empty view and the importEnabled and
 * premiseDeviceAvailable flags. A row click comes back through the view model's click event and
 * starts a connection attempt.
 */
package devicesearch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SearchDeviceBinding;
import app.device.Device;
import app.log.FileLogger;
import app.resources2.StringResources;
import app.resources2.ViewModelFactory;
import androidx.work.WorkInfo;
import net.ixrino.NetworkLiveData;
import net.ixrino.NetworkState;
import ui.finddevice.FindDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Show a list of devices.
 */
public class SearchDeviceFragment extends Fragment
{
    private static final String TAG = "SearchDeviceFragment";

    private NetworkLiveData _connectionLiveData;

    private SearchDeviceBinding _fragBinding;

    private DeviceListAdapter _adapter;

    private FindDeviceViewModel _viewModel;

    FragmentActivity activity;


    /**
     * Scoped to the activity rather than the fragment, so every caller using the same activity
     * gets the same FindDeviceViewModel instance.
     */
    public static FindDeviceViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity, factory).get(FindDeviceViewModel.class);
    }

    /**
     * Each adapter starts with an empty list, and rows arrive later through updateDevices. This
     * runs from onActivityCreated and again on every connected network value, and each run
     * replaces the previous adapter and sets importEnabled to true.
     */
    private void setupAdapter() {
        _adapter = new DeviceListAdapter(new ArrayList<>(0), _viewModel);
        _fragBinding.deviceListView.setAdapter(_adapter);
        _viewModel.importEnabled.set(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so _fragBinding and _viewModel already exist when setupAdapter
        // needs them.
        setupAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflation must come first because observeViewModel sets the view model on _fragBinding
        // and its observers change its views.
        _fragBinding = SearchDeviceBinding.inflate(inflater, container, false);
        observeViewModel();
        return _fragBinding.getRoot();
    }

    public static SearchDeviceFragment newInstance() {
        return new SearchDeviceFragment();
    }

    private void observeViewModel() {
        _connectionLiveData = new NetworkLiveData(getActivity());

        _viewModel = obtainViewModel(requireActivity());
        _fragBinding.setViewModel(_viewModel);

        // Every observer is tied to the view lifecycle, and observeViewModel runs on each
        // onCreateView, so the observers are registered again for each new view.
        _viewModel.getClickDeviceRowEvent().observe(this.getViewLifecycleOwner(), new Observer<String>(){
            @Override
            public void onChanged(String deviceAddress) {
                FileLogger.verbose(TAG, "getClickDeviceRowEvent");
                // A null address is ignored; "NETSEARCH" is passed to connectWithInput as given.
                if(null == deviceAddress) return;
                _viewModel.connectWithInput(deviceAddress, "NETSEARCH");
            }
        });

         _viewModel.getNetworkSearchHelper().getSearchStatus().observe(this.getViewLifecycleOwner(), new Observer<WorkInfo>(){
            @Override
            public void onChanged(WorkInfo searchStatus) {
                if(null == searchStatus) return;
                if(_viewModel.getNetworkSearchHelper().isSearchFinished(searchStatus)) {
                    Log.d("###", "status" + searchStatus.getState().name());
                    FileLogger.verbose(TAG, "Network Search is complete");

                    // The code picks one of three states. Connected with no devices shows only the
                    // empty view. Connected with devices shows only the list. No connection, or no
                    // known state, hides both views and sets premiseDeviceAvailable to true.
                    // importEnabled ends up false in all three cases.
                    NetworkState networkState = _connectionLiveData.getValue();
                    if(null != networkState && networkState.isConnected()) {
                        if (_viewModel.getNetworkSearchHelper().isNoDevices()) {
                            _fragBinding.deviceListView.setVisibility(View.GONE);
                            _fragBinding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            _fragBinding.deviceListView.setVisibility(View.VISIBLE);
                            _fragBinding.emptyView.setVisibility(View.GONE);
                        }
                        _viewModel.importEnabled.set(false);
                        _viewModel.premiseDeviceAvailable.set(false);
                    } else {
                        _viewModel.premiseDeviceAvailable.set(true);
                        _viewModel.importEnabled.set(false);
                        _fragBinding.deviceListView.setVisibility(View.GONE);
                        _fragBinding.emptyView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Each connected value starts a search, adds another devices observer and replaces the
        // adapter, so repeated connected values repeat all three steps.
        _connectionLiveData.observe(this.getViewLifecycleOwner(), new Observer<NetworkState>(){
            @Override
            public void onChanged(NetworkState networkState) {
                if (networkState != null) {
                    if(networkState.isConnected()) {
                        _viewModel.getNetworkSearchHelper().startSearch();
                        observeDevices();
                        setupAdapter();
                    } else {
                        _viewModel.premiseDeviceAvailable.set(true);
                        _fragBinding.deviceListView.setVisibility(View.GONE);
                        _fragBinding.emptyView.setVisibility(View.GONE);
                        _viewModel.importEnabled.set(false);
                    }
                }
            }
        });

        // The event carries no payload; each emission opens the Wi-Fi settings screen.
        _viewModel.getLaunchWifiSettingEvent().observe(this.getViewLifecycleOwner(), new Observer<Void>(){
            @Override
            public void onChanged(Void result) {
                openWifiSettings();
            }
        });

        // Puts the screen back to its starting state: both views hidden, premiseDeviceAvailable
        // false and importEnabled true.
        _viewModel.getReloadSearchFragmentEvent().observe(this.getViewLifecycleOwner(), new Observer<Void>(){
            @Override
            public void onChanged(Void result) {
                _fragBinding.emptyView.setVisibility(View.GONE);
                _fragBinding.deviceListView.setVisibility(View.GONE);
                _viewModel.premiseDeviceAvailable.set(false);
                _viewModel.importEnabled.set(true);
            }
        });
    }

    public void openWifiSettings(){
        try {
            // If no activity handles the Wi-Fi settings action, ActivityNotFoundException is
            // caught and a short toast is shown instead.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast
                    .LENGTH_SHORT).show();
        }
    }

    private void observeDevices() {
        _viewModel.getNetworkSearchHelper().getNetDevices().observe(this.getViewLifecycleOwner(), new Observer<List<Device>>(){
            @Override
            public void onChanged(List<Device> devices) {
                // A null or empty list leaves the views unchanged. A non-empty list shows the list
                // view, goes to setDevicesList and clears both flags.
                if(devices != null && devices.size() > 0) {
                    _fragBinding.emptyView.setVisibility(View.GONE);
                    _fragBinding.deviceListView.setVisibility(View.VISIBLE);

                    _viewModel.premiseDeviceAvailable.set(false);
                    _viewModel.setDevicesList(devices);
                    _viewModel.importEnabled.set(false);
                }
            }
        });
    }
}
