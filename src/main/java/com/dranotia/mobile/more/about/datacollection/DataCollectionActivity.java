/*
 * Hosts the data collection fragment under a toolbar. onCreate sets the layout, makes the toolbar
 * the action bar with an up arrow and a title, and adds a new DataCollectionFragment to the
 * container on first creation only. Pressing the up arrow is handled as a back press. Each
 * lifecycle step is logged through FileLogger.
 */
package com.dranotia.mobile.more.about.datacollection;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.datacollection.DataCollectionFragment;
import app.log.FileLogger;
import app.more.Id;
import app.more.Layout;
import app.more.StringIds;
import navigation.FragmentNavigator;
import com.dranotia.mobile.common.config.ConfigActivity;

public class DataCollectionActivity extends ConfigActivity
{
    /**
     * Log tag passed to every FileLogger call in this activity.
     */
    private static final String TAG = "DataCollectionActivity";
    //--------------------------------------------------------------------------

    /**
     * Sets up the toolbar
     */
    private void setupToolbar()
    {
        FileLogger.verbose(TAG,"");
        Toolbar toolbar = findViewById(Id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar is read;
        // otherwise the title and up arrow would not be applied to this toolbar.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringIds.data_collection_agreement);
        }
    }

    //--------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before setupToolbar and the fragment add, because Id.toolbar and
        // Id.fragment_container are looked up in it.
        setContentView(Layout.data_collection_activity);

        FileLogger.logUnfiltered(TAG,"onCreate");

        setupToolbar();

        // Adds a fresh fragment instance only on first creation; on recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null)
        {
            DataCollectionFragment whatsNewFragment = findOrCreateViewFragment();
            FragmentNavigator.addFragmentToActivity(getSupportFragmentManager(),whatsNewFragment, Id.fragment_container);
        }
    }

    //--------------------------------------------------------------------------

    @Override
    public void onResume()
    {
        FileLogger.logUnfiltered(TAG,"");
        super.onResume();
    }

    //--------------------------------------------------------------------------

    @Override
    public boolean onSupportNavigateUp()
    {
        FileLogger.logUnfiltered(TAG, "");
        onBackPressed();
        // Returning true marks the up press as handled once it has been turned into a back press.
        return true;
    }
    
	//--------------------------------------------------------------------------

    public static DataCollectionFragment findOrCreateViewFragment()
    {
        // Always builds a new fragment and never looks up an existing one, so the
        // savedInstanceState check in onCreate is what prevents duplicates.
        return DataCollectionFragment.newInstance();
    }

}
