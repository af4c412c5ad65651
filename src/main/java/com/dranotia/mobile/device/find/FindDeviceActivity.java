/*
 * Hosts the find-device screen. onCreate inflates the layout, installs the toolbar as the action
 * bar and picks a title. It then copies the launching intent's flags into a new
 * FindDeviceFragment's arguments before placing the fragment in the container. Up navigation is
 * routed to back handling.
 */
package com.dranotia.mobile.device.find;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dranotia.mobile.common.config.ConfigActivity;

import ui.finddevice.FindDeviceFragment;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

/** Activity that shows the find device screen. */
public class FindDeviceActivity extends ConfigActivity {

  private static final String TAG = "FindDeviceActivity";

  private static final String HAS_PREVIOUS_SCREEN = "hasPreviousScreen";
  private static final String NEXT_ACTION = "nextAction";

  private void initToolbar() {
    FileLogger.verbose(TAG, "");

    Toolbar toolbar = findViewById(ViewIds.toolbar);
    setSupportActionBar(toolbar);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    FileLogger.logUnfiltered(TAG, "");

    super.onCreate(savedInstanceState);

    // The layout must be set first, since initToolbar looks the toolbar up by id inside it.
    setContentView(LayoutIds.find_device_activity);
    initToolbar();
    boolean isFromOnBoarding = getIntent().getBooleanExtra("FROM_ON_BOARDING", false);
    boolean isFromShare = getIntent().getBooleanExtra("FROM_SHARE", false);
    boolean isFromPrintScreen = getIntent().getBooleanExtra("EXTRA_FROM_PRINT_SCREEN", false);
    boolean isFromSelectDeviceScreen =
        getIntent().getBooleanExtra("EXTRA_FROM_SELECT_DEVICE_SCREEN", false);
    String title = getIntent().getStringExtra("TITLE");
    // A missing or empty TITLE extra falls back to the string resource title.
    if (title != null && !title.isEmpty()) {
      setTitle(title);
    } else {
      setTitle(StringResources.title_find_device);
    }

    Fragment findDeviceFragment = createFindDeviceFragment();
    Bundle fragmentArgs = new Bundle();
    // These two arguments are fixed for this host: a previous screen always exists and no next
    // action is given.
    fragmentArgs.putBoolean(HAS_PREVIOUS_SCREEN, true);
    fragmentArgs.putString(NEXT_ACTION, "");
    fragmentArgs.putBoolean("FROM_ON_BOARDING", isFromOnBoarding);
    fragmentArgs.putBoolean("FROM_SHARE", isFromShare);
    fragmentArgs.putBoolean("EXTRA_FROM_PRINT_SCREEN", isFromPrintScreen);
    fragmentArgs.putBoolean("EXTRA_FROM_SELECT_DEVICE_SCREEN", isFromSelectDeviceScreen);
    // CLOUD_SUPPORTED is forwarded only when the intent carries it, so the fragment can tell an
    // absent extra from an explicit value.
    if (getIntent().hasExtra("CLOUD_SUPPORTED")) {
      boolean isCloudSupported = getIntent().getBooleanExtra("CLOUD_SUPPORTED", true);
      fragmentArgs.putBoolean("CLOUD_SUPPORTED", isCloudSupported);
    }
    findDeviceFragment.setArguments(fragmentArgs);
    FragmentNavigator.replaceFragment(
        getSupportFragmentManager(), findDeviceFragment, ViewIds.fragment_container);
  }

  @Override
  public void onResume() {
    FileLogger.logUnfiltered(TAG, "");

    super.onResume();
  }

  @Override
  public boolean onSupportNavigateUp() {
    FileLogger.logUnfiltered(TAG, "");

    // Returning true reports the up event as handled once back handling has run.
    onBackPressed();

    return true;
  }

  public static FindDeviceFragment createFindDeviceFragment() {
    return FindDeviceFragment.newInstance();
  }
}
