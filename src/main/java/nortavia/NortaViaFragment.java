/*
 * Android fragment that shows a device's users, handles login and logout against that device, and
 * opens a queue screen for a chosen user. In onCreate it gets two activity-scoped view models and
 * subscribes to their events, so onAttach must already have stored the activity. onCreateView then
 * binds both view models to the layout, and onActivityCreated attaches the list adapter. On each
 * resume the device id from the arguments is selected, and the device-loaded event starts a
 * session check that either enables user selection or shows the login state. Login, logout and
 * error outcomes arrive through the AuthNavigator methods, because the fragment registers itself
 * as the auth view model's navigator.
 */
package nortavia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthNavigator;
import app.auth.AuthViewHelper;
import app.auth.AuthViewModel;

import app.databinding.NortaViaBinding;

import app.dialog.BaseDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.LoginDialogFragment;
import app.dialog.TopSpinnerDialogFragment;

import app.device.Device;

import app.devices2.DeviceInfoFragment;
import app.devices2.DeviceInfoViewModel;

import app.log.FileLogger;

import app.print.User;

import app.resources2.ViewModelFactory;

import app.resources2.StringResources;

import app.serverinfo.DevicesAdapter;
import app.serverinfo.UserSelectListener;

import intent.launcher.ActivityLauncherIntent;

import event.ObservableEvent;

import java.util.ArrayList;
import java.util.List;

public class NortaViaFragment extends DeviceInfoFragment implements AuthNavigator {
    private static final String TAG = "NortaViaFragment";
    /**
     * Error codes from showLoginError(String) are compared as strings: "401" re-shows the login
     * dialog with an error, "no_network" shows the network dialog, and any other code shows the
     * device-unreachable dialog.
     */
    private final String UNKNOWN_RESOURCE_OWNER_CODE = "401";
    private final String NO_NETWORK_CODE = "no_network";
    /**
     * Set in onAttach and used by setupViewModel, the login flow and updateList, so those must run
     * after attachment.
     */
    private FragmentActivity _fragmentActivity;
    private AuthViewHelper _authHelper;
    /**
     * Kept after navigateToLogin so that showLoginError and onLoginSuccess can reuse the same
     * dialog, which still holds the username and domain set in onLogin.
     */
    private LoginDialogFragment _premiseLoginDialog;
    private TopSpinnerDialogFragment _loginSpinner;

    private DevicesAdapter _adapter;
    private NortaViaViewModel _serverInfoViewModel;
    private AuthViewModel _authViewModel;

    private NortaViaBinding _fragBinding;
    private AuthNavigator _authNavigator = this;

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it gets the
     * same NortaViaViewModel instance.
     */
    public static NortaViaViewModel obtainServerInfoViewModel(@NonNull FragmentActivity activity) {
        return ViewModelProviders.of(
            activity,
            ViewModelFactory.getInstance(activity.getApplication())).get(NortaViaViewModel.class);
    }

    /**
     * Resets the error text, username and domain stored on the login dialog, so a later showing
     * starts empty; does nothing if no dialog was ever built.
     */
    private void clearLoginDialogCallbacks() {
        if(_premiseLoginDialog!=null) {
            _premiseLoginDialog.setErrorMsg(null);
            _premiseLoginDialog.setUsername(null);
            _premiseLoginDialog.setSelectedDomain(null);
        }
    }

    /**
     * Called from onActivityCreated, after onCreateView has set _fragBinding, which this method
     * dereferences.
     */
    private void setupAdapter() {
        ListView listView = _fragBinding.itemList;
        _adapter = new DevicesAdapter(new ArrayList<>(10));
        // Tapping a user opens the queue whose id is that user's id.
        _adapter.setUserSelectListener(new UserSelectListener() {
            @Override
            public void onUserSelected(User user) {
                openQueue(user.getUserId());
            }
        });
        listView.setAdapter(_adapter);
    }

