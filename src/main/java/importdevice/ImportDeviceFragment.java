/*
 * Drives the screen that lists importable devices and walks the user through importing one,
 * turning view-model events into dialogs. onCreate wires observers to the host activity's
 * ImportDeviceViewModel and starts the premise lookup; onCreateView binds that view model to the
 * layout, and onActivityCreated then attaches the list adapter. A tapped item comes back as an
 * event that shows a spinner and asks the view model to load the device. Later events either
 * dismiss that spinner and show a result dialog or open the premise login dialog, whose answer
 * flows back through the login-result event.
 */
package importdevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.adddevice.AddDeviceActionAdapter;
import app.databinding.ImportDevicesBinding;
import app.resources5.StringResources;
import app.device.Device;
import app.dialog.BaseDialogFragment;
import app.dialog.LoginDialogFragment;
import app.dialog.OkDialogFragment;
import app.dialog.TopSpinnerDialogFragment;
import app.log.FileLogger;

import app.util.DialogHelper;

import com.dranotia.mobile.device.find.importdevices.ImportDevicesActivity;

import event.ObservableEvent;

import java.util.ArrayList;

public class ImportDeviceFragment extends Fragment {

    private static final String TAG = "ImportDeviceFragment";
    /**
     * Shared tag: showImportSpinner registers the dialog under it and dismissSpinner looks it up
     * by it, so both must keep the same value.
     */
    private static final String TAG_IMPORTED_DEVICE_SPINNER = "imported_device_spinner";
    /**
     * Delay in milliseconds before dismissSpinner removes the spinner dialog.
     */
    private static final long SPINNER_DISMISS_DELAY = 300;
    private ImportDeviceViewModel _viewmodel;
    private ImportDevicesBinding _fragBinding;
    private AddDeviceActionAdapter _listAdapter;
    /**
     * Kept in a field so the login-result observer can pass the same dialog to the incorrect-login
     * helper.
     */
    private LoginDialogFragment _premiseLoginDialog;
    /**
     * Set in onAttach and passed to the DialogHelper calls, which run from listeners and observers
     * after attachment.
     */
    FragmentActivity activity;
    private String dialogTitle = null;
    private String dialogMsg = null;

    public static ImportDeviceFragment newInstance() {
        return new ImportDeviceFragment();
    }

