/*
 * Builds the bottom-navigation home screen and keeps the shown tab's fragment in a view model that
 * survives activity recreation. On a fresh start it opens Home. After recreation it shows again
 * the fragment the view model still holds. Every tab switch goes through showFragment, which
 * records the fragment and then swaps the container's content.
 */
package com.dranotia.mobile.dashboard;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.common.config.ConfigActivity;
import com.dranotia.mobile.lxkprint.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.more.MoreFragment;
import app.resources.DashboardViewModel;
import app.resources.HomeFragment;
import app.resources.ViewModelFactory;
import navigation.FragmentNavigator;

/**
 * The home screen: the Home, Status and More tabs under a bottom navigation. The view model keeps
 * the shown tab's fragment.
 */
public class DashboardActivity extends ConfigActivity {

    private DashboardViewModel _viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);
        _viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(DashboardViewModel.class);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showTab(item.getItemId());
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });

        Fragment fragment = _viewModel.getFragment();
        if (fragment == null) {
            showTab(R.id.nav_home);
        } else {
            showFragment(fragment);
        }
    }

    private void showTab(int itemId) {
        // Any id other than Status or More, Home included, falls through to a new Home fragment.
        if (itemId == R.id.nav_status) {
            // The Status tab is the print part's JobsFragment, named by class.
            showFragment(getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), "app.jobs3.JobsFragment"));
        } else if (itemId == R.id.nav_more) {
            showFragment(MoreFragment.newInstance());
        } else {
            showFragment(HomeFragment.newInstance());
        }
    }

    private void showFragment(Fragment fragment) {
        // Stored so that onCreate can show this same fragment after recreation; each tab tap
        // builds a new instance.
        _viewModel.setFragment(fragment);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), fragment, R.id.dashboard_container);
    }
}
