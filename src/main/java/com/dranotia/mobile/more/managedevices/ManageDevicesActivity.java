/*
 * Hosts the device management fragment in Id.fragment_container1 under a toolbar titled with the
 * manage_devices string. onCreate sets the layout and delegates to setupContent, which configures
 * the toolbar and adds a fragment unless the container already holds one. Both the up arrow and
 * the back key finish the activity directly, because onBackPressed is overridden to call finish.
 */
package com.dranotia.mobile.more.managedevices;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.devices.ManageDevicesFragment;
import app.log.FileLogger;
import app.more.Id;
import app.more.Layout;
import app.more.StringIds;
import navigation.FragmentNavigator;
import com.dranotia.mobile.common.config.ConfigActivity;

public class ManageDevicesActivity extends ConfigActivity
{
    /**
     * Log tag for the FileLogger calls in this activity.
     */
    private static final String TAG = "ManageDevicesActivity";
    //--------------------------------------------------------------------------

    /**
     * Sets up the toolbar
     */
    private void setupToolbar()
    {
        FileLogger.verbose(TAG,"");
        Toolbar toolbar = findViewById(Id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is resolved to its text through the resources before it is set.
            actionBar.setTitle(getResources().getString(StringIds.manage_devices));
        }
    }

    //--------------------------------------------------------------------------

    private void setupContent()
    {
        FileLogger.logUnfiltered(TAG,"");

        // Must run after setContentView in onCreate, since the toolbar and container ids are found
        // in that layout.
        setupToolbar();

        // Adds a new fragment only when the container does not already hold one restored on recreation.
        if (getSupportFragmentManager().findFragmentById(Id.fragment_container1) == null)
        {
            ManageDevicesFragment mManageDeviceFragment = findOrCreateViewFragment();
            FragmentNavigator.addFragmentToActivity(getSupportFragmentManager(), mManageDeviceFragment, Id.fragment_container1);
        }

    }
    //--------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(Layout.manage_devices_activity);

        setupContent();
    }

    //--------------------------------------------------------------------------

    @Override
    public boolean onSupportNavigateUp()
    {
        FileLogger.logUnfiltered(TAG, "");
        // Goes to the overridden onBackPressed below, so the up arrow closes the activity.
        onBackPressed();
        return true;
    }
    
	//--------------------------------------------------------------------------

    public static ManageDevicesFragment findOrCreateViewFragment()
    {
        return ManageDevicesFragment.newInstance();
    }

    //--------------------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        // Calls finish instead of super.onBackPressed, so the default back handling (for example
        // popping the fragment back stack) is bypassed and the activity always closes.
        super.finish();

    }
}
