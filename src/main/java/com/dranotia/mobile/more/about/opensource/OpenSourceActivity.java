/*
 * Shows the open source fragment under a toolbar titled with StringIds.open_source. onCreate sets
 * the layout, configures the toolbar as the action bar with an up arrow, and builds a new
 * OpenSourceFragment. That fragment is attached to Id.fragment_container only when there is no
 * saved state. Pressing the up arrow is handled as a back press.
 */
package com.dranotia.mobile.more.about.opensource;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.log.FileLogger;
import app.more.Id;
import app.more.Layout;
import app.more.StringIds;
import navigation.FragmentNavigator;
import com.dranotia.mobile.common.config.ConfigActivity;
import opensource.ui.OpenSourceFragment;

public class OpenSourceActivity extends ConfigActivity
{
    /**
     * Log tag used by every FileLogger call in this class.
     */
    private static final String TAG = "AboutActivity";
    //--------------------------------------------------------------------------

    /**
     * Sets up the toolbar
     */
    private void setupToolbar()
    {
        FileLogger.verbose(TAG,"");
        Toolbar toolbar = findViewById(Id.toolbar);
        // setSupportActionBar has to run first so that getSupportActionBar returns the bar backed
        // by this toolbar.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringIds.open_source);
        }
    }

    //--------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // setupToolbar and the fragment add both rely on this layout containing Id.toolbar and
        // Id.fragment_container.
        setContentView(Layout.whatsnew_activity);

        FileLogger.logUnfiltered(TAG,"onCreate");

        setupToolbar();

        // A fresh fragment is built on every onCreate. On recreation it is never added and is
        // discarded, because the fragment manager restores the previous one.
        OpenSourceFragment whatsNewFragment = findOrCreateViewFragment();

        // Adds the fragment only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null)
        {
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
        // Returning true tells the framework that up navigation was handled.
        return true;
    }
    
	//--------------------------------------------------------------------------

    public static OpenSourceFragment findOrCreateViewFragment()
    {
        return OpenSourceFragment.newInstance();
    }

}
