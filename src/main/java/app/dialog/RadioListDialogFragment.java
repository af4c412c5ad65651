/*
 * Shows a dialog with a vertical radio list and OK/Cancel buttons, backed by an ItemListViewModel
 * scoped to the activity. onCreateDialog obtains the view model, inflates the recycler layout into
 * _parent, and builds a RadioListAdapter over the view model. It then wires the RecyclerView, adds
 * the buttons, binds the dialog and registers itself as the show listener. While the view model
 * holds no items, a progress view is shown in place of the list. updateList replaces the items and
 * switches the views, and getSelection reads the chosen item back from the same view model.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.RadioListAdapter;
import app.resources5.Ids;
import app.resources5.Layouts;
import app.resources5.StringResources;
import app.viewmodel.ItemListViewModel;
import app.viewmodel.ItemListViewModelFactory;

public class RadioListDialogFragment extends ButtonDialogFragment implements DialogInterface.OnShowListener {
    private final static String TAG = "RadioListDialogFragment";

    private RecyclerView.Adapter<?> _adapter;
    private View _parent;

    private ItemListViewModel _viewModel;


    public static RadioListDialogFragment newInstance3(Bundle args) {
        RadioListDialogFragment frag = new RadioListDialogFragment();
        frag.applyArguments(args);
        return frag;
    }

    /**
     * Needs _viewModel and _parent to be set, which onCreateDialog does. An empty item list shows
     * the progress view and hides the list, and any items do the reverse.
     */
    private void updateProgressVisibility() {
        if(_viewModel.isItemsEmpty()) {
            _parent.findViewById(Ids.rl_progress).setVisibility(View.VISIBLE);
            _parent.findViewById(Ids.dlg_recycler_view).setVisibility(View.GONE);
        } else {
            _parent.findViewById(Ids.rl_progress).setVisibility(View.GONE);
            _parent.findViewById(Ids.dlg_recycler_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public androidx.appcompat.app.AlertDialog onCreateDialog(final Bundle savedInstanceState) {

        // The view model must exist before createAdapter, since the adapter is built over it.
        _viewModel = obtainViewModel(requireActivity());
        ThemedDialogBuilder dlgBuilder = new ThemedDialogBuilder(requireActivity());
        setTitle(dlgBuilder, null);
        // The order matters: setDialogView fills _parent and createAdapter fills _adapter.
        // setupRecyclerView does nothing when either one is still null.
        setDialogView(dlgBuilder, getActivity(), Layouts.dialog_recyclerview);
        createAdapter(_viewModel);
        setupRecyclerView(Ids.dlg_recycler_view);
        addButton(dlgBuilder, "POSITIVE_BTN", StringResources.dialog_btn_ok);
        addButton(dlgBuilder, "NEGATIVE_BTN", StringResources.dialog_btn_cancel);
        bindDialog(dlgBuilder);

        androidx.appcompat.app.AlertDialog d = getDialog();
        // onShow runs updateProgressVisibility once the dialog appears, so items already in the
        // view model show the list straight away.
        d.setOnShowListener(this);
        return d;
    }


    /**
     * Does nothing until onCreateDialog has made the adapter. The old items are cleared before the
     * new ones are added, so the list is replaced, not appended to.
     */
    public void updateList(ArrayList<?> items) {
        if(_adapter != null) {
            _viewModel.clearItems();
            _viewModel.addItems(items);
            _adapter.notifyDataSetChanged();
            updateProgressVisibility();
        }
    }

    public ItemListViewModel obtainViewModel(FragmentActivity activity) {
        ItemListViewModelFactory factory = ItemListViewModelFactory.getInstance(activity.getApplication());

        // ViewModelProviders.of with the activity returns the same instance for that activity.
        // Items and selection are therefore shared with other users of it and outlive this
        // fragment's recreation.
        return ViewModelProviders.of(activity, factory).get(ItemListViewModel.class);
    }

    public void setDialogView(ThemedDialogBuilder dlgBuilder, Activity activity, int layoutId) {
        _parent = activity.getLayoutInflater().inflate(layoutId, null);
        dlgBuilder.setView(_parent);
    }

    /**
     * Needs both the inflated parent view and the adapter. Without them the RecyclerView is left
     * unconfigured.
     */
    public void setupRecyclerView(int recyclerViewtId) {
        if(getParentView() != null && _adapter != null) {
            RecyclerView recyclerView = _parent.findViewById(recyclerViewtId);
            recyclerView.setHasFixedSize(true);

            // use a linear layout manager
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);

            // specify an adapter
            recyclerView.setAdapter(_adapter);
        }
    }

    public View getParentView() { return _parent; }

    public Object getSelection() {
        return _viewModel.getSelectedItem();
    }

    public void createAdapter(ItemListViewModel _viewModel) {
        _adapter = new RadioListAdapter(_viewModel);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        updateProgressVisibility();
    }
}
