/*
 * Hosts the tray list screen and relays its result. It reads the PJL JSON and the current tray
 * from the launching intent and feeds them to the activity-scoped MediaSettingsViewModel. It shows
 * MediaTrayFragment, which shares that view model and the ItemListViewModel. On back or Up it
 * turns the selected row into tray, actual tray, paper size and paper type extras.
 */
package com.dranotia.mobile.printui.settings.media;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.adapter.DetailedListItem;
import app.log.FileLogger;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;
import app.viewmodel.ItemListViewModel;

import com.dranotia.mobile.common.config.ConfigActivity;

import navigation.FragmentNavigator;

/**
 * Shows the printer's media trays allowing the user to select a tray.
 */
public class MediaTrayActivity extends ConfigActivity
{
    private static final String TAG = "MediaTrayActivity";

    private MediaSettingsViewModel _viewModel;
    private ItemListViewModel _itemViewModel;

    private void initConfigViewModel()
    {
        _viewModel = obtainViewModel(this);
        _itemViewModel = obtainItemViewModel(this);
    }

    /**
     * Scoped to the activity, so the fragment's own obtain methods return the same instances and
     * the row selected in the list is visible here.
     */
    public static ItemListViewModel obtainItemViewModel(FragmentActivity activity)
    {
        // Use a Factory to inject dependencies into the ViewModel
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(ItemListViewModel.class);
    }

    public static MediaSettingsViewModel obtainViewModel(FragmentActivity activity)
    {
        // Use a Factory to inject dependencies into the ViewModel
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(MediaSettingsViewModel.class);
    }

    private void setUpToolbar()
    {
        FileLogger.verbose(TAG, "");
        setSupportActionBar((Toolbar) findViewById(AppIds.toolbar));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getResources().getString(StringResources.paper));
        }
    }

    /**
     * Sets up the toolbar, then places the fragment in fragment_container1.
     */
    private void showTrayFragment()
    {
        setUpToolbar();
        FragmentNavigator.showFragment(getSupportFragmentManager(), createTrayFragment(), AppIds.fragment_container1);
    }

    /**
     * Setting pjlSource triggers the view model's parse through its change callback. The selected
     * tray decides which row is checked when the fragment builds the list.
     */
    public void applyIntentExtras()
    {
        Intent intent = getIntent();
        String pjlDetails = intent.getStringExtra("EXTRA_PJL_DETAILS");
        String selectedTray = intent.getStringExtra("EXTRA_SELECTED_TRAY");
        _viewModel.setSelectedTray(selectedTray);
        _viewModel.pjlSource.set(pjlDetails);
    }

    /**
     * Hands the selection back as the activity result. parseSelection must run first because the
     * getters read the fields it sets. With AUTO selected, the actual tray, size and type are the
     * printer defaults. With no item selected, the activity finishes as cancelled.
     */
    @Override
    public void onBackPressed()
    {
        int position = _itemViewModel.getSelectedPosition();
        if (position < 0 || position >= _itemViewModel.getItemCount()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        DetailedListItem item = (DetailedListItem)_itemViewModel.getSelectedItem();

        // The value is either a bare tray name or "tray,size,type" as packed by buildTrayItems.
        _viewModel.parseSelection(item.getValue());

        Intent returnIntent = new Intent();
        // SELECTED_TRAY keeps AUTO as chosen, while ACTUAL_TRAY carries the default tray it
        // resolves to.
        returnIntent.putExtra("EXTRA_SELECTED_TRAY", _viewModel.getSelectedTray());
        returnIntent.putExtra("EXTRA_ACTUAL_TRAY", _viewModel.getTray());
        returnIntent.putExtra("EXTRA_SELECTED_PAPER_SIZE", _viewModel.getPaperSize());
        returnIntent.putExtra("EXTRA_SELECTED_PAPER_TYPE", _viewModel.getPaperType());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.media_tray_activity);
        showTrayFragment();

        // initConfigViewModel must come before applyIntentExtras, which writes into _viewModel.
        initConfigViewModel();
        applyIntentExtras();
    }

    public static MediaTrayFragment createTrayFragment()
    {
        return MediaTrayFragment.newInstance();
    }

    /**
     * Up behaves like back, so both return the same result.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }
}