    /**
     * Re-shows the existing login dialog with the incorrect-login message; if navigateToLogin
     * never ran, nothing is shown.
     */
    private void showLoginError() {
        if(_premiseLoginDialog!=null) {
            FragmentManager fragmentManager = _fragmentActivity.getSupportFragmentManager();
            final String error = getString(StringResources.error_incorrect_login);
            _premiseLoginDialog.setErrorMsg(error);
            _premiseLoginDialog.show(fragmentManager, "premise_login");
        }
    }

    /**
     * Each call makes a new spinner and replaces _loginSpinner, so dismissLoginSpinner can dismiss
     * only the latest one.
     */
    private void showLoggingIn() {
        final FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        final String msg = getString(StringResources.logging_in);
        final Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", msg);
        // The spinner cannot be cancelled, so it stays until a login outcome calls
        // dismissLoginSpinner.
        bundle.putBoolean("ISCANCELABLE", false);

        _loginSpinner = TopSpinnerDialogFragment.newInstance(bundle);
        _loginSpinner.show(fragmentManager, "premise_login");
    }

    /**
     * Shows nothing if the fragment is no longer attached to an activity.
     */
    private void showDeviceUnreachable() {
        FileLogger.verbose(TAG,"");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            final Bundle args = new Bundle();
            final String title = getString(StringResources.dialog_title_device_unreachable);
            final String msg = getString(StringResources.dialog_msg_device_unreachable_input);

            args.putString("TITLE", title);
            args.putString("MESSAGE", msg);
            final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(args);
            dialog.show(fragmentManager, "server_unreachable_dialog");
        }
    }

    /**
     * Final step of every logout path: logs the session out and deletes the device's stored files
     * and quick-release jobs, keyed by the device id; with no device loaded it only logs.
     */
    private void applyDevice() {
        final Device device = ((DeviceInfoViewModel)_serverInfoViewModel).device.get();

        if(device != null) {
            final Context context = _fragmentActivity.getApplicationContext();
            _authViewModel.doLogout(context, device);
            _serverInfoViewModel.deleteDeviceFiles(device.getId());
            _serverInfoViewModel.deleteQuickReleaseJobs(device.getId());
        } else {
            FileLogger.verbose(TAG, "device is NOT SET");
        }
    }

    private void dismissLoginSpinner() {
        if(_loginSpinner!=null)
            _loginSpinner.dismiss();
    }

    /**
     * The spinner is dismissed first so the error dialog does not sit behind it; errorCode is
     * dereferenced, so it must not be null.
     */
    @Override
    public void showLoginError(String errorCode) {
        dismissLoginSpinner();
        if (errorCode.equals(UNKNOWN_RESOURCE_OWNER_CODE)) {
            showLoginError();
        } else if(errorCode.equals(NO_NETWORK_CODE)) {
            showNetworkError();
        } else {
            showDeviceUnreachable();
        }
    }

    @Override
    public void showNetworkError() {
        if(_fragmentActivity == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", getString(StringResources.network_error));
        bundle.putString("MESSAGE", getString(StringResources.network_error_msg));
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance2(bundle);

        FragmentManager fragmentManager = _fragmentActivity.getSupportFragmentManager();
        dialogFragment.show(fragmentManager, "network_error_dialog");
    }

    /**
     * When defaultIsChanged is false, the passed flag is replaced by the view model's current
     * value, e.g. isDefault=false with the stored value true saves true.
     */
    @Override
    public void onDeviceSaved(String nickname, boolean isDefault, boolean defaultIsChanged) {
        FileLogger.verbose(TAG,"");
        if(!defaultIsChanged) {
            isDefault = _serverInfoViewModel.isDefault.get();
        }

        FileLogger.verbose(TAG,"nickname : " + nickname + " isDefault : "+isDefault);
        _serverInfoViewModel.saveDevice(nickname, isDefault);
    }

    /**
     * Returns the screen to the logged-out state, with user selection turned off.
     */
    @Override
    public void onLoginCancelled() {
        showLoading();
        _serverInfoViewModel.setSelectable(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        FileLogger.verbose(TAG,"");
        super.onAttach(context);
        // Stored here because onCreate, which runs after onAttach, needs the activity to obtain
        // the view models.
        _fragmentActivity = getActivity();
        _authHelper = new AuthViewHelper(_fragmentActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FileLogger.verbose(TAG,"");
        super.onCreate(savedInstanceState);
        setupViewModel();
    }

    /**
     * Activity-scoped like obtainServerInfoViewModel, so the auth state is shared with other
     * fragments of the same activity.
     */
    public static AuthViewModel obtainAuthViewModel(@NonNull FragmentActivity activity) {
        return ViewModelProviders.of(
            activity,
            ViewModelFactory.getInstance(activity.getApplication())).get(AuthViewModel.class);
    }

    /**
     * Builds a fresh login dialog each time, filling its domain list and multi-domain flag from
     * the view model.
     */
    @Override
    public void navigateToLogin() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity!=null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            final Bundle bundle = new Bundle();
            bundle.putStringArrayList("domains", _serverInfoViewModel.getOptions());
            bundle.putBoolean("isMultiDomain", _serverInfoViewModel.isAutoAssign());

            _premiseLoginDialog = LoginDialogFragment.newInstance(bundle);
            _premiseLoginDialog.setLoginDialogListener(new LoginDialogFragment.LoginListener() {
                @Override
                public void onLogin(String username, String password, String domain) {
                    FileLogger.verbose(TAG,"");
                    // isLoading stays true until the auth view model resets it, or the dialog is
                    // cancelled, or no device is loaded.
                    _authViewModel.isLoading.set(true);
                    Device device = ((DeviceInfoViewModel)_serverInfoViewModel).device.get();

                    // The login call uses the device address as the URL and the device id as the
                    // server; username and domain are saved on the dialog so that a failed login
                    // re-shows them.
                    if (device != null) {
                        String server = device.getId();
                        String url = device.getAddress();
                        showLoggingIn();
                        _premiseLoginDialog.setUsername(username);
                        _premiseLoginDialog.setSelectedDomain(domain);
                        final Context context = _fragmentActivity.getApplicationContext();
                        _authViewModel.login(context, url, server, username, password, domain);
                    } else {
                        FileLogger.verbose(TAG,"login error device is NULL");
                        _authViewModel.isLoading.set(false);

                    }
                }

                @Override
                public void onCancel() {
                    _authViewModel.isLoading.set(false);
                }
            });
            // The error text is cleared so that a new dialog never shows an earlier failure.
            _premiseLoginDialog.setErrorMsg("");
            _premiseLoginDialog.show(fragmentManager, "premise_login");
        }
    }

    /**
     * Runs after each device-loaded event: a live session for this device id enables user
     * selection and loads user data, otherwise the screen is put into its logged-out state.
     */
    void checkSession() {
        Device device = ((DeviceInfoViewModel)_serverInfoViewModel).device.get();
        if(device!=null) {
            String server = device.getId();
            _authViewModel.doIfLoggedIn(_fragmentActivity, server, new AuthViewModel.AuthCallback() {
                @Override
                public void onLoggedIn() {
                    FileLogger.verbose(TAG, "user has session...");
                    hideLoading();
                    _serverInfoViewModel.setSelectable(true);
                    _serverInfoViewModel.updateSelectedUser(_fragmentActivity);
                    _serverInfoViewModel.fetchUserInfo(_fragmentActivity);
                }

                @Override
                public void onLoggedOut() {
                    FileLogger.verbose(TAG, "try to authenticate...");
                    showLoading();
                    _serverInfoViewModel.setSelectable(false);
                }
            });
        } else  {
            FileLogger.verbose(TAG, "device is NOT SET");
        }
    }

    /**
     * Called from onCreate, so the observers below use this fragment as lifecycle owner and stop
     * delivering when it is destroyed.
     */
    protected void setupViewModel() {
        if (getArguments() != null) {
            final Bundle bundle = getArguments();
            // The device id read here is selected again on every onResume.
            setDeviceId(bundle.getString("DEVICE_ID"));
            setDeviceType(bundle.getString("DEVICE_TYPE"));
        }
        FileLogger.verbose(TAG, "setupViewModel");
        _serverInfoViewModel = obtainServerInfoViewModel(_fragmentActivity);
        _authViewModel = obtainAuthViewModel(_fragmentActivity);
        // Lets the auth view model call back into showLoginError, onLoginSuccess and the other
        // navigator methods of this fragment.
        _authViewModel.setNavigator(this);
        observeDeleteEvents(_serverInfoViewModel);

        _serverInfoViewModel.getSetDefaultDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The default flag is saved before the default device is reloaded, so the reload
                // sees the new setting.
                _serverInfoViewModel.saveDefault(true);
                _serverInfoViewModel.loadDefaultDevice();
            }
        });

        // Opens the edit dialog for the current device with its current default flag.
        _serverInfoViewModel.getEditNicknameEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showEditDeviceDialog(
                        ((DeviceInfoViewModel)_serverInfoViewModel).device.get(),
                        false,
                        _serverInfoViewModel.isDefault.get(),
                        false);
            }
        });

        // The overlay is cleared before checkSession decides between the logged-in and logged-out
        // states.
        _serverInfoViewModel.getDeviceLoadedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                hideLoadingOverlay();
                checkSession();
            }
        });

        _serverInfoViewModel.usersLiveData.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> users) {
                updateList(users);
            }
        });

        // A null user is ignored, so no queue is opened.
        _serverInfoViewModel.getSelectedDelegatorEvent().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if(user != null)
                    openQueue(user.getUserId());
            }
        });

        _serverInfoViewModel.getServerUnreachableErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showDeviceUnreachable();
            }
        });

        _serverInfoViewModel.getNoNetworkErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showNetworkError();
            }
        });

        _serverInfoViewModel.getSessionExpiredEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showSessionExpired();
            }
        });

        _authViewModel.observeNetwork(this, _fragmentActivity.getApplicationContext());

        // Both the normal path and the no-network path go to onRetry, so logout runs even while
        // offline.
        _authViewModel.getLogoutClicked().observe(this, _fragmentActivity.getApplicationContext(), new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void unused) {
                FileLogger.verbose(TAG, "showing logout page");
                onRetry();
            }

            @Override
            public void onNoNetwork(Void unused) {
                FileLogger.verbose(TAG, "no network connection");
                onRetry();
            }
        });

        // After logout the screen goes back to the logged-out state, and the data stored on the
        // login dialog is cleared for the next login.
        _authViewModel.getLogoutSuccessEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showLoading();
                _serverInfoViewModel.setSelectable(false);
                clearLoginDialogCallbacks();
            }
        });
    }

    /**
     * Shows saveButton and hides cancelButton; hideLoading swaps them back, and the login, logout
     * and session paths use the pair to switch between the two states.
     */
    public void showLoading() {
        _fragBinding.saveButton.setVisibility(View.VISIBLE);
        _fragBinding.cancelButton.setVisibility(View.GONE);
    }

    public void hideLoading() {
        _fragBinding.saveButton.setVisibility(View.GONE);
        _fragBinding.cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no device is loaded; the device id, name and type go with the queue id as
     * extras.
     */
    public void openQueue(final String queueId) {
        try {
            final Device device = ((DeviceInfoViewModel)_serverInfoViewModel).device.get();
            if(device != null) {
                ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
                intent.putExtra("deviceId", device.getId());
                intent.putExtra("deviceName", device.getName());
                intent.putExtra("queueId", queueId);
                intent.putExtra("deviceType", device.getType());
                // If no activity handles this action, the catch below shows a short toast instead
                // of crashing.
                intent.startActivity(".QUEUE_ACTION");
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the positive button starts logout; the negative button just closes the dialog and keeps
     * the session state.
     */
    public void showSessionExpired() {
        FileLogger.logUnfiltered(TAG, "show session expired");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            final Bundle args = new Bundle();
            final String msg = getString(StringResources.server_error_msg_session_expired);

            args.putString("MESSAGE", msg);
            final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(args);
            dialog.setButtonListener(new BaseDialogFragment.ButtonListener() {
                @Override
                public void onPositiveClicked() {
                    navigateToLogout();
                }

                @Override
                public void onNegativeClicked() {}
            });
            dialog.show(fragmentManager, "session_expired_dialog");
        }
    }

    /**
     * The spinner is dismissed and the logged-in state shown first; the device is then saved and
     * user data fetched.
     */
    @Override
    public void onLoginSuccess() {
        dismissLoginSpinner();
        hideLoading();
        Device device = ((DeviceInfoViewModel)_serverInfoViewModel).device.get();
        _premiseLoginDialog.setErrorMsg("");
        _serverInfoViewModel.setSelectable(true);
        _serverInfoViewModel.updateSelectedUser(_fragmentActivity);
        _serverInfoViewModel.saveDevice(device);
        _serverInfoViewModel.fetchUserInfo(_fragmentActivity);
    }

    @Override
    public void onEditCancelled() {
    }

    @Override
    public void onResume() {
        super.onResume();
        FileLogger.verbose(TAG, "view model start");
        // Runs on every resume, so coming back to the screen reloads the device and starts the
        // device-loaded and session-check chain again.
        _serverInfoViewModel.selectDevice(getDeviceId());
    }

    /**
     * Both view models already exist here because onCreate runs before onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.verbose(TAG,"");
        _fragBinding = NortaViaBinding.inflate(inflater, container, false);
        _fragBinding.setPremiseViewModel(_serverInfoViewModel);
        _fragBinding.setViewModel(_authViewModel);

        return _fragBinding.getRoot();
    }

    public void hideLoadingOverlay() {
        FileLogger.verbose(TAG, "hide loading progress overlay");
        _serverInfoViewModel.resetPending();
    }

    /**
     * A null list is ignored; otherwise the adapter is updated on the UI thread, marking the view
     * model's selected user as owner.
     */
    private void updateList(final List<User> users) {
        if(users==null) return;
        _fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _adapter.setOwner(_serverInfoViewModel.selectedUserId.get());
                _adapter.setUsers(users);
                // Attaches the adapter if the list has none yet; otherwise it tells the existing
                // adapter that its data changed.
                if(_fragBinding.itemList.getAdapter() == null) {
                    _fragBinding.itemList.setAdapter(_adapter);
                } else {
                    _adapter.notifyDataSetChanged();
                }

            }

        });
    }

    public static NortaViaFragment newInstance() {
        NortaViaFragment fragment = new NortaViaFragment();
        return fragment;
    }

    /**
     * Reached from the logout-clicked event in both its normal and no-network cases.
     */
    public void onRetry() {
        navigateToLogout();
    }

    /**
     * Also reached from the session-expired dialog's positive button and from onRetry.
     */
    @Override
    public void navigateToLogout() {
        // For a configured server the user is asked about held jobs. Only the positive choice
        // clears the session and cache and saves the id. Both choices end in applyDevice. The id
        // is saved only when a device is loaded.
        if(_serverInfoViewModel.hasBriroTiaSettings()) {
            showClearBriroTiaDialog(new BaseDialogFragment.ButtonListener() {
                @Override
                public void onPositiveClicked() {
                    _serverInfoViewModel.clearSession();
                    Device device = ((DeviceInfoViewModel)_serverInfoViewModel).device.get();
                    if (device != null) {
                        _serverInfoViewModel.saveCommonValue(device.getId());
                    }
                    _serverInfoViewModel.clearCache();
                    applyDevice();
                }

                @Override
                public void onNegativeClicked() {
                    applyDevice();
                }
            });
        }  else {
            applyDevice();
        }
    }

    /**
     * setupAdapter is called here because the view binding from onCreateView exists by now.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupAdapter();

    }
}
