/*
 * Shows add-printer options in a list through data-bound rows and turns a row click into a
 * view-model request. getView binds each row to its option and a click handler. The handler routes
 * by the option's label text, so only the labels "QR Code" and "Enter Network Address" do
 * anything, and actionCode is never consulted. The list can be swapped at any time through
 * updateActions, which refreshes the view.
 */
package app.ui.printers;

import app.binding2.AddPrinterEntryItemBinding;
import app.log.FileLogger;
import app.queue.QuickReleaseViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class AddPrinterOptionsAdapter extends BaseAdapter {

    private static final String TAG = "OptionsToAddPrinterEntryAdapter";

    private List<AddPrinterOption> _actions;
    private final QuickReleaseViewModel _viewmodel;

    public AddPrinterOptionsAdapter(
            List<AddPrinterOption> addPrinterOptions,
            QuickReleaseViewModel viewmodel) {
        this._viewmodel = viewmodel;
        setActions(addPrinterOptions);
    }

    /**
     * Matching is exact and case-sensitive; any other label falls through without any action.
     */
    private void onActionSelected(AddPrinterOption action) {
        switch (action.label) {
            case "QR Code":
                _viewmodel.requestQrCode();
                break;
            case "Enter Network Address":
                _viewmodel.requestNetworkAddress();
                break;
        }
    }

    private void setActions(final List<AddPrinterOption> actions) {
        // Stores the caller's list reference itself rather than a copy.
        _actions = actions;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FileLogger.verbose(TAG, "");

        AddPrinterEntryItemBinding binding;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            binding = AddPrinterEntryItemBinding.inflate(inflater, viewGroup, false);
        } else {
            // A recycled row already carries its binding, so the binding is fetched instead of
            // inflating a new row.
            binding = (AddPrinterEntryItemBinding) androidx.databinding.DataBindingUtil.getBinding(view);
        }
        OptionClickListener handler = new OptionClickListener() {
            @Override
            public void onOptionClick(AddPrinterOption addPrinterOption) {
                onActionSelected(addPrinterOption);
            }
        };

        binding.setEntry(_actions.get(i));
        binding.setHandler(handler);
        binding.executePendingBindings();

        return binding.getRoot();
    }

    @Override
    public AddPrinterOption getItem(int index) {
        return _actions.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    public void updateActions(List<AddPrinterOption> actions) {
        setActions(actions);
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getView index the list directly.
        return _actions != null ? _actions.size() : 0;
    }

}
