/*
 * Shows the print options screen. onCreate inflates the layout, adds the options fragment, then
 * fills an activity-scoped view model from the calling intent's extras. When the user leaves, by
 * the back key or the toolbar up arrow, the view model's current color, pages per side,
 * orientation, staple, hole punch, output bin and page range go into a result intent returned with
 * RESULT_OK. Because the view model is scoped to the activity, any caller asking the provider with
 * this activity gets the same instance.
 */
package com.dranotia.mobile.printui.moreoptions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.ui.moreoptions.MoreOptionsFragment;
import app.ui.moreoptions.MoreOptionsViewModel;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.ViewModelFactory;

import com.dranotia.mobile.common.config.ConfigActivity;

public class MoreOptionsActivity extends ConfigActivity {

    private static final String TAG = "MoreOptionsActivity";

	private MoreOptionsViewModel _viewModel;

	private void initConfigViewModel ()
	{
		FileLogger.verbose (TAG, "");

		// The view model is obtained before the extras are read because each extra is written into
		// one of its fields.
		_viewModel = obtainViewModel (this);

		// Read intent extras
		Intent callingIntent = getIntent ();
		String deviceId = callingIntent.getStringExtra ("EXTRA_CURRENT_SELECTED_ID");

        _viewModel.loadDevice(deviceId);

		// Missing extras fall back to their defaults: color false, page_count -1, multi-file
		// false, and null for the string extras.
		boolean color = callingIntent.getBooleanExtra ("color", false);
		String pagesPerSide = callingIntent.getStringExtra("pagesperside");
		String orientation = callingIntent.getStringExtra("orientation");
		int pageCount = callingIntent.getIntExtra("page_count", -1);
		boolean isMultiFileJob = callingIntent.getBooleanExtra("EXTRA_MULTI_FILE", false);

		_viewModel.colorEnabled.set (color);
		_viewModel.pagesPerSide.set (pagesPerSide);
		_viewModel.orientation.set (orientation);
		_viewModel.briroTiaVisible.set (callingIntent.getBooleanExtra ("supportsBriroTia", false));
		_viewModel.copies.set (pageCount);
		_viewModel.pageRange.set (callingIntent.getStringExtra ("page_range"));
		// A multi-file job disables the advanced options. Single-file jobs and intents without the
		// flag keep them enabled.
		_viewModel.advancedDisabled.set (isMultiFileJob);
	}

	/**
	 * The provider keeps one instance per activity, so repeated calls with the same activity
	 * return the same object, including after a configuration change.
	 */
	public static MoreOptionsViewModel obtainViewModel (final FragmentActivity activity)
	{
		ViewModelFactory factory = ViewModelFactory.getInstance (activity.getApplication ());
		return ViewModelProviders.of (activity, factory).get (MoreOptionsViewModel.class);
	}

	private void setupToolbar ()
	{
		FileLogger.verbose (TAG, "");

		Toolbar toolbar = findViewById (AppIds.toolbar);
		setSupportActionBar (toolbar);

		ActionBar actionBar = getSupportActionBar ();
		// getSupportActionBar returns null when no action bar is set, so the up arrow is only
		// enabled when one exists.
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled (true);
		}
	}

	private void initUi ()
	{
		FileLogger.verbose (TAG, "");

		clearTitle ();
		setupToolbar ();

		FragmentManager fragmentManager = getSupportFragmentManager ();

		// The container must already be in the view hierarchy, so setContentView in onCreate has
		// to run before initUi.
		FragmentNavigator.addFragment (fragmentManager, createOptionsFragment (), AppIds.fragment_container1);
	}

	private void clearTitle ()
	{
		setTitle ("");
	}

	public static MoreOptionsFragment createOptionsFragment ()
	{
		return MoreOptionsFragment.newInstance ();
	}

	@Override
	public void onBackPressed()
	{
		FileLogger.verbose (TAG, "");

		boolean color = _viewModel.colorEnabled.get ();
		String pagesPerSide = _viewModel.pagesPerSide.get ();
		String orientation = _viewModel.orientation.get ();

		FileLogger.verbose (TAG, "colorFinal = " + color);
		FileLogger.verbose (TAG, "pagesPerSideFinal = " + pagesPerSide);
		FileLogger.verbose (TAG, "orientation = " + orientation);

		// The color, pagesperside, orientation and page_range keys match the ones read in
		// initConfigViewModel, so the caller can feed the result back into a later launch.
		Intent intent = new Intent ();
		intent.putExtra ("color", color);
		intent.putExtra ("pagesperside", pagesPerSide);
		intent.putExtra ("orientation", orientation);

		intent.putExtra ("staple", _viewModel.stapleSetting.get ());
		intent.putExtra ("hole_punch", _viewModel.holePunchSetting.get ());
		intent.putExtra ("outputBin", _viewModel.outputBinSetting.get ());
		intent.putExtra ("page_range", _viewModel.pageRange.get ());

		// setResult is called before finish so the result is delivered. super.onBackPressed is not
		// called because finish already closes the activity.
		setResult (Activity.RESULT_OK, intent);
		finish ();
	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView (AppLayouts.more_options_activity);

		// initConfigViewModel assigns _viewModel, which onBackPressed reads, so both steps must
		// finish in onCreate before the user can leave.
		initUi ();
		initConfigViewModel ();
	}

	@Override
	public boolean onSupportNavigateUp ()
	{
		FileLogger.verbose (TAG, "");

		// Up navigation is routed to onBackPressed so both exit paths return the same result.
		// Returning true marks the event as handled.
		super.onSupportNavigateUp();
		onBackPressed ();
		return true;
	}
}
