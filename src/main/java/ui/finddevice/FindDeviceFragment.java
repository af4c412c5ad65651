/*
 * Runs the screen for adding a printer or server and turns the view model's events into dialogs, a
 * top spinner and activity launches. onCreate reads the launch flags from the arguments, and
 * onAttach stores the host activity and the auth helper. onCreateView binds the layout and
 * subscribes to every view model event, which also assigns _viewModel. onActivityCreated then
 * loads the config flags, adds the child search fragment and sets up the list adapter. User
 * answers come back through the dialog listener methods, the AuthNavigator methods and
 * onActivityResult, and most of them call back into the view model. dialogTitle and dialogMsg are
 * shared fields that each error path fills before it calls showNetworkErrorDialog.
 */
package ui.finddevice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.adddevice.AddDeviceAction;
import app.adddevice.AddDeviceActionAdapter;
import app.dialog3.DeviceUnreachableDialog;
import app.dialog3.NetworkAddressDialog;
import app.auth.AuthNavigator;
import app.auth.AuthViewHelper;
import app.auth.AuthViewModel;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.resources2.ViewIds2;
import app.resources2.ViewModelFactory;
import app.databinding.FindDeviceFragBinding;
import app.device.Device;
import app.devices2.DeviceInfoFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.LoginDialogFragment;
import app.dialog.OkDialogFragment;
import app.dialog.TopSpinnerDialogFragment;
import app.dialog.UnsupportedDeviceDialogFragment;
import event.ObservableEvent;
import intent.launcher.ActivityLauncherIntent;
import app.log.FileLogger;
import navigation.FragmentNavigator;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.util.DialogHelper;
import app.util.UriHelper;

import com.dranotia.mobile.common.ui.AnyOrientationCaptureActivity;

import devicesearch.SearchDeviceFragment;

import java.util.ArrayList;

/**
 * Screen for finding and adding printers and servers.
 */
public class FindDeviceFragment extends DeviceInfoFragment implements NetworkAddressDialog.Listener, DeviceUnreachableDialog.Listener, AuthNavigator {
    private static final String TAG = "FindDeviceFragment";
    /**
     * Fragment tags for the device-unreachable dialog. The manual tag is used only when the view
     * model reports MANUAL as the input source, and the tag is the only difference between the two
     * calls.
     */
    private static final String TAG_ERROR_DIALOG = "error_dialog";
    private static final String TAG_FROM_INPUT_SOURCE_MANUAL = "manual_error_dialog";

    /**
     * Set in onCreateView. setupAdapter reads it from onActivityCreated, so it is non-null by
     * then.
     */
    private FindDeviceFragBinding _binding;
    /**
     * Assigned inside observeViewModel, which onCreateView runs before anything else reads this
     * field.
     */
    private FindDeviceViewModel _viewModel;
    private AddDeviceActionAdapter _listAdapter;

    /**
     * The spinner is shown under this tag and later found again by it, so hiding does not depend
     * on _addDeviceSpinner still pointing at the dialog on screen.
     */
    private static final String TAG_ADD_DEVICE_SPINNER = "add_device_spinner";

    /**
     * Delay in milliseconds before hideAddDeviceSpinner looks up and dismisses the spinner.
     */
    private static final long SPINNER_DISMISS_DELAY = 300L;

    /**
     * Read from the arguments and may be null there. onDeviceSaved checks it with
     * TextUtils.isEmpty, which accepts null.
     */
    private String _nextAction = "";
    /**
     * Launch flags from the arguments. onDeviceSaved and onActivityResult use them to decide
     * whether to finish, go back or open the dashboard.
     */
    private boolean _hasPreviousScreen = false;
    private boolean _fromOnBoarding = false;
    private boolean _fromShare = false;

    /**
     * Request code used when the device info screen is started from a share flow. Its result
     * finishes the activity once the repository reports that adding a device is done.
     */
    private static final int ACTION_SHARE = 1;

    /**
     * Only read when the imported devices screen returns RESULT_OK, to choose between going back
     * and opening the dashboard.
     */
    private boolean _fromPrintScreen = false;
    private boolean _fromSelectDeviceScreen = false;

    /**
     * Set only when network search is enabled at menu creation, and null otherwise. setRefreshing
     * ignores a null view.
     */
    private View _refreshActionView;
    private View _helpActionView;

    /**
     * Argument keys read in onCreate.
     */
    private static final String HAS_PREVIOUS_SCREEN = "hasPreviousScreen";
    private static final String NEXT_ACTION = "nextAction";

    private TopSpinnerDialogFragment _addDeviceSpinner;

