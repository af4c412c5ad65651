/*
 * Cloud server detail screen built on the shared info base. A user delete first checks login: when
 * logged out, the device is deleted at once; when logged in, a logout is requested and _loggingOut
 * stays set so the next onResume completes the deletion. finishAfterDelete removes the device,
 * clears the federated user setting and leaves through the dashboard or finish, using the
 * remaining-device count read in initFragment. A non-user delete removes only an unsaved device
 * that is not being saved.
 */
package com.dranotia.mobile.device.info.server.cloud;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthViewModel;
import app.device.Device;
import app.log.FileLogger;
import app.normeno.NormeNoViewModel;
import navigation.FragmentNavigator;
import app.resources2.ViewIds;
import app.resources2.ViewModelFactory;
import cloudinfo.CloudInfoFragment;
import app.serverinfo.ServerInfoViewModel;

import com.dranotia.mobile.device.info.BaseInfoActivity;

public class CloudInfoActivity extends BaseInfoActivity {
    private static final String TAG = "CloudInfoActivity";
    /**
     * True between the start of a user delete and finishAfterDelete; onResume uses it to complete
     * a delete that waited on logout.
     */
    private boolean _loggingOut = false;
    private int _numberOfRemainingDevices = 0;
    private AuthViewModel _authViewModel;

    private void finishAfterDelete()
    {
        // Cleared first so a later onResume cannot run the deletion a second time.
        _loggingOut = false;
        // get the viewmodel to get the deviceId
        Device device = viewModel.device.get();
        if (device != null) {
            viewModel.deleteDevice(device.getId());
            FileLogger.logUnfiltered(TAG, "device deleted");
        }

        serverSettingsViewModel.setFederatedUser(false);

        FileLogger.logUnfiltered(TAG, "closing activity");

        // Exactly 1 remaining opens the dashboard; 0 or any other count just finishes.
        if (_numberOfRemainingDevices == 1)
        {
            openDashboard();
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void initConfigViewModel()
    {
        // All three view models come from the same factory scoped to this activity; the cast in
        // deleteDevice relies on viewModel being a ServerInfoViewModel.
        ViewModelFactory factory = ViewModelFactory.getInstance(this.getApplication());
        viewModel = ViewModelProviders.of(this, factory).get(ServerInfoViewModel.class);
        _authViewModel = ViewModelProviders.of(this, factory).get(AuthViewModel.class);
        serverSettingsViewModel = ViewModelProviders.of(this, factory).get(NormeNoViewModel.class);
    }

    @Override
    protected void deleteDevice(boolean userInitiated)
    {
        FileLogger.logUnfiltered(TAG, "user initiated delete = " + userInitiated);

        // get the viewmodel to get the deviceId
        Device device = viewModel.device.get();
        if (device != null)
        {
            final String id = device.getId();
            if (userInitiated)
            {
                _loggingOut = true;
                _authViewModel.doIfLoggedIn(this, id, new AuthViewModel.AuthCallback()
                {
                    @Override
                    public void onLoggedIn()
                    {
                        // Deletion is deferred here: _loggingOut stays true and onResume later
                        // calls finishAfterDelete.
                        FileLogger.logUnfiltered(TAG, "logout the user before deleting since it is currently logged in");
                        ((ServerInfoViewModel) viewModel).requestLogout();
                    }

                    @Override
                    public void onLoggedOut()
                    {
                        FileLogger.logUnfiltered(TAG, "server can be deleted, no need to log out");
                        finishAfterDelete();
                    }
                });
            }
            else
            {
                // For example, state 5 while not saving is removed; state 10, or any save in
                // progress, keeps the device.
                if (device.getState() < 10 && !viewModel.isSaving)
                {
                    FileLogger.logUnfiltered(TAG, "automatically deleting device that is not user saved");
                    viewModel.deleteDevice(device.getId());
                }
            }
        }
    }

    @Override
    protected void initFragment()
    {
        FileLogger.logUnfiltered(TAG, "deviceId: " + deviceId);

        // Create bundle to send params
        Bundle args = new Bundle();
        args.putString("DEVICE_ID", deviceId);
        args.putString("DEVICE_TYPE", deviceType);

        currentFragment = CloudInfoFragment.newInstance();
        currentFragment.setArguments(args);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), currentFragment, ViewIds.fragment_container);

        _numberOfRemainingDevices = getIntent().getIntExtra("EXTRA_NUMBER_OF_REMAINING_DEVICES", 0);
    }

    /**
     * Completes a pending delete when returning while a logout is in progress.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        FileLogger.logUnfiltered(TAG, "");

        if (_loggingOut)
        {
            finishAfterDelete();
        }
    }
}
