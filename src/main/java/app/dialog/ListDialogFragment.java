/*
 * Shows a list dialog that starts with a progress view and switches to the list once items arrive
 * through addData. onCreateDialog inflates the layout into _parent, builds the ItemAdapter over
 * _data, and wires the ListView with the optional item-click listener. It also registers this
 * fragment as the show listener so visibility is applied when the dialog appears. The adapter
 * wraps the same _data list that addData appends to, so notifyDataSetChanged is enough to display
 * new items.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.adapter.ItemAdapter;
import app.resources5.Ids;
import app.resources5.Layouts;
import app.resources5.StringResources;

import java.util.ArrayList;

/**
 * Dialog Fragment to show a list of items
 */
public class ListDialogFragment extends BaseDialogFragment implements DialogInterface.OnShowListener {
    /**
     * Created in onCreateDialog; until then addData drops incoming items.
     */
    private ItemAdapter _adapter;
    private AdapterView.OnItemClickListener _onItemClickListener;
    /**
     * Backing list shared with the adapter; the code here only appends to it.
     */
    private ArrayList _data = new ArrayList();
    private View _parent;
    private ListView _listView;

    public static ListDialogFragment newInstance(Bundle args) {
        ListDialogFragment f = new ListDialogFragment();
        f.applyArguments(args);

        return f;
    }

    /**
     * Needs _parent, so it can only run after inflateCustomView. An empty list shows the progress
     * view and hides the list, and one or more items do the reverse.
     */
    private void updateVisibility() {
        if (_data.isEmpty()) {
            _parent.findViewById(Ids.rl_progress).setVisibility(View.VISIBLE);
            _parent.findViewById(Ids.dlg_list).setVisibility(View.GONE);
        } else {
            _parent.findViewById(Ids.rl_progress).setVisibility(View.GONE);
            _parent.findViewById(Ids.dlg_list).setVisibility(View.VISIBLE);
        }
    }

    private void setupOkButton(ThemedDialogBuilder builder) {
        Bundle args = getArguments();
        if (args != null) {
            // The OK button appears only when SHOW_OK_BUTTON is true, and the key defaults to
            // false.
            boolean shouldShow = args.getBoolean("SHOW_OK_BUTTON", false);
            if (shouldShow) {
                addButton(builder, "POSITIVE_BTN", StringResources.dialog_btn_ok);
            }
        }
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());
        setTitle(builder, null);

        inflateCustomView(builder, getActivity(), Layouts.dialog_listview);

        //Create an adapter for viewing contents
        createAdapter(getActivity(), _data);
        // Must follow inflateCustomView and createAdapter, because setupListView does nothing
        // while _parent or _adapter is null.
        setupListView(Ids.dlg_list);

        setupOkButton(builder);
        bindDialog(builder);

        AlertDialog dialog = getDialog();
        // Initial visibility is applied when the dialog is shown; data added after that updates it
        // through addData.
        dialog.setOnShowListener(this);
        return dialog;
    }

    public void setupListView(int list_id) {
        if (_parent != null) {
            if (_adapter != null) {
                _listView = (ListView) _parent.findViewById(list_id);
                _listView.setAdapter(_adapter);
                // Only a listener stored through setItemClickListener before onCreateDialog
                // reaches the ListView; a later call only updates the field.
                if (_onItemClickListener != null) {
                    _listView.setOnItemClickListener(_onItemClickListener);
                }
            }
        }
    }

    public void inflateCustomView(ThemedDialogBuilder builder, Activity activity, int layout) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null root, so the view stays unattached until the builder installs it as
        // the dialog content.
        _parent = inflater.inflate(layout, null);
        builder.setView(_parent);
    }

    /**
     * Items passed before onCreateDialog has created the adapter are discarded, not queued.
     */
    public void addData(ArrayList data) {
        if (_adapter != null) {
            _data.addAll(data);
            _adapter.notifyDataSetChanged();
            updateVisibility();
        }
    }

    public void createAdapter(Context context, ArrayList data) {
        _adapter = new ItemAdapter(context, data);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickedListener) {
        _onItemClickListener = itemClickedListener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        updateVisibility();
    }
}
