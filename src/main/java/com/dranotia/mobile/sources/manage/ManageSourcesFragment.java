/*
 * Shows the dashboard's sources in a reorderable list and a second list backed by AccountsAdapter,
 * both tied to the activity-scoped SourcesViewModel. The view model is obtained in onCreate,
 * before onCreateView binds it and builds both adapters. Each change to the dashboard sources is
 * filtered to the enabled entries, pushed into the list adapter and stored back in the view model.
 * A false selection state shows a dialog asking for at least one source. Dragging starts when a
 * view holder reports selection through ViewHolderListener.
 */
package com.dranotia.mobile.sources.manage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.OptionItem;

import app.resources4.StringResourceIds;
import app.resources4.ScanSourceInfo;
import app.resources4.AppViewModelFactory;

import app.ui.ReorderTouchCallback;
import app.ui.ViewHolderListener;
import app.ui.SourceItems;

import app.sources2.SourcesViewModel;
import app.sources.AccountsAdapter;
import app.sources.SourcesListAdapter;

import app.ui.binding.SourcesListFragBinding;

import app.dialog.OkDialogFragment;

import app.log.FileLogger;

public class ManageSourcesFragment extends Fragment implements ViewHolderListener {

    private static final String TAG = "ManageSourcesFragment";

    private SourcesViewModel viewModel;
    SourcesListAdapter listAdapter;
    AccountsAdapter gridAdapter;
    ItemTouchHelper itemTouchHelper;
    FragmentActivity activity;

    private SourcesListFragBinding fragBinding;

    /**
     * Returns the SourcesViewModel of the given activity
     * @param fragmentActivity
     * @return SourcesViewModel
     */
    public static SourcesViewModel obtainViewModel(FragmentActivity fragmentActivity) {
        // Scoped to the activity, so the activity and any fragment that passes the same activity
        // share one instance.
        SourcesViewModel viewModel = ViewModelProviders.of(fragmentActivity,  AppViewModelFactory.getInstance(fragmentActivity.getApplication())).get(SourcesViewModel.class);
        return viewModel;
    }

    private void setupGrid() {
        // Starts empty; the observer in this class refreshes only listAdapter, so this adapter
        // works from the view model it is given.
        gridAdapter = new AccountsAdapter(getContext(),new ArrayList<>(1), viewModel);
        RecyclerView sourceList = fragBinding.sourceList;
        sourceList.setHasFixedSize(true);
        sourceList.setLayoutManager(new LinearLayoutManager(getContext()));
        sourceList.setAdapter(gridAdapter);
    }

    private void setupList() {
        listAdapter = new SourcesListAdapter(getContext(),new ArrayList<>(1),this, viewModel);
        RecyclerView accountList = fragBinding.accountList;
        accountList.setHasFixedSize(true);
        accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        accountList.setAdapter(listAdapter);
        // The touch callback wraps listAdapter, and the helper is kept in a field so
        // onItemSelected can start drags on the same list.
        ReorderTouchCallback cb = new ReorderTouchCallback(listAdapter);
        itemTouchHelper = new ItemTouchHelper(cb);
        itemTouchHelper.attachToRecyclerView(fragBinding.accountList);
    }

    private void showMessageDialog(String title, String msg) {

        final FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        final Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", msg);
        final OkDialogFragment fragment = OkDialogFragment.newInstance(bundle);
        // Title and message travel in the arguments bundle; the selection-state observer passes a
        // null title.
        fragment.show(fragmentManager, "sources_message_dialog");
    }

    /**
     * Called by the host activity when the screen closes; guarded because viewModel is set only
     * once onCreate has run.
     */
    public void clearSelection(){
        if(viewModel!=null)
            viewModel.updateDashboardArrangement();
    }

    protected void observeViewModel() {

        // activity was set in onAttach, which runs before onCreate, so it is non-null here.
        viewModel = ManageSourcesFragment.obtainViewModel(activity);
        // LiveData delivers only once the fragment is started, which is after onCreateView has
        // created listAdapter.
        viewModel.getDashboardSources().observe(this, new Observer<List<OptionItem>>() {
            @Override
            public void onChanged(List<OptionItem> optionItems) {
                // Only enabled sources reach the list, and the same filtered list is written back
                // so the view model holds what is displayed.
                ArrayList<ScanSourceInfo> enabledSources = SourceItems.getEnabledSources(activity,optionItems);
                listAdapter.updateItems(enabledSources);
                viewModel.setSources(enabledSources);
            }

        });
        viewModel.getSelectionState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasSelection) {
                    // Null and true are ignored; only an explicit false shows the dialog.
                    if(hasSelection!=null && !hasSelection){
                        showMessageDialog(null,getResources().getString(StringResourceIds.show_at_least_one_source));
                    }
            }
        });
    }

    @Override public void onAttach(Context context)
    {
        FileLogger.debug(TAG, "");
        super.onAttach(context);
        activity = getActivity();
    }


    @Override public void onCreate(Bundle savedInstanceState)
    {
        FileLogger.debug(TAG, "");
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        FileLogger.debug(TAG, "");
        fragBinding = SourcesListFragBinding.inflate(inflater, parent, false);
        // viewModel is already set because onCreate obtained it before the view is created.
        fragBinding.setViewModel(viewModel);

        // Both setup methods read fragBinding, so they must follow inflate.
        setupList();
        setupGrid();

        return fragBinding.getRoot();
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // Drags are started from the adapter's callback, using the helper attached in setupList.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override public void onDetach()
    {
        super.onDetach();
    }


}
