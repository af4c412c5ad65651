/*
 * Shows the trays as a radio list. Once attached it keeps the host activity and binds the
 * activity-scoped MediaSettingsViewModel and ItemListViewModel in onCreateView. On each start it
 * creates the adapter and fills the shared item list from buildTrayItems. The radio adapter works
 * on ItemListViewModel, so the selection it records is what the activity reads back when the user
 * leaves.
 */
package com.dranotia.mobile.printui.settings.media;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DetailedListItem;
import app.adapter.RadioListAdapter;
import app.databinding2.MediaTrayBinding;
import app.resources3.ViewModelFactory;
import app.viewmodel.ItemListViewModel;

import java.util.ArrayList;

/**
 * Implements the media tray display.
 */
public class MediaTrayFragment extends Fragment
{
    private static final String TAG = "MediaTrayFragment";

    private RecyclerView.Adapter _adapter;
    private MediaSettingsViewModel _viewModel;
    private ItemListViewModel _itemViewModel;
    private MediaTrayBinding _binding;

    /**
     * Set in onAttach and used by onCreateView, so the view models come from the host activity's
     * scope.
     */
    private FragmentActivity _fragmentActivity;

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

    /**
     * Rebuilds the rows from the view model's current trays and selection.
     */
    private void refreshTrays()
    {
        if (_viewModel != null)
        {
            ArrayList<DetailedListItem> items = _viewModel.buildTrayItems();
            submitItems(items);
        }
    }

    /**
     * Runs on every onStart, so each start makes a new adapter and reloads the rows. refreshTrays
     * must follow setAdapter because submitItems does nothing while _adapter is null.
     */
    private void setUpRecycler()
    {
        _adapter = new RadioListAdapter(_itemViewModel);
        RecyclerView recyclerView = _binding.mediaList;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(_adapter);
        refreshTrays();
    }

    private void bindViewModels()
    {
        _viewModel = obtainViewModel(_fragmentActivity);
        _itemViewModel = obtainItemViewModel(_fragmentActivity);
        _binding.setViewModel(_viewModel);
    }

    /**
     * Shows mediaTrayLayout instead of the list when there are no items; lists from buildTrayItems
     * always hold at least the AUTO row.
     */
    private void updateEmptyState()
    {
        if (_itemViewModel.isItemsEmpty())
        {
            _binding.mediaTrayLayout.setVisibility(View.VISIBLE);
            _binding.mediaList.setVisibility(View.GONE);
        }
        else
        {
            _binding.mediaTrayLayout.setVisibility(View.GONE);
            _binding.mediaList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the shared items rather than appending to them, then redraws the list. Calls made
     * before setUpRecycler are dropped.
     */
    public void submitItems(final ArrayList<?> items)
    {
        if (_adapter != null)
        {
            _itemViewModel.clearItems();
            _itemViewModel.addItems(items);
            _adapter.notifyDataSetChanged();

            updateEmptyState();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        _fragmentActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _binding = MediaTrayBinding.inflate(inflater, container, false);
        bindViewModels();
        return _binding.getRoot();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        setUpRecycler();
    }

    public static MediaTrayFragment newInstance()
    {
        return (new MediaTrayFragment());
    }
}