    /**
     * Defaults to true when the argument is absent, and is copied into the view model's
     * cloudEnabled in onCreateView.
     */
    private boolean _supportCloud = true;

    /**
     * Shared inputs of showNetworkErrorDialog. Every caller sets both fields right before calling
     * it, so a dialog shows whatever text the last caller stored.
     */
    private String dialogTitle = null;
    private String dialogMsg = null;

    /**
     * Request codes matched in onActivityResult. They are distinct from ACTION_SHARE and from the
     * scanner's IntentIntegrator.REQUEST_CODE.
     */
    private static final int REQUEST_CLOUD_SETUP_SCREEN = 1000;
    private static final int REQUEST_IMPORTED_DEVICE_SCREEN = 1001;

    /**
     * Created in onAttach from the host activity. It supplies the login and logout pages and the
     * custom tabs helper for cloud login.
     */
    private AuthViewHelper _authHelper;
    /**
     * Kept so that a FAILURE result can be passed back to DialogHelper.showIncorrectLoginDialog
     * with the same dialog.
     */
    private LoginDialogFragment _premiseLoginDialog;

    private AuthViewModel _authViewModel;
    /**
     * Registered with the auth view model in observeViewModel, so auth results come back to this
     * fragment's AuthNavigator methods.
     */
    private AuthNavigator _authNavigator = this;
    /**
     * Host activity, stored in onAttach. The observers and the result handlers use it after the
     * fragment is attached.
     */
    FragmentActivity activity;

