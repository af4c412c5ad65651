/*
 * Hosts the device-selection screen and returns the chosen device id to its caller. onCreate reads
 * the intent extras and adds the two fragments in setupFragments. It then runs
 * initConfigViewModel, which observes the shared SelectDeviceViewModel's events and starts loading
 * devices with those extras, so the extras must be read first. A select event saves the device,
 * and the saved event puts its id in a RESULT_OK result and finishes. Open-info and add-device
 * events start other screens by action name, showing a toast if nothing handles the action.
 */
package com.dranotia.mobile.selectdevice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.common.config.ConfigActivity;

import devicelist.binding.SelectDeviceBinding;
import app.res.LayoutIds;
import app.res.MoreDevicesFragment;
import app.res.SelectDeviceViewIds;
import app.res.StringResources;
import app.device.Device;
import intent.launcher.ActivityLauncherIntent;
import app.log.FileLogger;
import navigation.FragmentNavigator;

public class SelectDeviceActivity extends ConfigActivity {
    private static final String TAG = "SelectDeviceActivity";

    /**
     * Scoped to this activity; CurrentlySelectedFragment gets the same instance through
     * obtainViewModel.
     */
    private SelectDeviceViewModel _viewModel;

    private SelectDeviceBinding _binding;

    /**
     * setupFragments overwrites this with the EXTRA_CURRENT_SELECTED_ID extra, which is null when
     * that extra is absent.
     */
    private String _currentSelectedDeviceId = "";

    /**
     * setupFragments overwrites this initial false, and the value becomes true when the intent
     * lacks EXTRA_FROM_SERVER.
     */
    private boolean _fromServer = false;

    private boolean _fromPrintScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get view objects.
        _binding = DataBindingUtil.setContentView(this, LayoutIds.activity_select_device);

        FileLogger.logUnfiltered(TAG, "");

        // Must run before initConfigViewModel, because it fills the fields that loadDevices and
        // setFromPrintScreen receive.
        setupFragments();

        initConfigViewModel();

