/*
 * Printer detail screen built on the shared info base. initFragment passes the intent's id, type
 * and origin flags to a PrinterInfoFragment and records how many devices remain. deleteDevice
 * either removes the device on user request and leaves, or silently removes an unsaved one.
 * Pressing back on a device in state 0 asks, through a reusable dialog, whether to exit without
 * saving, and exiting deletes the device.
 */
package com.dranotia.mobile.device.info.printer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.device.Device;
import app.dialog.BaseDialogFragment;
import app.dialog.ButtonDialogFragment;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.printer.info.PrinterInfoFragment;
import app.printer.info.PrinterInfoViewModel;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.resources2.ViewModelFactory;

import com.dranotia.mobile.device.info.BaseInfoActivity;

public class PrinterInfoActivity extends BaseInfoActivity
{
  private static final String TAG = "PrinterInfoActivity";
  private ButtonDialogFragment _exitSaveDialog;
  /**
   * Read from the intent in initFragment, default 0; a value of exactly 1 sends the user to the
   * dashboard after a user delete instead of just finishing.
   */
  private int _numberOfRemainingDevices = 0;

  private void showExitSaveDialog()
  {
    FragmentManager fm = getSupportFragmentManager();

    // The dialog and its listener are built once and reused on later back presses.
    if (_exitSaveDialog == null)
    {
      Bundle args = new Bundle();
      args.putString("TITLE", getString(StringResources.title_exit_without_save));
      args.putString("MESSAGE", getString(StringResources.msg_exit_without_save));
      args.putInt("PARAM_DIALOG_POS_BTN", StringResources.dialog_btn_exit);
      args.putInt("PARAM_DIALOG_NEG_BTN", StringResources.dialog_btn_cancel);

      _exitSaveDialog = ButtonDialogFragment.newInstance(args);

      _exitSaveDialog.setButtonListener(new BaseDialogFragment.ButtonListener()
      {
        @Override
        public void onPositiveClicked()
        {
          // This counts as a user delete, so it also finishes the screen or opens the dashboard.
          deleteDevice(true);
          _exitSaveDialog.dismiss();
        }

        @Override
        public void onNegativeClicked()
        {
          _exitSaveDialog.dismiss();
        }
      });
    }

    _exitSaveDialog.show(fm, "showExitWithoutSaveDialog");
  }

  @Override
  protected void initConfigViewModel()
  {
    ViewModelFactory factory = ViewModelFactory.getInstance(getApplication());
    viewModel = ViewModelProviders.of(this, factory).get(PrinterInfoViewModel.class);
  }

  @Override
  protected void deleteDevice(boolean userInitiated)
  {
    FileLogger.logUnfiltered(TAG, "user initiated delete = " + userInitiated);
    // get the viewmodel to get the deviceId
    Device device = viewModel.device.get();
    if (device != null)
    {
      if (userInitiated)
      {
        viewModel.deleteDevice(device.getId());
        // For example, 1 remaining opens the dashboard, while 0 or 3 just finish this screen.
        if (_numberOfRemainingDevices == 1)
        {
          openDashboard();
        } else
        {
          finish();
        }
      }
      else
      {
        // Automatic removal applies only to a device below state 10 that is not being saved: state
        // 5 while idle is deleted, while state 10 or any save in progress keeps it.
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

    Intent intent = getIntent();

    boolean fromOnBoarding = intent.getBooleanExtra("FROM_ON_BOARDING", false);
    boolean fromShare = intent.getBooleanExtra("FROM_SHARE", false);

    // Create bundle to send params
    Bundle args = new Bundle();
    args.putString("DEVICE_ID", deviceId);
    args.putString("DEVICE_TYPE", deviceType);
    args.putBoolean("EXTRA_FROM_PRINT_SCREEN", fromPrintScreen);
    args.putBoolean("FROM_ON_BOARDING", fromOnBoarding);
    args.putBoolean("FROM_SHARE", fromShare);

    currentFragment = PrinterInfoFragment.newInstance();
    currentFragment.setArguments(args);

    FragmentNavigator.replaceFragment(getSupportFragmentManager(), currentFragment, ViewIds.fragment_container);

    // Read after the fragment is placed; it is only needed later, when deleteDevice runs.
    _numberOfRemainingDevices = intent.getIntExtra("EXTRA_NUMBER_OF_REMAINING_DEVICES", 0);
  }

  @Override
  public void onBackPressed()
  {
    //Check to see if device has been saved
    Device device = viewModel.device.get();
    if (device != null)
    {
      if(device.getState() == 0){
        showExitSaveDialog();
      }else{
        finish();
      }
    }

  }

}