    /**
     * Shows a cancelable spinner with an empty message while a tapped device is loaded; it stays
     * up until a result, a restriction or a login cancel calls dismissSpinner.
     */
    private void showImportSpinner() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        Bundle spinnerArgs = new Bundle();
        spinnerArgs.putString("MESSAGE", "");
        spinnerArgs.putBoolean("ISCANCELABLE", true);
        TopSpinnerDialogFragment dialog = TopSpinnerDialogFragment.newInstance(spinnerArgs);
        dialog.show(fm, TAG_IMPORTED_DEVICE_SPINNER);
    }

    /**
     * Opens a single-domain login dialog for a premise device; nothing is shown if the fragment is
     * no longer attached to an activity.
     */
    private void showPremiseLogin(Device device) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putStringArrayList("domains", null);
            args.putBoolean("isMultiDomain", false);
            _premiseLoginDialog = LoginDialogFragment.newInstance(args);
            _premiseLoginDialog.setLoginDialogListener(
                new LoginDialogFragment.LoginListener() {
                    @Override
                    public void onLogin(String username, String password,
                        String domain) {
                        FileLogger.verbose(TAG, "");
                        // Empty credentials are ignored and the dialog stays open; otherwise the
                        // login spinner covers the request and the view model reports back through
                        // the premise-login-result event.
                        if (!username.isEmpty() && !password.isEmpty()) {
                            DialogHelper.showLoginSpinner(ImportDeviceFragment.this.activity);
                            _premiseLoginDialog.setUsername(username);
                            _premiseLoginDialog.setSelectedDomain(domain);
                            _viewmodel.loginToPremise(device, username, password, domain);
                        }
                    }

                    @Override
                    public void onCancel() {
                        FileLogger.verbose(TAG, "Premise log in is cancelled.");
                        // Cancelling login ends the import, so the spinner opened when the item
                        // was tapped has to be closed here.
                        dismissSpinner();
                    }
                });
            _premiseLoginDialog.setErrorMsg("");
            _premiseLoginDialog.show(fm, "premise_login");
        }
    }

    /**
     * Informs the user that another server device already exists; the view model has already
     * deleted the device it was importing.
     */
    private void showRestrictMultiServerDialog() {
        FileLogger.verbose(TAG, "");
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("TITLE", null);
            args.putString("MESSAGE", getString(StringResources.restrict_multiple_servers));
            OkDialogFragment dialog = OkDialogFragment.newInstance(args);
            dialog.show(fm, "restrict multi-server dialog");
        }
    }

    /**
     * Must run before onCreateView, which binds the view model fetched here; the observers are
     * registered before loadPremiseDevices so its results reach a live screen.
     */
    protected void setupObservers() {
        _viewmodel = ImportDevicesActivity.getViewModel(requireActivity());

        _viewmodel.getImportedDeviceSaved().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                dismissSpinner();
                if (msg != null) {
                    showConfigError(msg);
                } else {
                    DialogHelper.showDeviceUnreachableDialog(activity, null);
                }
            }
        });

        _viewmodel.getOnClickImportedDeviceItemEvent()
            .observe(this, activity, new ObservableEvent.EventObserver<Device>() {
                // Fired by the view model's onItemClicked; the device address starts loadDevice,
                // whose outcome arrives through one of the other observers.
                @Override public void onEvent(Device device) {
                    showImportSpinner();
                    _viewmodel.loadDevice(device.getAddress());
                }

                @Override public void onError(Device value) {
                    DialogHelper.showNetworkErrorDialog(activity, null);
                }
            });

        _viewmodel.getPremiseLoginResultEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                DialogHelper.dismissLoginSpinner();
                switch (result) {
                    case "FAILURE":
                        DialogHelper.showIncorrectLoginDialog(activity, _premiseLoginDialog);
                        break;
                    case "NO_NETWORK":
                        DialogHelper.showNetworkErrorDialog(activity, null);
                        break;
                    case "UNREACHABLE":
                        DialogHelper.showDeviceUnreachableDialog(activity, null);
                        break;
                }
            }
        });

        _viewmodel.getLoginToPremiseEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                // A null device opens no dialog.
                if (device != null) {
                    showPremiseLogin(device);
                }
            }
        });

        _viewmodel.getRestrictMultipleServers().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void dontCare) {
                dismissSpinner();
                showRestrictMultiServerDialog();
            }
        });

        _viewmodel.loadPremiseDevices();
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside, titled with the saved-device
     * string and carrying the given message; pressing OK sets RESULT_OK on the host activity and
     * finishes it, ending the import flow.
     */
    public void showConfigError(final String message) {
        String title = getString(StringResources.import_device_saved);
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MESSAGE", message);
        args.putBoolean("ISCANCELABLE", false);

        OkDialogFragment dialog = OkDialogFragment.newInstance(args);
        dialog.setButtonListener(new BaseDialogFragment.ButtonListener() {
            @Override public void onPositiveClicked() {
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }

            @Override public void onNegativeClicked() {

            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "config_error_dialog");

    }

    /**
     * Starts with an empty list; items come from the view model, which also receives the item
     * clicks. It needs _fragBinding, so it can only run after onCreateView.
     */
    private void setupAdapter() {
        _listAdapter = new AddDeviceActionAdapter(new ArrayList<>(0), _viewmodel);
        _fragBinding.deviceList.setAdapter(_listAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();

        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        // Captures the host before onCreate, since observers registered there use this field for
        // their dialogs.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        super.onCreate(savedInstanceState);
        setupObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        _fragBinding = ImportDevicesBinding.inflate(inflater, container, false);
        _fragBinding.setViewModel(_viewmodel);
        View root = _fragBinding.getRoot();
        return root;
    }

    /**
     * Posts the dismissal to the main thread after SPINNER_DISMISS_DELAY. requireActivity throws
     * if the fragment has been detached by then, and the catch logs that instead of crashing; if
     * no spinner with the tag exists, nothing happens.
     */
    private void dismissSpinner() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentManager fm = requireActivity().getSupportFragmentManager();
                    Fragment frag1 = fm.findFragmentByTag(TAG_IMPORTED_DEVICE_SPINNER);
                    if (frag1 != null) {
                        DialogFragment importSpinner = (DialogFragment) frag1;
                        importSpinner.dismiss();
                    }
                }catch (Exception e){
                    FileLogger.warning(TAG,"Fragment Manager has null value.");
                }

            }
        }, SPINNER_DISMISS_DELAY);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
