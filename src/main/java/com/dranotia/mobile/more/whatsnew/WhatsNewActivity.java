/*
 * Shows the what's new fragment under a toolbar titled with StringIds.general_whatsnew. onCreate
 * sets the layout, sets up the toolbar as the action bar with an up arrow, and on first creation
 * adds a new WhatsNewFragment to Id.fragment_container. Pressing the up arrow is treated as a back
 * press.
 */
package com.dranotia.mobile.more.whatsnew;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.log.FileLogger;
import app.more.Id;
import app.more.Layout;
import app.more.StringIds;
import navigation.FragmentNavigator;
import app.whatsnew.WhatsNewFragment;
import com.dranotia.mobile.common.config.ConfigActivity;

public class WhatsNewActivity extends ConfigActivity
{
    /**
     * Log tag for every FileLogger call in this activity.
     */
    private static final String TAG = "WhatsNewActivity";
    //--------------------------------------------------------------------------

    /**
     * Sets up the toolbar
     */
    private void setupToolbar()
    {
        FileLogger.verbose(TAG,"");
        Toolbar toolbar = findViewById(Id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for configuration.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // When no action bar is available, the title and up arrow are simply left unset.
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringIds.general_whatsnew);
        }
    }

    //--------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This layout has to provide Id.toolbar and Id.fragment_container for setupToolbar and the
        // fragment add that follow.
        setContentView(Layout.whatsnew_activity);

        FileLogger.logUnfiltered(TAG,"onCreate");

        setupToolbar();

        if (savedInstanceState == null)
        {
            WhatsNewFragment whatsNewFragment = findOrCreateViewFragment();

            // Runs only on first creation; on recreation the restored fragment is kept.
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
        // Returning true reports the up press as handled after it has been delegated to
        // onBackPressed.
        return true;
    }
    
	//--------------------------------------------------------------------------

    public static WhatsNewFragment findOrCreateViewFragment()
    {
        // Returns a new instance on every call; it never searches the fragment manager.
        return WhatsNewFragment.newInstance();
    }

}
