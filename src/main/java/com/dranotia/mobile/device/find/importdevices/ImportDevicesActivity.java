package com.dranotia.mobile.device.find.importdevices;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.resources2.StringResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.resources2.ViewModelFactory;

import com.dranotia.mobile.common.config.ConfigActivity;

import importdevice.ImportDeviceFragment;
import importdevice.ImportDeviceViewModel;

/**
 * Implements imported devices UI.
 */
public class ImportDevicesActivity extends ConfigActivity
{
  private static final String TAG = "ImportedDevicesActivity";

  /**
   * Sets up the toolbar for this activity
   */
  private void initToolbar()
  {
    FileLogger.verbose(TAG, "");

    Toolbar toolbar = findViewById(ViewIds.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(StringResources.import_devices);
    }
  }

  /**
   * Gets an instance of ImportDeviceViewModel bound to the given activity
   *
   * @param activity The activity that the ViewModel is bound to
   *
   * @return An instance of ImportDeviceViewModel bound to the given activity
   */
  public static ImportDeviceViewModel getViewModel(FragmentActivity activity)
  {
    FileLogger.logUnfiltered(TAG, "");

    // Each call with the same activity returns the same view model instance while that activity
    // lives, so the fragments it hosts share state through it.
    return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(ImportDeviceViewModel.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    FileLogger.logUnfiltered(TAG, "");

    super.onCreate(savedInstanceState);

    // Setup the layout and toolbar
    setContentView(LayoutIds.import_devices_activity);
    // Must follow setContentView, because the toolbar is looked up in the inflated layout and
    // would not be found before it.
    initToolbar();

    // Display the import device fragment
    FragmentNavigator.replaceFragment(getSupportFragmentManager(), createFragment(), ViewIds.fragment_container);
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    FileLogger.logUnfiltered(TAG, "");

    // Super runs first and its result is ignored; the up arrow then acts exactly like back, and
    // returning true marks the event handled.
    super.onSupportNavigateUp();

    onBackPressed();

    return true;
  }

  /**
   * Creates a new instance of the imported devices fragment
   *
   * @return The newly created fragment
   */
  public static ImportDeviceFragment createFragment()
  {
    return ImportDeviceFragment.newInstance();
  }

}