    /**
     * One shared callback for the five menu flags, kept in a field so onDestroyView can remove
     * exactly what observeViewModel added. The property id is ignored: any change rebuilds all
     * menu items.
     */
    private final Observable.OnPropertyChangedCallback _menuFlagsCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            _viewModel.buildMenuItems();
        }
    };

    /**
     * Scoped to the activity, so every fragment of the same activity that calls this gets the same
     * AuthViewModel instance.
     */
    public static AuthViewModel getAuthViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(AuthViewModel.class);
    }

    /**
     * Scoped to the activity like getAuthViewModel, so the child search fragment and this screen
     * can reach one shared FindDeviceViewModel.
     */
    public static FindDeviceViewModel getViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(FindDeviceViewModel.class);
    }

    private void setupAdapter() {
        // The adapter starts empty and is filled from the view model's menu items.
        ArrayList<AddDeviceAction> searchedDevices = new ArrayList<AddDeviceAction>(0);
        // Runs from onActivityCreated, after onCreateView has set both _binding and _viewModel.
        _listAdapter = new AddDeviceActionAdapter(searchedDevices, _viewModel);
        _binding.deviceList.setAdapter(_listAdapter);
    }

    /**
     * Called from onCreateView, and it needs the activity field that onAttach sets. It fetches
     * both view models and then registers one observer per event, with this fragment as lifecycle
     * owner.
     */
    private void observeViewModel() {
        _viewModel = getViewModel(activity);
        _authViewModel = getAuthViewModel(activity);
        _authViewModel.setNavigator(_authNavigator);

        // When a search ends, setRefreshing with true hides the spinner icon and re-enables the
        // refresh action.
        _viewModel.getSearchFinishedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void result) {
                setRefreshing(_refreshActionView, true);
            }
        });

        _viewModel.getAddByAddressEvent().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Network search is stopped before the manual address dialog opens. Passing null
                // gives the dialog no error text.
                _viewModel.stopNetworkSearch();
                showAddDeviceDialog(null);
            }

            @Override
            public void onError(Void aVoid) {
                dialogTitle = getString(StringResources.network_error);
                dialogMsg = getString(StringResources.network_error_msg);
                showNetworkErrorDialog();
            }
        });

        _viewModel.getScanQrCodeEvent().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Search is stopped before the scanner activity takes over. The result arrives in
                // onActivityResult under IntentIntegrator.REQUEST_CODE.
                _viewModel.stopNetworkSearch();
                startQrScan();
            }

            @Override
            public void onError(Void aVoid) {
                dialogTitle = getString(StringResources.network_error);
                dialogMsg = getString(StringResources.network_error_msg);
                showNetworkErrorDialog();
            }
        });

        _viewModel.getGoogleCloudPrintEvent().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onError(Void aVoid) {
                dialogTitle = getString(StringResources.network_error);
                dialogMsg = getString(StringResources.network_error_msg);
                showNetworkErrorDialog();
            }

            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(getActivity(), "Google Cloud Print clicked", Toast.LENGTH_SHORT).show();
            }
        });

        _viewModel.getAddCloudServerEvent().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Allow only one server of each cloud and premise type
                if (_viewModel.hasPremiseDevice.get() && !_viewModel.premiseOrCloudDeviceData.getValue().getType()
                        .equals("DEVICE_TYPE_LSP_CLOUD")) {
                    // Example: a premise server already exists and the current device type is
                    // DEVICE_TYPE_LSP_PREMISE, so the restriction dialog appears. If that type is
                    // DEVICE_TYPE_LSP_CLOUD, or no premise device exists, the cloud server is
                    // loaded.
                    showMultiServerDialog();
                } else {
                    _viewModel.loadCloudServer();
                }
            }

            @Override
            public void onError(Void aVoid) {
                dialogTitle = getString(StringResources.network_error_cloud);
                dialogMsg = getString(StringResources.network_error_msg_cloud);
                showNetworkErrorDialog();
            }
        });

        _viewModel.getImportedDevicesEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Opens the imported devices screen for a result that onActivityResult handles
                // under REQUEST_IMPORTED_DEVICE_SCREEN.
                openImportedDevices();
            }
        });

        _viewModel.getRefreshEvent().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Old results are cleared before the search restarts. Then setRefreshing with
                // false shows the spinner and disables the button until the search finished event
                // turns it back on.
                _viewModel.getSearchResults().clear();
                _viewModel.reloadSearch();
                setRefreshing(_refreshActionView, false);
            }

            @Override
            public void onError(Void aVoid) {
                dialogTitle = getString(StringResources.network_error);
                dialogMsg = getString(StringResources.network_error_msg);
                showNetworkErrorDialog();
            }
        });

        _viewModel.getDeviceUnreachableEvent().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hideLoading();
                // The comparison ignores case, so "manual" and "MANUAL" both choose the manual
                // dialog tag.
                if (_viewModel.getInputSource().equalsIgnoreCase("MANUAL")) {
                    showErrorDialog(TAG_FROM_INPUT_SOURCE_MANUAL);
                } else {
                    showErrorDialog(TAG_ERROR_DIALOG);
                }
            }

            @Override
            public void onError(Void aVoid) {
                hideLoading();
                // A CLOUD source, in any case, gets the cloud wording. Every other source gets the
                // generic network wording.
                if (_viewModel.getInputSource().equalsIgnoreCase("CLOUD")) {
                    dialogTitle = getString(StringResources.network_error_cloud);
                    dialogMsg = getString(StringResources.network_error_msg_cloud);
                } else {
                    dialogTitle = getString(StringResources.network_error);
                    dialogMsg = getString(StringResources.network_error_msg);
                }
                showNetworkErrorDialog();
            }
        });

        _viewModel.getDeviceErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Always uses the generic tag, whatever the input source.
                showErrorDialog(TAG_ERROR_DIALOG);
            }
        });

        _viewModel.getOpenDeviceInfoEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                // The spinner is hidden first so it does not stay over the screen that
                // openDeviceInfo launches.
                hideLoading();
                openDeviceInfo(device);
            }
        });

        _viewModel.getLoginToServerEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                // A null device is ignored, so the spinner stays and no login starts.
                if (null != device) {
                    FileLogger.verbose(TAG, "Find Device > Login To Server Event");
                    hideLoading();
                    navigateToLogin();
                }
            }
        });

        _viewModel.getCloudLoginEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                // The device comes straight from the event. The custom tabs helper belongs to the
                // AuthViewHelper made in onAttach.
                _authViewModel.loginToCloud(activity, device, _authHelper.getCustomTabsUtil());
            }
        });

        _viewModel.getLorsaRoEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                openLorsaRo();
            }
        });

        _viewModel.getServerInfoEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                openServerInfo(device);
            }
        });

        _viewModel.getLoginResultEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean loginRes) {
                        // The Boolean value is not read. Every emission opens the edit dialog,
                        // with the second argument true only when the view model holds a default
                        // device value.
                        showEditDeviceDialog(_viewModel.getCreatedDevice(),
                                _viewModel.defaultDeviceData.getValue() != null, _viewModel.isDefaultDevice.get(), true);
                        hideLoading();
                    }
                });

        // Rebuild the menu items when any of these flags change
        _viewModel.qrScanEnabled.addOnPropertyChangedCallback(_menuFlagsCallback);

        _viewModel.manualAddEnabled.addOnPropertyChangedCallback(_menuFlagsCallback);

        _viewModel.importEnabled.addOnPropertyChangedCallback(_menuFlagsCallback);

        _viewModel.networkSearchEnabled.addOnPropertyChangedCallback(_menuFlagsCallback);

        // Each of these five registrations is undone in onDestroyView.
        _viewModel.hasCloudDevice.addOnPropertyChangedCallback(_menuFlagsCallback);

        _viewModel.getUnsupportedDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The spinner is closed before the unsupported-device dialog is shown over the
                // screen.
                hideLoading();
                showUnsupportedDialog();
            }
        });

        _viewModel.getHelpEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The help screen is started by action string through ActivityLauncherIntent.
                new ActivityLauncherIntent(FindDeviceFragment.this).startActivity(".DEVICE_HELP_ACTION");
            }
        });

        _viewModel.getPremiseLoginResultEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                // Example: "failure" or "FAILURE" reopens the login dialog as incorrect. Null or
                // any other string counts as success and opens the edit dialog. Both paths first
                // clear the auth loading flag and dismiss the login spinner.
                _authViewModel.isLoading.set(false);
                DialogHelper.dismissLoginSpinner();
                if (type != null && type.equalsIgnoreCase("FAILURE")) {
                    DialogHelper.showIncorrectLoginDialog(activity, _premiseLoginDialog);
                } else {
                    showEditDeviceDialog(_viewModel.getCreatedDevice(),
                            _viewModel.defaultDeviceData.getValue() != null, _viewModel.isDefaultDevice.get(), true);
                    hideLoading();
                }
            }
        });

        _viewModel.getPremiseLoginErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                DialogHelper.dismissLoginSpinner();
                dialogTitle = getString(StringResources.network_error);
                dialogMsg = getString(StringResources.network_error_msg);
                showNetworkErrorDialog();
            }
        });

        _viewModel.getPremiseUnreachableEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                DialogHelper.dismissLoginSpinner();
                // Only the login spinner is dismissed here. The add-device spinner, if it is
                // shown, is left alone.
                DialogHelper.showDeviceUnreachableDialog(activity, null);
            }
        });

        _viewModel.getDeviceSelectedEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                _viewModel.stopNetworkSearch();
                // Example: a DEVICE_TYPE_LSP_CLOUD or DEVICE_TYPE_LSP_PREMISE device picked while
                // a premise server already exists gets the restriction dialog. A printer always
                // goes on to onDeviceClicked.
                if (device.getType().equals("DEVICE_TYPE_LSP_CLOUD") ||
                        device.getType().equals("DEVICE_TYPE_LSP_PREMISE")) {
                    if (_viewModel.hasPremiseDevice.get()) {
                        showMultiServerDialog();
                    } else {
                        _viewModel.onDeviceClicked(device);
                    }
                } else {
                    _viewModel.onDeviceClicked(device);
                }
                hideLoading();
            }
        });

        _viewModel.getLoadingEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Boolean.TRUE.equals handles a null value, so null hides the spinner just like
                // false.
                if (Boolean.TRUE.equals(aBoolean)) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }


    /**
     * Each call builds a new cancelable spinner with an empty message. Pressing back clears the
     * view model's devices before hiding it.
     */
    private void showAddDeviceSpinner() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Bundle bundle = new Bundle();
        String message = "";
        bundle.putString("MESSAGE", message);
        bundle.putBoolean("ISCANCELABLE", true);
        _addDeviceSpinner = TopSpinnerDialogFragment.newInstance(bundle);

        _addDeviceSpinner.setKeyListener(new TopSpinnerDialogFragment.BackPressListener() {
            @Override
            public void onBackPressed() {
                _viewModel.clearDevices();
                hideAddDeviceSpinner();
            }
        });

        _addDeviceSpinner.show(fragmentManager, TAG_ADD_DEVICE_SPINNER);
    }

    /**
     * Opens the web login page for the given device.
     */
    private void startAuthLogin(final String deviceId) {

        // The address gets a trailing slash added if it lacks one before it is handed to the login
        // page. setProcessingLogin runs after the page is requested.
        String acimAddress = _authViewModel.getAcimAddress(getActivity(), deviceId);
        String address = UriHelper.ensureTrailingSlash(acimAddress);
        _authHelper.showLoginPage(deviceId, address);

        _viewModel.setProcessingLogin();
    }

    /**
     * Displays Prompt to enter user information
     */
    private void showPremiseLoginDialog() {
        // Nothing happens if the fragment is detached. Otherwise the dialog gets the view model's
        // auth methods and the multi-domain flag as arguments.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putStringArrayList("domains", _viewModel.getAuthMethods());
            args.putBoolean("isMultiDomain", _viewModel.hasAuthSupport());
            _premiseLoginDialog = LoginDialogFragment.newInstance(args);
            _premiseLoginDialog.setLoginDialogListener(new LoginDialogFragment.LoginListener() {
                @Override
                public void onLogin(String username, String password, String
                        selectedDomain) {
                    FileLogger.verbose(TAG, "");
                    // A blank username or password does nothing. Only filled-in values show the
                    // spinner and start the premise login for the created device's id and address.
                    if (!username.isEmpty() && !password.isEmpty()) {
                        String deviceId = _viewModel.getCreatedDevice().getId();
                        String address = _viewModel.getCreatedDevice().getAddress();

                        DialogHelper.showLoginSpinner(FindDeviceFragment.this.activity);
                        // Username and domain are stored back on the dialog before the login
                        // starts.
                        _premiseLoginDialog.setUsername(username);
                        _premiseLoginDialog.setSelectedDomain(selectedDomain);

                        // perform login
                        _viewModel.loginToPremise(deviceId, address, username, password, selectedDomain);
                    }
                }

                @Override
                public void onCancel() {
                    FileLogger.verbose(TAG, "");
                    // Cancelling a login that came from manual entry reopens the address dialog
                    // with the last address error. The auth loading flag is cleared in both cases.
                    if(_viewModel.isManualInput()) {
                        showAddDeviceDialog(_viewModel.addressError.getValue());
                    }
                    _authViewModel.isLoading.set(false);
                }
            });

            _premiseLoginDialog.setErrorMsg("");

            _premiseLoginDialog.show(fragmentManager, "premise_login");
        }
    }

    /**
     * Shows the one-server-per-type restriction as an OK dialog with no title. It is used both
     * when adding a cloud server and when selecting a server device.
     */
    private void showMultiServerDialog() {
        FileLogger.verbose(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("TITLE", null);
            args.putString("MESSAGE", getString(StringResources.restrict_multiple_servers));
            OkDialogFragment okDialogFragment = OkDialogFragment.newInstance(args);
            okDialogFragment.show(fragmentManager, "restrict multi-server dialog");
        }
    }

    /**
     * @param visible True to show the refresh button, false to show the spinner
     */
    private void setRefreshing(View menuItem, boolean visible) {
        if (menuItem != null) {
            View spinnerIcon = menuItem.findViewById(ViewIds.spinner_icon);
            View refresh = menuItem.findViewById(ViewIds.action_refresh);
            if (spinnerIcon != null && refresh != null) {
                if (visible) {
                    spinnerIcon.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    menuItem.setEnabled(true);
                } else {
                    spinnerIcon.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                    // disable the refresh while we are performing a refresh
                    menuItem.setEnabled(false);
                }
            }
        }
    }

    private void openDashboard() {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            // NEW_TASK together with CLEAR_TASK starts the dashboard in a fresh task, clearing
            // this activity's task, with no transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.startActivity(".DASHBOARD_ACTION");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void openDeviceInfo(Device device) {
        // Returns quietly when there is no device or the fragment is not attached to an activity.
        if (device == null) return;
        try {
            FragmentActivity activity = getActivity();
            if (!isAdded() || activity == null) return;
            Intent intent = new ActivityLauncherIntent(this);
            String deviceId = device.getId();
            String type = device.getType();
            // Each device type maps to one info action. Only printers carry the onboarding and
            // share flags, and any other type shows a feature error without launching.
            if (type.equals("DEVICE_TYPE_PRINTER")) {
                intent.setAction(".PRINTER_INFO_ACTION");
                intent.putExtra("FROM_ON_BOARDING", _fromOnBoarding);
                intent.putExtra("FROM_SHARE", _fromShare);
            } else if (type.equals("DEVICE_TYPE_LSP_CLOUD")) {
                intent.setAction(".SERVER_INFO_ACTION");
            } else if (type.equals("DEVICE_TYPE_LSP_PREMISE")) {
                intent.setAction(".PREMISE_INFO_ACTION");
            } else {
                Toast.makeText(activity, StringResources.feature_error, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("DEVICE_ID", deviceId);
            intent.putExtra("DEVICE_TYPE", type);
            // In a share flow the screen is started for a result, so onActivityResult can finish
            // this activity once adding a device is done.
            if (_fromShare) {
                startActivityForResult(intent, ACTION_SHARE);
            } else {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AuthNavigator implementation
     */
    @Override
    public void navigateToLogin() {
        FileLogger.verbose(TAG, "showLoginPage was called");

        // The loading flag is set before branching. With no created device nothing else happens
        // here.
        _authViewModel.isLoading.set(true);
        _authViewModel.loginButtonVisible.set(false);
        Device device = _viewModel.getCreatedDevice();
        if (null != device) {
            String deviceId = device.getId();
            String type = device.getType();

            // Premise servers log in through the in-app credentials dialog. Every other type opens
            // the web login page.
            if (_viewModel.isPremiseType(type)) {
                showPremiseLoginDialog();
            } else {
                startAuthLogin(deviceId);
            }
        }
    }

    @Override
    public void navigateToLogout(){
        Device device = _viewModel.getCreatedDevice();
        if (null != device) {
            FileLogger.verbose(TAG, "backend logout calls");
            // getServerInfo is requested first for every type. Only cloud servers also open the
            // web logout page, and premise servers get no web logout.
            _viewModel.getServerInfo(activity, device);
            String type = device.getType();
            if (type.equals("DEVICE_TYPE_LSP_CLOUD")) {
                FileLogger.verbose(TAG, "web logout for cloud server");
                logoutCloud();
            } else if (type.equals("DEVICE_TYPE_LSP_PREMISE")) {
                FileLogger.verbose(TAG, "do nothing no web logout for premise server");
            }
        }
    }

    /**
     * Navigates the user to sign in to a cloud server.
     */
    public void openLorsaRo() {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            // The result comes back in onActivityResult under REQUEST_CLOUD_SETUP_SCREEN.
            intent.startActivityForResult(".CLOUD_SETUP_ACTION", REQUEST_CLOUD_SETUP_SCREEN);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void showUnsupportedDialog() {
        FileLogger.verbose(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            UnsupportedDeviceDialogFragment dialogFragment = UnsupportedDeviceDialogFragment.newInstance();
            dialogFragment.show(fragmentManager, "device_unsupported_dialog");
        }
    }

    public void showLoading() {
        Log.d(TAG, "showLoading");
        // The view model's loading event calls this on true, and each call adds a new spinner
        // dialog.
        showAddDeviceSpinner();
    }

    public void logoutCloud() {
        FileLogger.verbose(TAG, "show Cloud Logout was called");
        // onLoginCancelled runs first, which clears the loading flag and shows the login button
        // again before the logout page opens.
        onLoginCancelled();
        Device device = _viewModel.getCreatedDevice();
        if (null != device) {
            String acimAddress = _authViewModel.getAcimAddress(getActivity(), device.getId());
            _authHelper.showLogoutPage(acimAddress);
        }
    }

    public void showErrorDialog(String tag) {
        FileLogger.verbose(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            DeviceUnreachableDialog errorDialog = DeviceUnreachableDialog.newInstance();
            // This fragment is the listener, so OK in the dialog calls onOkClicked and reopens
            // manual address entry.
            errorDialog.setListener(this);
            errorDialog.show(fragmentManager, tag);
        }
    }

    @Override
    public void onOkClicked() {
        // Reopens address entry with the view model's current address error, so the user can
        // correct the address.
        showAddDeviceDialog(_viewModel.addressError.getValue());
    }

    @Override
    public void onEditCancelled() {
        FileLogger.verbose(TAG, "");
    }

    @Override
    public void onAddressEntered(String address) {
        // Passes MANUAL as the source, the same value the unreachable handler tests getInputSource
        // against.
        _viewModel.addDevice(address, "MANUAL");
    }

    /**
     * Navigate to the server information screen.
     *
     * @param device Server device that we want to get information for.
     */
    public void openServerInfo(Device device) {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            // The server info screen is started by action string, with the device id and type as
            // extras.
            intent.putExtra("DEVICE_ID", device.getId());
            intent.putExtra("DEVICE_TYPE", device.getType());
            intent.startActivity(".SERVER_INFO_ACTION");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AuthNavigator implementation
     */
    @Override
    public void showLoginError(String errorDescription) {
        hideLoading();
        // getCreatedDevice must return a device here, because its type is read without a check.
        // Loading state is reset through onLoginCancelled afterwards.
        Device device = _viewModel.getCreatedDevice();
        _authHelper.show401Error(device.getType());
        onLoginCancelled();
    }

    @Override
    public void showNetworkError() {
        dialogTitle = getString(StringResources.network_error);
        dialogMsg = getString(StringResources.network_error_msg);
        showNetworkErrorDialog();
    }

    public void showNetworkErrorDialog(){
        FileLogger.verbose(TAG,"");
        // Reads the shared title and message fields. It shows nothing when the fragment is
        // detached.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("TITLE", dialogTitle);
            args.putString("MESSAGE", dialogMsg);
            ConfirmDialogFragment dialogFragment=ConfirmDialogFragment.newInstance2(args);
            dialogFragment.show(fragmentManager,"network_error_dialog");
        }
    }

    @Override
    public void onDeviceSaved(String nickname, boolean textDefault, boolean isDefaultSet) {
        FileLogger.verbose(TAG, "");

        // When the dialog did not set the default flag, the view model's current value is used.
        // Example: isDefaultSet false with isDefaultDevice true saves the device as default.
        if (!isDefaultSet) {
            textDefault = _viewModel.isDefaultDevice.get();
        }

        FileLogger.verbose(TAG, "nickname : " + nickname + " isDefault : " + textDefault);
        _viewModel.saveCreatedDevice(getActivity(), nickname, textDefault);

        // Navigation order after saving: onboarding first, which marks onboarding and add-device
        // done, then a previous screen, then a pending next action, which stays on this screen,
        // and otherwise the dashboard.
        if (_fromOnBoarding) {
            _viewModel.getRepository().setOnboardingDone(true);
            _viewModel.getRepository().setAddDeviceDone(true);
            if (_fromShare) {
                activity.finish();
            } else {
                openDashboard();
            }
        } else if (_hasPreviousScreen) {
            activity.finish();
        } else if (!TextUtils.isEmpty(_nextAction)) {
            FileLogger.verbose(TAG, "");
        } else {
            openDashboard();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Clears the loading flag and keeps the login button hidden before federated support is
        // enabled.
        _authViewModel.isLoading.set(false);
        _authViewModel.loginButtonVisible.set(false);
        _viewModel.enableFederatedSupport(getActivity());
    }

    @Override
    public void onLoginCancelled() {
        // The counterpart of navigateToLogin: it clears the loading flag and shows the login
        // button again.
        _authViewModel.isLoading.set(false);
        _authViewModel.loginButtonVisible.set(true);
    }

    public void showAddDeviceDialog(String error) {
        FileLogger.verbose(TAG, "add device via user input");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The error string, possibly null, is passed into the new dialog. This fragment
            // receives onAddressEntered and onEditCancelled.
            NetworkAddressDialog editDialog = NetworkAddressDialog.newInstance(error);
            editDialog.setListener(this);
            editDialog.show(fragmentManager, "network_add_dialog");
        }
    }

    public void startQrScan() {
        FileLogger.verbose(TAG, "");
        // forSupportFragment delivers the scan result to this fragment's onActivityResult. The
        // scanner uses the capture activity given here, with orientation lock and a beep.
        IntentIntegrator qrScanner = IntentIntegrator.forSupportFragment(this);
        qrScanner.setCaptureActivity(AnyOrientationCaptureActivity.class);
        qrScanner.setPrompt(getString(StringResources.scan_qr_code_title));
        qrScanner.setOrientationLocked(true);
        qrScanner.setBeepEnabled(true);
        qrScanner.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.verbose(TAG, "");
        super.onActivityResult(requestCode, resultCode, data);
        boolean startLogin = false;
        // Results for this request code are parsed by IntentIntegrator. A null result or null contents,
        // as after a cancelled scan, is ignored.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null && scanResult.getContents() != null) {
                // skipDefaultSearch is set before the scanned text is handed to the view model.
                _viewModel.skipDefaultSearch = true;
                _viewModel.onQrCodeScanned(scanResult.getContents());
            }
        } else if (requestCode == REQUEST_CLOUD_SETUP_SCREEN) {
            // With RESULT_OK and a LOGIN extra of true, the other cloud is disconnected before
            // connecting to SERVER_GATEWAY. With RESULT_OK and LOGIN false nothing happens. With
            // RESULT_OK and no data, or RESULT_CANCELED, loading is cleared.
            if (Activity.RESULT_OK == resultCode) {
                String server = "";
                if (data != null) {
                    startLogin = data.getBooleanExtra("LOGIN", false);
                    if (startLogin) {
                        server = data.getStringExtra("SERVER_GATEWAY");
                        _viewModel.disconnectOtherCloud(server);
                        _viewModel.connectToCloud(server);
                    }
                } else {
                    _authViewModel.isLoading.set(false);
                    hideLoading();
                }
            }
            if (Activity.RESULT_CANCELED == resultCode) {
                _authViewModel.isLoading.set(false);
                hideLoading();
            }
        } else if (requestCode == REQUEST_IMPORTED_DEVICE_SCREEN) {
            if (Activity.RESULT_OK == resultCode) {
                // If the host shows the add-device title or was opened from the print or
                // select-device screens, back is pressed. Otherwise the dashboard opens.
                if (activity.getTitle().equals(getString(StringResources.title_add_device))
                        || _fromPrintScreen || _fromSelectDeviceScreen ) {
                    activity.onBackPressed();
                }else{
                    openDashboard();
                }
            }
        } else if (requestCode == ACTION_SHARE) {
            // finish once the shared print is complete
            if (_viewModel.getRepository().isAddDeviceDone()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.verbose(TAG, "");
        super.onAttach(context);
        // Runs before onCreateView, so the activity field and _authHelper are ready when
        // observeViewModel and its handlers use them.
        activity = getActivity();
        _authHelper = new AuthViewHelper(activity);
    }

    public void hideLoading() {
        Log.d(TAG, "hideLoading");
        // Dismissal is delayed by SPINNER_DISMISS_DELAY, so a spinner shown within that window may
        // also be closed.
        hideAddDeviceSpinner();
    }

    public void openImportedDevices() {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            // The result comes back in onActivityResult under REQUEST_IMPORTED_DEVICE_SCREEN.
            intent.startActivityForResult(".IMPORTED_DEVICES_ACTION", REQUEST_IMPORTED_DEVICE_SCREEN);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void hideAddDeviceSpinner() {
        // Dismiss the spinner dialog after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may be gone once the delay passes. dismissAllowingStateLoss avoids
                // an exception if the state was already saved.
                if (getActivity() != null) {
                    Fragment fragment = getActivity().getSupportFragmentManager()
                            .findFragmentByTag(TAG_ADD_DEVICE_SPINNER);
                    if (fragment != null) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                    }
                }
            }
        }, SPINNER_DISMISS_DELAY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Config flags load here, after the binding exists, which triggers the menu flag callback
        // registered in observeViewModel.
        _viewModel.loadConfigFlags();

        // The child search fragment is added only on first creation, because after recreation the
        // child fragment manager restores it itself.
        if (savedInstanceState == null) {
            SearchDeviceFragment networkSearchFragment = SearchDeviceFragment.newInstance();
            FragmentNavigator.addFragment(getChildFragmentManager(), networkSearchFragment, ViewIds.frag_search_device_container);
        }
        setupAdapter();

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments keep the field defaults. CLOUD_SUPPORTED falls back to true, and the
        // other flags fall back to false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            _nextAction = bundle.getString(NEXT_ACTION);
            _hasPreviousScreen = bundle.getBoolean(HAS_PREVIOUS_SCREEN);
            _fromOnBoarding = bundle.getBoolean("FROM_ON_BOARDING");
            _fromShare = bundle.getBoolean("FROM_SHARE");
            _fromPrintScreen = bundle.getBoolean("EXTRA_FROM_PRINT_SCREEN");
            _fromSelectDeviceScreen = bundle.getBoolean("EXTRA_FROM_SELECT_DEVICE_SCREEN");
            _supportCloud = bundle.getBoolean("CLOUD_SUPPORTED", true);
        }
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(ViewIds2.find_device_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem refresh = menu.findItem(ViewIds.menu_item_refresh);
        // The refresh action starts disabled, and setRefreshing enables it when a search finishes.
        // With network search off, the item is hidden and _refreshActionView stays null.
        if (_viewModel.networkSearchEnabled.get()) {
            _refreshActionView = refresh.getActionView();
            _refreshActionView.setEnabled(false);
            _refreshActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _viewModel.onRefreshNetworkSearch();
                }
            });
        } else {
            refresh.setVisible(false);
        }

        MenuItem help = menu.findItem(ViewIds.menu_item_help);
        // The help action view forwards clicks to the view model, which answers with the help
        // event.
        _helpActionView = help.getActionView();
        _helpActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _viewModel.onHelpClicked();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.verbose(TAG, "");
        _binding = FindDeviceFragBinding.inflate(inflater, container, false);

        // This must run before setViewModel because observeViewModel is what assigns _viewModel.
        observeViewModel();
        _binding.setViewModel(_viewModel);
        // Applies the CLOUD_SUPPORTED argument to the view model each time the view is created.
        _viewModel.cloudEnabled.set(_supportCloud);
        return _binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the five callbacks that observeViewModel added, so a destroyed view no longer
        // triggers menu rebuilds.
        _viewModel.qrScanEnabled.removeOnPropertyChangedCallback(_menuFlagsCallback);
        _viewModel.manualAddEnabled.removeOnPropertyChangedCallback(_menuFlagsCallback);
        _viewModel.importEnabled.removeOnPropertyChangedCallback(_menuFlagsCallback);
        _viewModel.networkSearchEnabled.removeOnPropertyChangedCallback(_menuFlagsCallback);
        _viewModel.hasCloudDevice.removeOnPropertyChangedCallback(_menuFlagsCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Search is stopped whenever the screen leaves the foreground. onResume hands control back
        // to the view model.
        _viewModel.stopNetworkSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        _viewModel.onResume();
    }

    public static FindDeviceFragment newInstance() {
        // No arguments are set, so every launch flag keeps its default and cloud support stays on.
        return new FindDeviceFragment();
    }

}
