/*
 * Hosts the username editing screen: it inflates its layout, adds the username fragment to an
 * empty container and fetches an activity-scoped view model. On each onCreate the view model's
 * username field is filled from getUsername only if it is still null, so an edit kept in the
 * retained view model is not overwritten. The up arrow falls back to plain back handling, with no
 * save step on this screen.
 */
package com.dranotia.mobile.printui.settings.brirotia;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.brirotia.BriroTiaUsernameFragment;
import app.brirotia.BriroTiaUsernameViewModel;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;

import com.dranotia.mobile.common.config.ConfigActivity;

public class BriroTiaUsernameActivity extends ConfigActivity
{
  private static final String TAG = "BriroTiaUsernameActivity";

  /**
   * Obtained in onCreate after the fragment is added and then seeded with the stored username.
   */
  private BriroTiaUsernameViewModel _viewModel;

  private void initConfigViewModel()
  {
    FileLogger.info(TAG, "");
    _viewModel = obtainViewModel(this);
    // Runs on every onCreate. The stored username is loaded only into a fresh view model, so an
    // edit held in the retained view model survives a configuration change.
    if (_viewModel.username.get() == null)
    {
      _viewModel.username.set(_viewModel.getUsername());
    }
  }

  /**
   * Any caller passing this activity gets the same instance that ViewModelProviders keeps for the
   * activity.
   */
  public static BriroTiaUsernameViewModel obtainViewModel(FragmentActivity activity)
  {
    ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
    return ViewModelProviders.of(activity, factory).get(BriroTiaUsernameViewModel.class);
  }

  private void setupToolbar() {
    FileLogger.verbose(TAG, "");
    Toolbar toolbar = findViewById(AppIds.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getResources().getString(StringResources.held_job_username_title));
    }
  }

  private void setupFragment() {
    FileLogger.info(TAG, "");
    setupToolbar();
    // Skipped when the container already holds a fragment, such as one restored after recreation,
    // so no second copy is stacked.
    if (getSupportFragmentManager().findFragmentById(AppIds.fragment_container1) == null) {
      FragmentNavigator.addFragmentToActivity(getSupportFragmentManager(), createFragment(), AppIds.fragment_container1);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(AppLayouts.held_job_username_activity);
    setupFragment();
    // Runs after setupFragment, so the username is seeded after the fragment has been added.
    initConfigViewModel();
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    FileLogger.info(TAG, "");
    // Calls the superclass back handling directly, so the screen closes without any save in this
    // class and the up event is reported as handled.
    super.onBackPressed();
    return true;
  }

  public static BriroTiaUsernameFragment createFragment() {
    return BriroTiaUsernameFragment.newInstance();
  }
}
