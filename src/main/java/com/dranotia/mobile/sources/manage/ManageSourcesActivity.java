/*
 * Hosts the manage-sources screen: it inflates the layout with a toolbar, sets the title and keeps
 * a reference to the embedded ManageSourcesFragment. Leaving through the done menu item or the
 * back button first calls the fragment's clearSelection, so the view model's
 * updateDashboardArrangement runs before the activity closes.
 */
package com.dranotia.mobile.sources.manage;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.resources4.LayoutIds;
import app.resources4.StringResourceIds;
import app.resources4.ViewIds;
import app.resources4.ViewIds2;

public class ManageSourcesActivity extends ConfigActivity {
    ActionBar actionbar;
    ManageSourcesFragment manageSourcesFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.manage_sources_activity);
        setupToolbar();
        setTitle(getString(StringResourceIds.manage_sources));
        // The fragment is declared in the layout, so it can be found by id right after
        // setContentView; the menu and back handlers below depend on this field being set.
        manageSourcesFragment = (ManageSourcesFragment) getSupportFragmentManager().findFragmentById(ViewIds2.ManageSourcesFragment);
    }

    private void setupToolbar() {

        final Toolbar toolbar = findViewById(ViewIds2.toolbar);
        setSupportActionBar(toolbar);

        actionbar = getSupportActionBar();
        if (actionbar != null) {
            // The up arrow is hidden, which leaves the done item and back as the ways out.
            actionbar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Create new menu options
     *
     * @param menu - option menu
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(ViewIds.action_bar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handle option menu
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();
        // Other ids go to the superclass so its menu handling still applies.
        if (id == ViewIds2.menu_done) {
            manageSourcesFragment.clearSelection();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        manageSourcesFragment.clearSelection();
        super.onBackPressed();
    }
}
