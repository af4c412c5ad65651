/*
 * Hosts the two-sided (duplex) settings screen and returns the chosen option to whoever started
 * it. onCreate sets the layout, then showSettingsFragment sets up the toolbar and places a new
 * DuplexSettingFragment in the fragment container. The choice is kept in _selectedTwoSidedOption,
 * which is set from outside through the public setSelectedTwoSidedOption. It is handed back as the
 * "selectedTwoSided" extra with RESULT_OK when the user leaves by the back button or the up arrow.
 */
package com.dranotia.mobile.printui.settings.twosided;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.duplex.DuplexSettingFragment;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.StringResources;

public class DuplexSettingActivity extends ConfigActivity
{
	// Member variables.
	private static final String TAG = "DuplexSettingActivity";
	/**
	 * Stays null until setSelectedTwoSidedOption is called, so leaving the screen before that
	 * returns a null "selectedTwoSided" extra.
	 */
	private String _selectedTwoSidedOption;

	public static DuplexSettingFragment createSettingsFragment()
	{
		DuplexSettingFragment settingsFrag = DuplexSettingFragment.newInstance();
		return settingsFrag;
	}
	    
	// Constructs the toolbar / action bar for this activity. 
	private void setupToolbar()					
	{
		FileLogger.verbose(TAG, "");

		Toolbar toolbar = findViewById(AppIds.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getResources().getString(StringResources.two_sided));
		}
	}

	// Shows the settings fragment.
	private void showSettingsFragment()			
	{
		FileLogger.logUnfiltered(TAG, "");

		// The toolbar is looked up in the layout set by onCreate, so this must run after
		// setContentView.
		setupToolbar();

		FragmentManager fragMgr = getSupportFragmentManager();
		Fragment qoutliefrag = createSettingsFragment();
		FragmentNavigator.showFragment(fragMgr, qoutliefrag, AppIds.fragment_container1);
	}

	/**
	 * Does not call the superclass; it always sets RESULT_OK with the current option and finishes,
	 * even when no option was chosen.
	 */
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent();
		intent.putExtra("selectedTwoSided", _selectedTwoSidedOption);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Launch the duplex setting fragment.
		setContentView(AppLayouts.duplex_setting_activity);
		showSettingsFragment();
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		FileLogger.logUnfiltered(TAG, "");
		// Sends the up arrow through onBackPressed so both ways out deliver the same result.
		onBackPressed();
		return true;
	}

	public void setSelectedTwoSidedOption(String twoSidedOption) {
		_selectedTwoSidedOption = twoSidedOption;
	}

}
