/*
 * Shows the user's devices in two data-bound lists, printers and the group held in the view
 * model's lspDevices, and routes user actions from the shared view model to other screens.
 * onCreateView first obtains the activity-scoped view model and registers observers, then builds
 * both adapters, which need that view model. Each onResume asks the view model to load devices;
 * its load-complete event fills the adapters, resizes each ListView to fit all rows and hides a
 * section whose list is empty. Selection and add-device events start activities through
 * ActivityLauncherIntent with action strings.
 */
package app.devices;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import about.ManageDevicesFragmentBinding;

import app.device.Device;
import app.log.FileLogger;
import app.more.StringIds;
import app.viewmodels.ManageDevicesViewModel;
import app.viewmodels.ViewModelFactory;

import intent.launcher.ActivityLauncherIntent;

import java.util.ArrayList;

public class ManageDevicesFragment extends Fragment {
    private static final String TAG = "ManageDevicesFragment";

    private ManageDevicesViewModel _viewModel;
    private DeviceAdapter _printersAdapter;
    private DeviceAdapter _soltaVioAdapter;
    private ManageDevicesFragmentBinding _binding;

    /**
     * Opens the add-device screen with its title in the TITLE extra; reached from the view model's
     * refreshEvent.
     */
    private void openAddDevice() {
        ActivityLauncherIntent addDeviceIntent = new ActivityLauncherIntent(this);
        addDeviceIntent.putExtra("TITLE", getString(StringIds.title_add_device));
        addDeviceIntent.startActivity(".FIND_DEVICE_ACTION");
    }

    private void openDeviceDetails(Device device) {
        String deviceId = device.getId();
        String deviceType = device.getType();

        FileLogger.logUnfiltered(TAG, "deviceId = " + deviceId);

        // Only three types map to a details action; any other type shows the feature error toast
        // and starts nothing, as does a missing target activity.
        try {
            Intent deviceDetailsIntent = new ActivityLauncherIntent(this);
            if (deviceType.equals("DEVICE_TYPE_PRINTER")) {
                deviceDetailsIntent.setAction(".PRINTER_INFO_ACTION");
            } else if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
                deviceDetailsIntent.setAction(".SERVER_INFO_ACTION");
            } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
                deviceDetailsIntent.setAction(".PREMISE_INFO_ACTION");
            } else {
                Toast.makeText(getActivity(), StringIds.feature_error, Toast.LENGTH_SHORT).show();
                return;
            }

            // The target screen receives the device id and type as extras.
            deviceDetailsIntent.putExtra("DEVICE_ID", deviceId);
            deviceDetailsIntent.putExtra("DEVICE_TYPE", deviceType);

            startActivity(deviceDetailsIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), StringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupAdapters() {
        _printersAdapter = new DeviceAdapter(_viewModel);
        // The lists start empty so both ListViews have working adapters before the first load
        // completes.
        _printersAdapter.setDevices(new ArrayList<Device>());
        _binding.printersList.setAdapter(_printersAdapter);

        _soltaVioAdapter = new DeviceAdapter(_viewModel);
        _soltaVioAdapter.setDevices(new ArrayList<Device>());
        _binding.soltaVioList.setAdapter(_soltaVioAdapter);
    }

    private void observeViewModel() {
        FragmentActivity activity = requireActivity();

        _viewModel = (ManageDevicesViewModel) ViewModelFactory.obtainViewModel(activity, ManageDevicesViewModel.class);

        // These observers use the fragment itself as lifecycle owner, so they receive events only
        // while the fragment is started.
        _viewModel.refreshEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void param) {
                openAddDevice();
            }
        });
        _viewModel.deviceSelectedEvent.observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device param) {
                openDeviceDetails(param);
            }
        });
        _viewModel.loadCompleteEvent.observe(this, new Observer<Void>(){
            @Override
            public void onChanged(Void param) {
                updateLists();
            }
        });
        _binding.setViewModel(_viewModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void updateLists() {
        // A section is shown only when its list has at least one device, so setListViewHeight
        // always measures at least one row.
        if (_viewModel.printers.size() > 0) {
            _printersAdapter.setDevices(_viewModel.printers);
            setListViewHeight(_binding.printersList);
            _binding.printersLayout.setVisibility(View.VISIBLE);
        } else {
            _binding.printersLayout.setVisibility(View.GONE);
        }

        if (_viewModel.lspDevices.size() > 0) {
            _soltaVioAdapter.setDevices(_viewModel.lspDevices);
            setListViewHeight(_binding.soltaVioList);
            _binding.soltaVioLayout.setVisibility(View.VISIBLE);
        } else {
            _binding.soltaVioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the ListView's height to the sum of its row heights plus the dividers between them, so
     * every row shows without the list scrolling. For example, three rows of 120 px with a 2 px
     * divider give 360 + 2 × 2 = 364 px.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }

        int viewWidth = listView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View item = null;
        // Passing the previous row back as convertView lets the adapter rebind the same view, so a
        // single view is bound and measured once per device.
        for (int i = 0; i < adapter.getCount(); i++) {
            item = adapter.getView(i, item, listView);

            if (i == 0) {
                // Calling measure() with a UNSPECIFIED param below does not work,
                // unless we use a layout param other than MATCH_PARENT.
                item.setLayoutParams(new ViewGroup.LayoutParams(
                        widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // A height spec of 0 is UNSPECIFIED with size 0, which lets the row report its full
            // wrapped height.
            item.measure(widthSpec, 0);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list of n rows has n − 1 dividers between them.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = ManageDevicesFragmentBinding.inflate(inflater, container, false);

        observeViewModel();

        setupAdapters();

        return _binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads every time the screen resumes, so the lists are refreshed each time it returns
        // to the foreground.
        _viewModel.loadDevices();
    }

    public static ManageDevicesFragment newInstance() {
        return new ManageDevicesFragment();
    }
}
