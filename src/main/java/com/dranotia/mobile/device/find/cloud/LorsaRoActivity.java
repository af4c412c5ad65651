/*
 * Hosts the cloud setup screen. onCreate inflates cloud_setup_activity, sets up a toolbar with an
 * up arrow and a blank title, and puts a new LorsaRoFragment into the fragment container.
 * getLorsaRoViewModel is static, so code holding any FragmentActivity can fetch the view model
 * scoped to that activity.
 */
package com.dranotia.mobile.device.find.cloud;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.lorsaro.LorsaRoFragment;
import app.lorsaro.LorsaRoViewModel;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.resources2.ViewModelFactory;

/** Activity hosting the cloud setup fragment. */
public class LorsaRoActivity extends ConfigActivity {
    private static final String TAG = "LorsaRoActivity";

    private void initToolbar() {
        FileLogger.verbose(TAG, "");

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and title are applied only when an
        // action bar exists; the empty string leaves the toolbar without a title.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    /**
     * Scoped to the given activity, so that activity and its fragments share one
     * LorsaRoViewModel. The factory is built from the application, not the activity.
     */
    public static LorsaRoViewModel getLorsaRoViewModel(FragmentActivity activity) {
        FileLogger.logUnfiltered(TAG, "");

        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(LorsaRoViewModel.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.cloud_setup_activity);
        initToolbar();

        FragmentNavigator.replaceFragment(getSupportFragmentManager(), createLorsaRoFragment(), ViewIds.fragment_container);
    }

    @Override
    public boolean onSupportNavigateUp() {
        FileLogger.logUnfiltered(TAG, "");

        // The superclass result is ignored; back handling then runs, and true is always returned.
        super.onSupportNavigateUp();

        onBackPressed();
        return true;
    }

    public static LorsaRoFragment createLorsaRoFragment() {
        return LorsaRoFragment.newInstance();
    }
}
