package com.dranotia.mobile.device.info.server.premise;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthViewModel;
import app.dialog.BaseDialogFragment;
import app.dialog.ButtonDialogFragment;
import app.devices2.DeviceInfoViewModel;
import app.device.Device;
import app.log.FileLogger;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.resources2.ViewModelFactory;

import com.dranotia.mobile.device.info.BaseInfoActivity;

import navigation.FragmentNavigator;

import nortavia.NortaViaFragment;
import nortavia.NortaViaViewModel;

/**
 * Info screen for a premise server device. A user delete may first ask whether to clear held jobs,
 * and every path then deletes the device and leaves the screen.
 */
public class NortaViaActivity extends BaseInfoActivity {

    private static final String TAG = "NortaViaActivity";

    private NortaViaViewModel _serverInfoViewModel;
    private AuthViewModel        _authViewModel;

    /**
     * Set from the launching intent in initFragment. If that extra is absent it stays 0, so
     * finishAfterDelete calls finish() instead of openDashboard().
     */
    private int _numberOfRemainingDevices = 0;


    /**
     * Deletes the current device if there is one, then either goes back to
     * the dashboard or closes this activity.
     *
     */
    private void finishAfterDelete() {

        // The device is read before deleting. When it is null nothing is deleted, but the activity
        // still closes.
        Device device = viewModel.device.get();

        if (device != null) {

            // delete the device
            viewModel.deleteDevice(device.getId());
            FileLogger.verbose(TAG, "device deleted");
        }
        FileLogger.verbose(TAG, "closing activity");

        //if number of remaining devices is 1 then just go back to dashboard
        if (_numberOfRemainingDevices == 1) {
            openDashboard();
        } else {
            finish();
        }
    }


    /**
     * Method will init the View Models
     *
     */
    @Override
    protected void initConfigViewModel() {
        ViewModelFactory factory = ViewModelFactory.getInstance(getApplication());
        // viewModel and _serverInfoViewModel are requested for the same class from the same
        // factory. Both are used as DeviceInfoViewModel elsewhere, so NortaViaViewModel must be
        // one.
        viewModel = ViewModelProviders.of(this, factory).get(NortaViaViewModel.class);
        _authViewModel = ViewModelProviders.of(this, factory).get(AuthViewModel.class);
        _serverInfoViewModel = ViewModelProviders.of(this, factory).get(NortaViaViewModel.class);

    }


    /**
     * Deletes the device when the user asked for it, otherwise
     * automatically deletes a device that is not saved.
     * @param userInitiatedOnly : true if the user asked for the delete
     */
    @Override
    protected void deleteDevice(boolean userInitiatedOnly) {

        FileLogger.verbose(TAG, "user initiated delete = " + userInitiatedOnly);
        // userInitiated only mirrors userInitiatedOnly.
        boolean userInitiated = false;

        if (userInitiatedOnly) {
            userInitiated = true;
        }

        Device device = viewModel.device.get();

        if (device != null) {

            if (userInitiated) {

                if (_serverInfoViewModel.hasBriroTiaSettings()) {

                    // Both buttons end in finishAfterDelete. Only the positive one first clears
                    // the session, saves the device id and clears the cache, and it does so while
                    // the device still exists.
                    showClearBriroTiaDialog(new BaseDialogFragment.ButtonListener() {

                        @Override
                        public void onPositiveClicked() {
                            _serverInfoViewModel.clearSession();
                            // The device is read again when the button is clicked, not taken from
                            // the outer variable, and it is used before finishAfterDelete deletes
                            // it.
                            Device device = ((DeviceInfoViewModel) _serverInfoViewModel).device.get();
                            _serverInfoViewModel.saveCommonValue(device.getId());

                            _serverInfoViewModel.clearCache();

                            // take care of delete and finish
                            finishAfterDelete();
                        }

                        @Override
                        public void onNegativeClicked() {
                            finishAfterDelete();
                        }

                    }); // showClearBriroTiaDialog
                } else {

                    // take care of delete and finish
                    finishAfterDelete();
                } // else _serverInfoViewModel.hasBriroTiaSettings ()

            } else {

                // run this block only if
                // device is not saved AND
                // not currently mid change

                if (device.getState() < 10) {

                    // Only devices with a state below 10 reach this check. The automatic delete is
                    // skipped while a save is in progress, so a device being saved is kept.
                    if (!viewModel.isSaving) {
                        // delete the device
                        FileLogger.verbose(TAG, "automatically deleting device that is not user saved");
                        viewModel.deleteDevice(device.getId());
                    }
                }
            } // else user initiated

        }
    }

    /**
     * Sets up the {@link NortaViaFragment}.
     */
    @Override
    protected void initFragment() {
        FileLogger.verbose(TAG, "setupFragment : device type " + deviceType);

        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", deviceId);
        bundle.putString("DEVICE_TYPE", deviceType);

        currentFragment = NortaViaFragment.newInstance();
        currentFragment.setArguments(bundle);
        // The remaining-device count is read here, so finishAfterDelete relies on initFragment
        // having run.
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), currentFragment, ViewIds.fragment_container);

        // hold the count of total number of stored device
        _numberOfRemainingDevices = getIntent().getIntExtra("EXTRA_NUMBER_OF_REMAINING_DEVICES", 0);
    }


    /**
     * Shows basic dialog asking if the user wants to clear held jobs.
     *
     * @param listener
     *            the button listener for the dialog
     *
     */
    public void showClearBriroTiaDialog(BaseDialogFragment.ButtonListener listener) {

        FileLogger.verbose(TAG, "ClearBriroTiaDialog-PremiseActivity");
        // This local TAG hides the class TAG and becomes the fragment tag of the dialog.
        final String TAG = "ClearBriroTiaDialog-PremiseActivity";
        FragmentManager fragmentManager = getSupportFragmentManager();

        Bundle args = new Bundle();
        args.putString("TITLE", getString(StringResources.clear_held_job_dialog_title));
        args.putString("MESSAGE", getString(StringResources.clear_held_job_dialog_msg));
        args.putInt("PARAM_DIALOG_POS_BTN", StringResources.btn_clear);
        args.putInt("PARAM_DIALOG_NEG_BTN", StringResources.btn_keep);

        ButtonDialogFragment dialog = ButtonDialogFragment.newInstance(args);
        dialog.show(fragmentManager, TAG);
        dialog.setButtonListener(listener);
    }

}