        // Handles the view objects.
        _binding.setViewModel(_viewModel);
    }

    private void initConfigViewModel() {
        FileLogger.logUnfiltered(TAG, "");

        _viewModel = obtainViewModel(this);

        _viewModel.getRunRefreshEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                FileLogger.logUnfiltered(TAG, "getRefreshEvent");
            }
        });

        _viewModel.getSelectDeviceEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device selectedDevice) {
                FileLogger.logUnfiltered(TAG, "getSelectDeviceEvent");

                // This only starts the save; the result is sent from the getSavedSelectDeviceEvent
                // observer below.
                _viewModel.saveSelectedDevice(selectedDevice);
            }
        });

        _viewModel.getSavedSelectDeviceEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device selectedDevice) {

                Intent intent = new Intent();
                // The caller reads the chosen id from the EXTRA_DEVICE_ID extra of this RESULT_OK
                // result.
                intent.putExtra("EXTRA_DEVICE_ID", selectedDevice.getId());

                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });

        _viewModel.getOpenDeviceInfoEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device selectedDevice) {
                FileLogger.logUnfiltered(TAG, "getOpenDeviceInfoEvent");

                if (selectedDevice == null) {
                    return;
                }

                openDeviceInfoScreen(selectedDevice.getId(), selectedDevice.getType());
            }
        });

        // Tapping add opens the find-device screen, with nothing changed in the view model.
        _viewModel.getAddDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                openFindDeviceScreen();
            }
        });

        _viewModel.setFromPrintScreen(_fromPrintScreen);

        // Runs after every observer is registered and after setFromPrintScreen, so the adapter's
        // isFromPrintScreen checks see the launch value.
        _viewModel.loadDevices(_currentSelectedDeviceId, _fromServer);
    }

    /**
     * Scopes the model to the given activity, so every caller passing the same activity gets the
     * same instance.
     */
    public static SelectDeviceViewModel obtainViewModel(FragmentActivity activity) {
        FileLogger.logUnfiltered(TAG, "");

        SelectDeviceViewModelFactory factory = SelectDeviceViewModelFactory.getInstance(activity.getApplication());

        return ViewModelProviders.of(activity, factory).get(SelectDeviceViewModel.class);
    }

    private void openFindDeviceScreen() {
        try {
            String EXTRA_FROM_SELECT_DEVICE_SCREEN = "EXTRA_FROM_SELECT_DEVICE_SCREEN";

            // Tells the find-device screen it was opened from this screen.
            boolean fromSelectDeviceScreen = true;

            ActivityLauncherIntent deviceListIntentLauncher = new ActivityLauncherIntent(this);
            deviceListIntentLauncher.putExtra(EXTRA_FROM_SELECT_DEVICE_SCREEN, fromSelectDeviceScreen);

            // If no activity handles the action, ActivityNotFoundException lands in the catch and
            // shows feature_error.
            deviceListIntentLauncher.startActivity(".FIND_DEVICE_ACTION");
        } catch (ActivityNotFoundException nf) {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void openDeviceInfoScreen(String deviceId, String deviceType) {
        FileLogger.logUnfiltered(TAG, "deviceId = " + deviceId);

        try {

            Intent intent = new ActivityLauncherIntent(this);

            // The type picks the action: printer, cloud server or premise server. Any other type
            // shows feature_error and launches nothing; deviceType must not be null, because
            // equals is called on it.
            if (deviceType.equals("DEVICE_TYPE_PRINTER")) {
                intent.setAction(".PRINTER_INFO_ACTION");
            } else if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
                intent.setAction(".SERVER_INFO_ACTION");
            } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
                intent.setAction(".PREMISE_INFO_ACTION");
            } else {
                Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
                return;
            }

            intent.putExtra("DEVICE_ID", deviceId);
            intent.putExtra("DEVICE_TYPE", deviceType);
            intent.putExtra("EXTRA_FROM_PRINT_SCREEN", _fromPrintScreen);
            // Also passes the view model's total device count, along with the id, type and
            // print-screen flag.
            intent.putExtra("EXTRA_NUMBER_OF_REMAINING_DEVICES", _viewModel.getTotalDeviceCount());
            startActivity(intent);
        } catch (ActivityNotFoundException nf) {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupToolbar() {
        FileLogger.logUnfiltered(TAG, "");

        Toolbar toolbar = findViewById(SelectDeviceViewIds.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupFragments() {
        FileLogger.logUnfiltered(TAG, "");

        setupTitle();

        setupToolbar();

        Intent intent = getIntent();

        _currentSelectedDeviceId = intent.getStringExtra("EXTRA_CURRENT_SELECTED_ID");
        _fromServer = intent.getBooleanExtra("EXTRA_FROM_SERVER", true);
        _fromPrintScreen = intent.getBooleanExtra("EXTRA_FROM_PRINT_SCREEN", false);

        // The extras are read before this early return, so the fields are set again when the
        // activity is recreated. If container1 already holds a fragment, both fragments were
        // restored by the fragment manager and are not added twice.
        if (getSupportFragmentManager().findFragmentById(SelectDeviceViewIds.fragment_container1) != null) {
            return;
        }

        Fragment currentSelectedFragment = CurrentlySelectedFragment.newInstance();

        FragmentNavigator.addFragment(getSupportFragmentManager(),
                currentSelectedFragment, SelectDeviceViewIds.fragment_container1);

        Fragment moreDevicesFragment = MoreDevicesFragment.newInstance();

        FragmentNavigator.addFragment(getSupportFragmentManager(),
                moreDevicesFragment, SelectDeviceViewIds.fragment_container2);
    }

    private void setupTitle() {
        FileLogger.logUnfiltered(TAG, "");

        setTitle(StringResources.select_a_device);
    }

    @Override
    public void onBackPressed() {
        FileLogger.logUnfiltered(TAG, "");
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        FileLogger.logUnfiltered(TAG, "");
        // Calls onBackPressed after the superclass and returns true, so Up behaves like Back.
        super.onSupportNavigateUp();
        onBackPressed();
        return true;
    }
}
