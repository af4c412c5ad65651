/*
 * Hosts a settings screen that inflates its layout, places the settings fragment in a container
 * and fetches an activity-scoped view model through a shared factory. Leaving the screen by the up
 * arrow or the back key first calls the view model's save, and the screen closes with RESULT_OK
 * only if save reports success. A result for request code 1 carries a "username" extra, which is
 * copied into the view model and marks the username as valid.
 */
package com.dranotia.mobile.printui.settings.brirotia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.brirotia.BriroTiaSettingFragment;
import app.brirotia.BriroTiaSettingViewModel;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;

import com.dranotia.mobile.common.config.ConfigActivity;

public class BriroTiaSettingActivity extends ConfigActivity
{
  private static final String TAG = "BriroTiaSettingActivity";

  /**
   * Set at the end of onCreate; every lifecycle and navigation method below reads it without a
   * null check.
   */
  private BriroTiaSettingViewModel _viewModel;

  private void initConfigViewModel()
  {
    FileLogger.info(TAG, "");
    _viewModel = obtainViewModel(this);
  }

  /**
   * Public and static so any caller holding the same activity gets the one activity-scoped
   * instance that ViewModelProviders keeps for it.
   */
  public static BriroTiaSettingViewModel obtainViewModel(FragmentActivity activity)
  {
    ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
    return ViewModelProviders.of(activity, factory).get(BriroTiaSettingViewModel.class);
  }

  private void setupToolbar() {
    FileLogger.verbose(TAG, "");
    Toolbar toolbar = findViewById(AppIds.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getResources().getString(StringResources.held_job_title));
    }
  }

  private void setupFragment() {
    FileLogger.info(TAG, "");
    setupToolbar();
    // A fragment restored on recreation is kept; a new one is added only to an empty container.
    if (getSupportFragmentManager().findFragmentById(AppIds.fragment_container1) == null) {
      FragmentNavigator.addFragmentToActivity(getSupportFragmentManager(), createFragment(), AppIds.fragment_container1);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1 with RESULT_OK is handled here; any other result, including a cancelled
    // request 1, goes to the superclass.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      if (data != null) {
        _viewModel.username.set(data.getStringExtra("username"));
        // usernameValid is raised to true once a non-empty name arrives and is never lowered here,
        // so an empty result leaves the flag as it was.
        if (!TextUtils.isEmpty(_viewModel.username.get()) &&
            _viewModel.usernameValid.get() == false) {
          _viewModel.usernameValid.set(true);
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed()
  {
    // Replaces the default back handling: the screen closes with RESULT_OK and an empty intent,
    // with no save of its own.
    Intent intent = new Intent();
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(AppLayouts.held_job_setting_activity);

    // The fragment is added before the view model is fetched; both are done within onCreate,
    // before onStart uses _viewModel.
    setupFragment();
    initConfigViewModel();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent evt) {

    // On a failed save the method returns false without calling the superclass, so the default
    // handling of this back key press is skipped.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!_viewModel.save()) {
        return false;
      } else {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, evt);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so selection and summary are rebuilt each time the screen becomes
    // visible again.
    _viewModel.restoreSelection();
    _viewModel.refreshSummary(this);
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    FileLogger.info(TAG, "");
    // The value returned is the save result, and the screen closes only when it is true.
    boolean success = _viewModel.save();
    if (success) {
      onBackPressed();
    }
    return success;
  }

  public static BriroTiaSettingFragment createFragment() {
    return BriroTiaSettingFragment.newInstance();
  }
}
