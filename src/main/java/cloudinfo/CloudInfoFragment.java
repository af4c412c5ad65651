/*
 * Shows a cloud server's details in a fragment and ties its buttons, user list and dialogs to two
 * shared view models. onAttach captures the host activity and an AuthViewHelper. onCreate then
 * fetches the activity-scoped ServerInfoViewModel and AuthViewModel and subscribes to their
 * events. onCreateView binds the layout to the server view model, and onActivityCreated attaches
 * the users adapter. Most behaviour is event driven: the device-loaded event chooses between
 * showing content and waiting for login, login and logout events route into navigateToLogin and
 * navigateToLogout, and list selections open the queue activity.
 */
package cloudinfo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthNavigator;
import app.auth.AuthViewHelper;
import app.auth.AuthViewModel;
import app.databinding.CloudInfoFragBinding;
import app.datacenter.DataCenterBottomSheetFragment;
import app.devices2.DeviceInfoFragment;
import app.devices2.DeviceInfoViewModel;
import app.device.Device;
import app.dialog.BaseDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.OkDialogFragment;
import event.ObservableEvent;
import app.log.FileLogger;
import app.print.User;
import app.resources2.StringResources;
import app.resources2.ViewModelFactory;
import app.serverinfo.DevicesAdapter;
import app.serverinfo.ServerInfoViewModel;
import app.serverinfo.UserSelectListener;
import app.util.UriHelper;
import intent.launcher.ActivityLauncherIntent;

import java.util.ArrayList;
import java.util.List;

public class CloudInfoFragment extends DeviceInfoFragment implements AuthNavigator {
    private static final String TAG = "CloudInfoFragment";
    /**
     * Holds the bottom sheet most recently created by the data center click observer; each click
     * replaces it.
     */
    DataCenterBottomSheetFragment infoDialog;
    private ServerInfoViewModel _serverInfoViewModel;
    private AuthViewModel _authViewModel;
    private AuthNavigator _authNavigator = this;
    private DevicesAdapter _adapter;
    private CloudInfoFragBinding _fragBinding;
    private AuthViewHelper _authHelper;
    /**
     * Host activity captured in onAttach. observeViewModels and several callbacks use it; onAttach
     * runs before onCreate, so it is set by the time observers are registered.
     */
    FragmentActivity activity;

