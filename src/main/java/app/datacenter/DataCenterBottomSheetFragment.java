/*
 * Shows the list of server gateways in an AlertDialog with OK and Cancel buttons, in one of two
 * modes chosen by setSetup. In setup mode the list is backed by LorsaRoViewModel; otherwise it is
 * backed by ServerInfoViewModel. Both models are scoped to the host activity. setSetup and
 * setListener must be called before the fragment is shown. onAttach stores the activity, onCreate
 * subscribes to the mode's gatewayList, onCreateDialog binds the layout, and onActivityCreated
 * installs a DevicesAdapter with an empty list. Each later gatewayList change replaces the
 * adapter's rows. OK forwards to the listener's onConfirm, and onDestroy detaches the gateway
 * callback.
 */
package app.datacenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.lorsaro.LorsaRoViewModel;
import app.databinding.DataCenterListBinding;
import app.dialog.ThemedDialogBuilder;
import app.gateway.ServerGateway;
import app.log.FileLogger;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewModelFactory;
import app.serverinfo.ServerInfoViewModel;

import java.util.ArrayList;

public class DataCenterBottomSheetFragment extends DialogFragment {

    private static final String TAG = "DataCenterBottomSheetFragment";
    /**
     * Set in onAttach and used in onCreate to obtain the view models, which is why attach has to
     * come first.
     */
    FragmentActivity activity;
    private AlertDialog _dialogRef;
    private ServerSelectListener _listener;
    /**
     * Read in onCreate, onCreateDialog and onActivityCreated, so it has to be set through setSetup
     * before the fragment is added.
     */
    private boolean _isSetup;

    private DataCenterListBinding _fragBinding;
    private DevicesAdapter _adapter;

    private ServerInfoViewModel _serverInfoViewModel;
    private LorsaRoViewModel _lorsaRoViewModel;
    /**
     * The one callback added in observeViewModel. It is kept so onDestroy can remove it from
     * whichever model it was added to.
     */
    private Observable.OnPropertyChangedCallback _gatewayListCallback;

    /**
     * Both factories return the activity-scoped model, so this dialog shares state with any other
     * user of the same activity.
     */
    public static LorsaRoViewModel obtainLorsaRoViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(LorsaRoViewModel.class);
    }

    public static ServerInfoViewModel obtainServerInfoViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(ServerInfoViewModel.class);
    }

    /**
     * Creates the adapter with an empty list of capacity 3 and the model for the current mode. The
     * rows arrive later through updateServers.
     */
    private void setupAdapter() {

        ListView listview = _fragBinding.deviceList;

        if (_isSetup) {
            ArrayList<ServerGateway> servers = new ArrayList<>(3);
            _adapter = new DevicesAdapter(servers,_lorsaRoViewModel, _isSetup);
        } else {
            ArrayList<ServerGateway> servers = new ArrayList<>(3);
            _adapter = new DevicesAdapter(servers,_serverInfoViewModel, _isSetup);
        }

        // Replaces any adapter the list already had, so from here on the gateway callback fills
        // this adapter.
        listview.setAdapter(_adapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FileLogger.logUnfiltered(TAG, "");

        // Inflated without a parent, because the AlertDialog hosts the view.
        _fragBinding =  DataBindingUtil.inflate(LayoutInflater.from(this.getActivity()), LayoutIds.data_center_bottom_sheet_frag, null, false);

        // Only the variable for the current mode is set, so the other one stays unset in the
        // layout.
        if (_isSetup) {
            _fragBinding.setViewModel(_lorsaRoViewModel);
        } else {
            _fragBinding.setDataCenterModel(_serverInfoViewModel);
        }

        // The flag passed for the empty state is the setup flag itself: it is true in setup mode
        // and false otherwise.
        _fragBinding.setShowEmptyState(_isSetup);

        AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
        builder.setView(_fragBinding.getRoot());
        builder.setTitle(StringResources.data_center);
        // OK notifies the listener, if there is one, and the dialog then closes as AlertDialog
        // buttons do by default.
        builder.setPositiveButton(StringResources.dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (_listener != null) {
                    _listener.onConfirm();
                }
            }
        });
        // Cancel has no handler; the dialog just closes and the listener is not called.
        builder.setNegativeButton(StringResources.dialog_btn_cancel, null);
        _dialogRef = builder.create();
        return _dialogRef;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Builds the adapter once the dialog's binding exists, since setupAdapter reads
        // _fragBinding.deviceList.
        setupAdapter();
    }

    @Override
    public void onAttach(final Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        // Stored for observeViewModel, which onCreate calls next in the lifecycle.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        super.onCreate(savedInstanceState);
        // Subscribes before any dialog is built, so list changes that happen after this point
        // reach the adapter.
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        // Removes the callback from whichever model holds a reference, because only one of the two
        // is obtained for a given mode.
        if (_gatewayListCallback != null) {
            if (_lorsaRoViewModel != null) {
                _lorsaRoViewModel.gatewayList.removeOnPropertyChangedCallback(_gatewayListCallback);
            }
            if (_serverInfoViewModel != null) {
                _serverInfoViewModel.gatewayList.removeOnPropertyChangedCallback(_gatewayListCallback);
            }
            _gatewayListCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Set up UI observables
     *
     */
    protected void observeViewModel() {

        // Add observable to the servers list
        if (_isSetup) {
            // Setup mode: each change to the LorsaRo gateway list replaces the adapter's rows with
            // the new list.
            _lorsaRoViewModel = obtainLorsaRoViewModel(activity);
            _lorsaRoViewModel.gatewayList.addOnPropertyChangedCallback(_gatewayListCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Update the ListView
                    _adapter.updateServers(_lorsaRoViewModel.gatewayList.get());
                }
            });
        } else {
            // Other mode: the same update runs, driven by the ServerInfo gateway list.
            _serverInfoViewModel = obtainServerInfoViewModel(activity);
            _serverInfoViewModel.gatewayList.addOnPropertyChangedCallback(_gatewayListCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Update the ListView
                    _adapter.updateServers(_serverInfoViewModel.gatewayList.get());
                }
            });
        }
    }

    public static DataCenterBottomSheetFragment newInstance() {
        return new DataCenterBottomSheetFragment();
    }

    /**
     * Must be called before the fragment is shown, since onCreate reads the flag.
     */
    public void setSetup(boolean isSetup) { _isSetup = isSetup; }
    public void setListener(ServerSelectListener listener) { _listener = listener; }
}
