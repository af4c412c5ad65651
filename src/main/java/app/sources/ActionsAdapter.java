/*
 * Backs an AdapterView with a list of ScanAction, reusing each row's data binding when a view is
 * recycled. A tap on an action becomes a scanner, camera or photos request on the view model. The
 * view model is stored as a plain ViewModel but cast to ScanViewModel when an action is handled,
 * so it must be one.
 */
package app.sources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.scanui.action.ActionClickListener;
import app.scanui.action.ActionSource;
import app.scanui.action.ScanAction;
import config.ui.ScanViewModel;
import app.ui.binding.AddScanOptionItemBinding;

/**
 * Adapter for Actions.
 */

public class ActionsAdapter extends BaseAdapter {

    private List<ScanAction> _actions = null;
    private final ViewModel _viewModel;

    public ActionsAdapter(List<ScanAction> actionList, ViewModel viewModel) {
        _viewModel = viewModel;
        setActions(actionList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AddScanOptionItemBinding binding;
        // A null view means there is nothing to recycle, so a fresh binding is inflated; otherwise
        // the binding already attached to the recycled view is reused.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            binding = AddScanOptionItemBinding.inflate(inflater, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }
        ActionClickListener listener = action -> onActionSelected(action);

        binding.setItem(_actions.get(position));
        binding.setListener(listener);
        binding.executePendingBindings();

        return binding.getRoot();
    }

    private void onActionSelected(ScanAction action) { handleAction(action); }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView index the list without that check.
        return _actions != null ? _actions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return _actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void setActions(List<ScanAction> actions) {
        _actions = actions;
        notifyDataSetChanged();
    }

    /**
     * SCANNER and CAMERA map to their own triggers; any other source, null included, falls through
     * to triggerPhotos.
     */
    private void handleAction(ScanAction action) {
        ActionSource actionSource = action.getActionSource();
        if (actionSource == ActionSource.SCANNER) {
            ((ScanViewModel) _viewModel).triggerScanner();
        } else if (actionSource == ActionSource.CAMERA) {
            ((ScanViewModel) _viewModel).triggerCamera();
        } else {
            ((ScanViewModel) _viewModel).triggerPhotos();
        }
    }
}