    /**
     * The title doubles as the fragment manager tag for the OkDialogFragment; requireActivity
     * throws if the fragment is detached.
     */
    private void showMessageDialog(String title, String message) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MESSAGE", message);
        OkDialogFragment.newInstance(args).show(fm, title);
    }

    /**
     * Unlike showMessageDialog, this checks getActivity for null and does nothing when detached,
     * and it uses a fixed tag.
     */
    private void showServerUnreachableDialog() {
        FileLogger.verbose(TAG, "");
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if(activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("TITLE", getString(app.resources5.StringResources.dialog_title_device_unreachable));
            args.putString("MESSAGE", getString(app.resources5.StringResources.dialog_msg_device_unreachable_input));
            OkDialogFragment.newInstance(args).show(fm, "server_unreachable_dialog");
        }
    }

    /**
     * The device's info is sent through the view model for any loaded device, but logout runs only
     * when the type equals DEVICE_TYPE_LSP_CLOUD. With no loaded device nothing happens.
     */
    private void logOutCloudServer(){
        Device device = ((DeviceInfoViewModel)this._serverInfoViewModel).device.get();

        if(device != null) {
            this._serverInfoViewModel.sendDeviceInfo(this.activity, device);
            if(device.getType().equals("DEVICE_TYPE_LSP_CLOUD")){
                FileLogger.logUnfiltered(TAG, "log out cloud server");
                logout();
            }
        }
    }

    /**
     * Both getters scope the view model to the activity, so fragments in the same activity that
     * use them share one instance.
     */
    public static AuthViewModel getAuthViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication()))
                .get(AuthViewModel.class);
    }


    public static ServerInfoViewModel getServerInfoViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication()))
                .get(ServerInfoViewModel.class);
    }

    public CloudInfoFragment() {
    }

    /**
     * Starts with an empty list of capacity 10; real users arrive through usersLiveData. A tapped
     * user is pushed into the selected-delegator event, whose observer opens the queue activity,
     * so selection travels through the view model instead of calling openQueueActivity directly.
     */
    private void setupAdapter() {
        ListView listView = this._fragBinding.listView;
        this._adapter = new DevicesAdapter(new ArrayList<>(10));

        this._adapter.setUserSelectListener(new UserSelectListener() {
            @Override
            public void onUserSelected(User user) {

                _serverInfoViewModel.getSelectedDelegatorEvent().setValue(user);
            }
        });
        listView.setAdapter(this._adapter);
    }

    public static CloudInfoFragment newInstance() {
        return new CloudInfoFragment();
    }

    /**
     * Mirror of showProgressOverlay: hides the primary button and shows the secondary one.
     */
    public void showContent() {
        this._fragBinding.primaryButton.setVisibility(View.GONE);
        this._fragBinding.secondaryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the auth view model into a loading state with the login button hidden. Then, for a
     * loaded device, it resolves the address by server id, forces a trailing slash, opens the
     * login page, marks the server view model as awaiting auth and locks progress. With no device
     * the loading flags stay set and no page opens.
     */
    @Override
    public void navigateToLogin() {
        FileLogger.logUnfiltered(TAG, "show Cloud Login was called");
        _authViewModel.isLoading.set(true);
        _authViewModel.loginButtonVisible.set(false);

        Device device = ((DeviceInfoViewModel) _serverInfoViewModel).device.get();
        if (device != null) {
            String serverId = device.getId();
            String acimAddress = _authViewModel.getAcimAddress(getActivity(), serverId);
            // Normalised the same way as in logout, so login and logout pages start from the same
            // base address.
            acimAddress = UriHelper.ensureTrailingSlash(acimAddress);

            _authHelper.showLoginPage(serverId, acimAddress);

            _serverInfoViewModel.awaitingAuth = true;
            startLoading();
        }

    }

    public void startLoading() {
        FileLogger.logUnfiltered(TAG, "show loading progress overlay");
        this._serverInfoViewModel.lockProgress();
    }


    /**
     * Resets the login UI through onLoginCancelled first. Then, for a loaded device, it deletes
     * that device's stored files by server id before opening the logout page at the
     * slash-terminated address.
     */
    public void logout() {
        FileLogger.logUnfiltered(TAG, "show Cloud Logout was called");

        onLoginCancelled();

        Device device = ((DeviceInfoViewModel) _serverInfoViewModel).device.get();
        if (device != null) {
            String serverId = device.getId();
            String acimAddress = _authViewModel.getAcimAddress(getActivity(), serverId);
            acimAddress = UriHelper.ensureTrailingSlash(acimAddress);

            _serverInfoViewModel.deleteDeviceFiles(serverId);
            _authHelper.showLogoutPage(acimAddress);
        }
    }

    /**
     * Restores the idle login UI, with loading off and the login button visible; logout and
     * showLoginError reuse it for that reset.
     */
    @Override
    public void onLoginCancelled() {
        this._authViewModel.isLoading.set(false);
        this._authViewModel.loginButtonVisible.set(true);
    }


    /**
     * Reached from the selected-delegator observer with the user's id as queueId. Extras carry the
     * device id and name, the queue id, and the user name the view model finds for that id. If no
     * activity handles the .QUEUE_ACTION action, the ActivityNotFoundException is caught and a
     * short toast with the feature error string is shown.
     */
    public void openQueueActivity(String queueId) {
        FileLogger.logUnfiltered(TAG, "dashboard server info clicked");
        try {
            Device device = ((DeviceInfoViewModel) this._serverInfoViewModel).device.get();
            if (device != null) {
                // start activity
                ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
                intent.putExtra("deviceId", device.getId());
                intent.putExtra("deviceName", device.getName());
                intent.putExtra("queueId", queueId);
                intent.putExtra("queueUserIdentityId", _serverInfoViewModel.findUserName(queueId));
                intent.startActivity(".QUEUE_ACTION");
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEditCancelled() {
        FileLogger.logUnfiltered(TAG, "");
    }

    /**
     * The two overlay calls first release the view model's progress lock and then bring back the
     * primary button. After the login UI is reset, a loaded device gets the 401 error for its
     * type, and the failure is reported to the view model.
     */
    @Override
    public void showLoginError(String errorMessage) {
        hideProgressOverlay();
        showProgressOverlay();

        onLoginCancelled();
        Device device = ((DeviceInfoViewModel) _serverInfoViewModel).device.get();
        if (device != null) {
            _authHelper.show401Error(device.getType());
            _serverInfoViewModel.onLoginFailed();
        }
    }

    /**
     * Relies on the activity captured in onAttach; when it is null no dialog appears.
     */
    @Override
    public void showNetworkError() {
        FileLogger.logUnfiltered(TAG, "");
        if (activity != null) {

            Bundle args = new Bundle();
            args.putString("TITLE", getString(app.resources2.StringResources.network_error));
            args.putString("MESSAGE", getString(app.resources2.StringResources.network_error_msg));
            ConfirmDialogFragment.newInstance2(args)
                    .show(activity.getSupportFragmentManager(), "network_error_dialog");
        }
    }

    /**
     * With forceSetAsDefault true the caller's setAsDefault wins; otherwise the view model's
     * current isDefault is kept. For example, force true with setAsDefault false saves as
     * non-default even if the device was default. Force false with setAsDefault true still saves
     * whatever isDefault holds. Only forced saves show the primary button afterwards.
     */
    @Override
    public void onDeviceSaved(String finalNickName, boolean setAsDefault, boolean forceSetAsDefault) {
        FileLogger.logUnfiltered(TAG, "");
        boolean isDefault;

        if (forceSetAsDefault)
            isDefault = setAsDefault;
        else
            isDefault = _serverInfoViewModel.isDefault.get();

        FileLogger.logUnfiltered(TAG, "nickname : " + finalNickName + " isDefault : " + isDefault);

        this._serverInfoViewModel.saveDevice(finalNickName, isDefault);

        if(forceSetAsDefault){
            showProgressOverlay();
        }
    }

    /**
     * When BriroTia settings exist, a dialog comes first. The positive button clears the view
     * model cache and the negative one keeps it, but both continue to logOutCloudServer. Without
     * such settings logout proceeds at once.
     */
    @Override
    public void navigateToLogout() {
        if(_serverInfoViewModel.hasBriroTiaSettings())
        {
            showClearBriroTiaDialog(new BaseDialogFragment.ButtonListener() {
                @Override
                public void onPositiveClicked() {
                    _serverInfoViewModel.clearCache();
                    logOutCloudServer();
                }

                @Override
                public void onNegativeClicked() {
                    logOutCloudServer();
                }
            });
        }else
        {
            logOutCloudServer();
        }
    }

    /**
     * setupAdapter must run here because it reads the list view from the binding, which exists
     * only after onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
    }

    /**
     * The activity and auth helper are captured here because the observer setup in onCreate needs
     * the activity.
     */
    @Override
    public void onAttach(Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        this.activity = getActivity();
        this._authHelper = new AuthViewHelper(activity);
    }

    /**
     * Observers are registered with the fragment as lifecycle owner in onCreate, so they attach
     * once per fragment instance, not once per view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        super.onCreate(savedInstanceState);
        observeViewModels();
    }

    /**
     * Binds the layout to the server view model assigned in observeViewModels, so onCreate must
     * have run before this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        this._fragBinding = app.databinding.CloudInfoFragBinding.inflate(inflater, container, false);
        this._fragBinding.setCloudInfo(this._serverInfoViewModel);
        return this._fragBinding.getRoot();
    }

    /**
     * Each resume hands the device id again to the view model; that id comes from the arguments
     * read in observeViewModels.
     */
    @Override
    public void onResume() {
        super.onResume();
        this._serverInfoViewModel.onDeviceIdReceived(getDeviceId());
    }

    /**
     * Moves the screen into its logged-in state: progress released, secondary button shown,
     * loading off and login button hidden. Then it refreshes the data center, stores the device
     * read from the view model as current, requests user info and starts federated support; the
     * federated-support-completed observer releases progress again later.
     */
    @Override
    public void onLoginSuccess() {
        hideProgressOverlay();
        showContent();
        this._authViewModel.isLoading.set(false);
        this._authViewModel.loginButtonVisible.set(false);

        Device device = ((DeviceInfoViewModel) _serverInfoViewModel).device.get();

        this._serverInfoViewModel.refreshDataCenter(activity);

        this._serverInfoViewModel.setCurrentDevice(device);
        this._serverInfoViewModel.requestUserInfo();

        this._serverInfoViewModel.startFederatedSupport(activity);
    }

    public void hideProgressOverlay() {
        FileLogger.logUnfiltered(TAG, "hide loading progress overlay");
        this._serverInfoViewModel.hideProgress();
    }

    /**
     * Reads DEVICE_ID and DEVICE_TYPE from the arguments when present. Then it obtains the
     * activity-scoped view models, makes this fragment the auth navigator and registers the
     * observers below, using the activity from onAttach.
     */
    protected void observeViewModels() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            setDeviceId(args.getString("DEVICE_ID"));
            setDeviceType(args.getString("DEVICE_TYPE"));
        }

        this._serverInfoViewModel = getServerInfoViewModel(activity);
        _authViewModel = getAuthViewModel(activity);
        _authViewModel.setNavigator(this);
        observeDeleteEvents(this._serverInfoViewModel);
        this._serverInfoViewModel.updateSupportsFeature();

        // On device load, progress is released and server info loaded, then the login state for
        // the device id decides the path. When logged in, the observer shows content, locks the
        // data center, updates the selected user and requests user info. When logged out, it shows
        // the primary button and unlocks the data center.
        this._serverInfoViewModel.getDeviceLoadedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                hideProgressOverlay();
                _serverInfoViewModel.loadServerInfo(getActivity());
                _authViewModel.doIfLoggedIn(activity, ((DeviceInfoViewModel) _serverInfoViewModel).device.get().getId(), new AuthViewModel.AuthCallback() {
                    @Override
                    public void onLoggedIn() {
                        FileLogger.logUnfiltered(TAG, "user has session...");
                        showContent();
                        _serverInfoViewModel.setDataCenterLocked(true);
                        _serverInfoViewModel.updateSelectedUser(activity);

                        // user is authenticated get user info
                        _serverInfoViewModel.requestUserInfo();
                    }

                    @Override
                    public void onLoggedOut() {
                        FileLogger.logUnfiltered(TAG, "try to authenticate...");
                        showProgressOverlay();
                        _serverInfoViewModel.setDataCenterLocked(false);
                    }
                });
            }
        });

        // The device is removed from the view model first; the logout flow then reads the device
        // field again to send its info and log out.
        this._serverInfoViewModel.getDeleteDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                _serverInfoViewModel.removeDevice(((DeviceInfoViewModel) _serverInfoViewModel).device.get());
                navigateToLogout();
            }
        });


        // Nickname edits and saves open the same edit dialog with the current default flag. Only
        // the last argument differs: false here, true for the save event below.
        this._serverInfoViewModel.getEditNicknameEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showEditDeviceDialog(((DeviceInfoViewModel) _serverInfoViewModel).device.get(), false, _serverInfoViewModel.isDefault.get(), false);
            }
        });

        this._serverInfoViewModel.getSetDefaultDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                _serverInfoViewModel.saveDefault(true);
                _serverInfoViewModel.loadDefaultDevice();
            }
        });

        this._serverInfoViewModel.getSaveDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showEditDeviceDialog(((DeviceInfoViewModel) _serverInfoViewModel).device.get(), false, _serverInfoViewModel.isDefault.get(), true);
            }
        });

        // An empty nickname is replaced with the default nickname before the login page opens; a
        // failure shows the network error dialog.
        this._serverInfoViewModel.getLoginEvent().observe(this, getActivity(), new ObservableEvent.EventObserver<String>() {
            @Override
            public void onSuccess(String nickname) {
                if (TextUtils.isEmpty(nickname)) {
                    _serverInfoViewModel.setDefaultNickname();
                }
                navigateToLogin();
            }

            @Override
            public void onFailure(String s) {
                showNetworkError();
            }
        });

        // Login uses the device currently held by the view model rather than the event's argument,
        // together with the helper's custom tabs util.
        this._serverInfoViewModel.getAuthenticateWithCodeEvent().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(Device device) {
                _authViewModel.loginToCloud(activity, ((DeviceInfoViewModel) _serverInfoViewModel).device.get(),_authHelper.getCustomTabsUtil());
            }
        });

        // Progress is released before user info is fetched for the activity.
        this._serverInfoViewModel.getUserInfoEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                hideProgressOverlay();
                _serverInfoViewModel.fetchUserInfo(activity);
            }
        });

        this._serverInfoViewModel.getUserInfoSuccessEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
            }
        });

        this._serverInfoViewModel.getUserInfoFailureEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
            }
        });

        // Success runs the same logout path as the delete event, but without removing the device;
        // failure shows the network error dialog.
        this._serverInfoViewModel.getLogoutEvent().observe(this, requireActivity(), new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                navigateToLogout();
            }

            @Override
            public void onFailure(Void aVoid) {
                showNetworkError();
            }
        });


        // The owner is set to the selected user id before the users are replaced, and the adapter
        // is then set on the list view again. The log line distinguishes a null list from its
        // size.
        this._serverInfoViewModel.usersLiveData.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> users) {
                FileLogger.verbose(TAG, users == null ? "users = null" : "size = " + users.size());
                _adapter.setOwner(_serverInfoViewModel.selectedUserId.get());
                _adapter.setUsers(users);

                _fragBinding.listView.setAdapter(_adapter);
            }
        });

        // Null users are ignored; otherwise the user's id becomes the queue id.
        this._serverInfoViewModel.getSelectedDelegatorEvent().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user != null) {
                    openQueueActivity(user.getUserId());
                }
            }
        });

        // Session expiry shows an OK dialog tagged with its own title.
        this._serverInfoViewModel.getSessionExpiredEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                String title = getString(StringResources.server_error);
                String message = getString(StringResources.server_error_msg_session_expired);
                showMessageDialog(title, message);
            }
        });

        this._serverInfoViewModel.getFederatedSupportStartedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {

            }
        });

        // Progress is released whatever the boolean result is.
        this._serverInfoViewModel.getFederatedSupportCompletedEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                hideProgressOverlay();
            }
        });


        // Each click builds a new bottom sheet in non-setup mode, wired to the view model's device
        // listener, and keeps it in infoDialog.
        this._serverInfoViewModel.getDataCenterClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                FragmentManager fm = activity.getSupportFragmentManager();
                infoDialog = DataCenterBottomSheetFragment.newInstance();
                infoDialog.setSetup(false);
                infoDialog.setListener(_serverInfoViewModel.getDeviceListener());
                infoDialog.show(fm, "CloudInfoFragment");
            }
        });

        // Shown only while the activity is attached; showServerUnreachableDialog checks this.
        this._serverInfoViewModel.getServerUnreachableErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showServerUnreachableDialog();
            }
        });


        // Uses the same dialog as login and logout failures.
        this._serverInfoViewModel.getNoNetworkErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showNetworkError();
            }
        });

    }

    /**
     * Only swaps buttons, making the primary one visible and the secondary one gone; the view
     * model's progress lock is left as it is.
     */
    public void showProgressOverlay() {
        this._fragBinding.primaryButton.setVisibility(View.VISIBLE);
        this._fragBinding.secondaryButton.setVisibility(View.GONE);
    }

}
