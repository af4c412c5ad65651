/*
 * Shows the printer supplies screen: onCreate inflates the layout, sets up a toolbar with an up
 * arrow and the supplies title, then places a new PrinterSuppliesFragment in the fragment
 * container; tapping up behaves like the back button.
 */
package com.dranotia.mobile.device.printersupplies;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.log.FileLogger;

import com.dranotia.mobile.common.config.ConfigActivity;

import navigation.FragmentNavigator;

import printer.supplies.PrinterSuppliesFragment;

public class PrinterSuppliesActivity extends ConfigActivity {

	private static final String TAG = "PrinterSuppliesActivity";
	ActionBar actionBar;
	/**
	 * Looks up the toolbar in the inflated layout, so it must run after setContentView or
	 * findViewById returns null.
	 */
	private void setupToolbar() {
		FileLogger.verbose(TAG, "");

		Toolbar myToolbar = (Toolbar) findViewById(ViewIds.toolbar);
		setSupportActionBar(myToolbar);

		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(StringResources.title_printer_supplies);
		}

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG,"");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.printer_supplies_activity);
		setupToolbar();
        // A fresh fragment is put in the container on every onCreate, including re-creation after
        // a configuration change.
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), createFragment(), ViewIds.fragment_container);
    }

    @Override
    public void onResume() {
        FileLogger.logUnfiltered(TAG,"");
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        FileLogger.logUnfiltered(TAG,"");
        // Up is routed to back handling, and true tells the framework the event was handled.
        onBackPressed();
        return true;
    }

    public static PrinterSuppliesFragment createFragment() {
        return PrinterSuppliesFragment.newInstance();
    }
}
