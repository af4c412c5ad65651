/*
 * Hosts the about screen. onCreate inflates the activity layout, sets up the toolbar, then places
 * a fresh AboutFragment into the fragment container, and the up arrow is handled as a back press.
 */
package com.dranotia.mobile.more.about;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.log.FileLogger;
import app.more.Id;
import app.more.Layout;
import app.more.StringIds;
import navigation.FragmentNavigator;
import app.about.AboutFragment;

import com.dranotia.mobile.common.config.ConfigActivity;

public class AboutActivity extends ConfigActivity {

    private static final String TAG = "AboutActivity";

    private void initToolbar() {
        FileLogger.verbose(TAG, "");

        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it; the null check covers a missing action bar.
        setSupportActionBar((Toolbar) findViewById(Id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(StringIds.general_about);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.about_activity);
        FileLogger.logUnfiltered(TAG, "");

        // Runs after setContentView, since the toolbar lookup needs the inflated layout.
        initToolbar();
        FragmentNavigator.showFragment(getSupportFragmentManager(), createAboutFragment(), Id.fragment_container);
    }

    @Override
    public boolean onSupportNavigateUp() {
        FileLogger.logUnfiltered(TAG, "");
        onBackPressed();
        return true;
    }

    public static AboutFragment createAboutFragment() {
        return AboutFragment.newInstance();
    }
}
