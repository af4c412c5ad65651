/*
 * Shared base for device detail screens. onCreate inflates the binding and reads the device id,
 * type and print-screen flag from the intent. It then sets an untitled toolbar and asks the
 * subclass to add its fragment through initFragment and to assign viewModel, and any other view
 * models, through initConfigViewModel. The options menu shows a delete item whose visibility
 * follows the view model's delete permission. A positive answer on the delete confirmation calls
 * the subclass deleteDevice with userInitiated true, and openDashboard gives subclasses a way back
 * to the dashboard after removing a device.
 */
package com.dranotia.mobile.device.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import app.dialog.BaseDialogFragment;
import app.databinding.DeviceInfoActivityBinding;
import app.devices2.DeviceInfoViewModel;
import intent.launcher.ActivityLauncherIntent;
import app.log.FileLogger;
import app.normeno.NormeNoViewModel;
import resources.MenuIds;
import app.resources2.ViewIds;

import com.dranotia.mobile.common.config.ConfigActivity;

public abstract class BaseInfoActivity extends ConfigActivity
{
  private static final String TAG = "BaseInfoActivity";

  protected Fragment currentFragment;
  protected String deviceId;
  protected String deviceType;
  protected boolean fromPrintScreen;
  protected NormeNoViewModel serverSettingsViewModel;
  protected DeviceInfoActivityBinding binding;
  protected DeviceInfoViewModel viewModel;
  protected ActionBar actionBar;
  private MenuItem _deleteMenuItem;

  /**
   * getDeleteConfirmationListener hands this out so a confirmation dialog can route its positive
   * button into the subclass deleteDevice; cancelling does nothing.
   */
  private BaseDialogFragment.ButtonListener _deleteConfirmationListener = new BaseDialogFragment.ButtonListener()
  {
    @Override
    public void onPositiveClicked()
    {
      deleteDevice(true);
    }

    @Override
    public void onNegativeClicked()
    {

    }
  };

  public void openDashboard()
  {
    ActivityLauncherIntent launchIntent = new ActivityLauncherIntent(this);
    // CLEAR_TOP with SINGLE_TOP returns to an existing dashboard instance on the back stack and
    // removes the activities above it, instead of stacking a new one.
    launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    launchIntent.startActivity(".DASHBOARD_ACTION");
  }

  protected void initToolbar()
  {
    Toolbar toolbar = findViewById(ViewIds.toolbar);
    setSupportActionBar(toolbar);
    actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  protected void updateDeleteMenuItem(Menu menu)
  {
    _deleteMenuItem = menu.findItem(ViewIds.delete_device_menu_item);

    // Screens opened from printing never offer delete, whatever the view model allows.
    if (fromPrintScreen)
    {
      _deleteMenuItem.setVisible(false);
    }
    else
    {
      _deleteMenuItem.setVisible(viewModel.deleteAllowed.get());
    }
  }

  protected void initToolbarAndTitle()
  {
    initToolbar();
    setTitle("");
  }

  @Override
  public void onBackPressed()
  {
    FileLogger.logUnfiltered(TAG, "");

    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    FileLogger.logUnfiltered(TAG, "");

    super.onCreate(savedInstanceState);

    binding = DeviceInfoActivityBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    deviceId = getIntent().getStringExtra("DEVICE_ID");
    deviceType = getIntent().getStringExtra("DEVICE_TYPE");
    fromPrintScreen = getIntent().getBooleanExtra("EXTRA_FROM_PRINT_SCREEN", false);

    initToolbarAndTitle();

    initFragment();

    // Subclasses must assign viewModel in this call, because onCreateOptionsMenu runs after
    // onCreate and dereferences it without a null check.
    initConfigViewModel();
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu)
  {
    getMenuInflater().inflate(MenuIds.device_menu, menu);

    viewModel.updateDeleteAllowed();
    updateDeleteMenuItem(menu);

    // A save result and a change of delete permission both re-evaluate the delete item against the
    // same menu instance captured here.
    viewModel.saveSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
    {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId)
      {
        updateDeleteMenuItem(menu);
      }
    });

    viewModel.deleteAllowed.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
    {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId)
      {
        updateDeleteMenuItem(menu);
      }
    });

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == ViewIds.delete_device_menu_item)
    {
      FileLogger.logUnfiltered(TAG, "user deletes the device");
      viewModel.confirmDelete();
    }

    // The delete item is not consumed here; super still runs and its result is returned.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    FileLogger.logUnfiltered(TAG, "");

    super.onSupportNavigateUp();

    onBackPressed();

    return true;
  }

  protected abstract void initConfigViewModel();

  /**
   * userInitiated true means the user confirmed the delete; false lets subclasses decide for
   * themselves whether to discard an unsaved device.
   */
  protected abstract void deleteDevice(boolean userInitiated);

  public BaseDialogFragment.ButtonListener getDeleteConfirmationListener()
  {
    return _deleteConfirmationListener;
  }

  protected abstract void initFragment();
}
