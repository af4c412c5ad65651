/*
 * Shows a help screen: onCreate sets the layout, configures the toolbar with a help title and an
 * up arrow, then places a new HelpFragment into the fragment container.
 */
package com.dranotia.mobile.device.help;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import navigation.FragmentNavigator;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.wifi.HelpFragment;

import com.dranotia.mobile.common.config.ConfigActivity;

public class DeviceHelpActivity extends ConfigActivity
{
    private static final String TAG = "DeviceHelpActivity";

    /**
     * Must run after setContentView, because the toolbar is looked up in the inflated layout.
     */
    private void setUpViews()
    {
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        setTitle(StringResources.title_help);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The two flags together show the home area with the up arrow, and onSupportNavigateUp
            // handles the up press.
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.find_device_help_activity);

        setUpViews();

        HelpFragment fragment = createFragment();
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), fragment, ViewIds.fragment_container);
    }

    public static HelpFragment createFragment()
    {
        return HelpFragment.newInstance();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
