/*
 * Runs the dashboard for the currently selected print server. It binds the server layout to
 * ServerViewModel and AuthViewModel and turns their events into dialogs, spinners, login flows and
 * activity launches. onAttach captures the host activity, auth helper and network monitor.
 * onCreateView then calls setupObservers, which obtains ServerViewModel, AuthViewModel,
 * LoginCodeViewModel, NormeNoViewModel and QueueViewModel through the host activity and subscribes
 * to them. Print-all goes through several steps: the click triggers a strict time policy request,
 * the strict time observers may call startPrintAll, and startPrintAll reaches startSoltaVio,
 * either directly or after fetchUserInfo. startSoltaVio launches the quick-release or
 * print-release activity.
 */
package app.server;

import retrofit2.Response;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import app.queue.QueueFragment;
import app.queue.QueueViewModel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.callback.JsonCallback;
import app.adapter.ListItem;
import app.auth.AuthNavigator;
import app.auth.AuthViewHelper;
import app.auth.AuthViewModel;
import app.device.Device;
import app.device.NetworkPorts;
import app.devicedetails.ReachabilityUtil;
import app.dialog.BaseDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.ListDialogFragment;
import app.dialog.LoginDialogFragment;
import app.dialog.OkDialogFragment;
import app.dialog.TopSpinnerDialogFragment;
import app.log.FileLogger;
import app.normeno.NormeNoFragment;
import navigation.FragmentNavigator;
import app.normeno.NormeNoViewModel;
import app.print.Document;
import app.print.User;
import app.print5.ServerInfo;
import app.queue.QuickReleaseViewModel;
import app.util.DayNameHelper;
import app.util.DialogHelper;
import app.util.UriHelper;
import app.resources5.CommonStrings;
import event.ObservableEvent;
import intent.launcher.ActivityLauncherIntent;
import login.LoginCodeFragment;
import login.LoginCodeViewModel;
import net.ixrino.NetworkLiveData;
import net.ixrino.NetworkState;
import print.api.model.StrictTimeCode;
import print.api.model.StrictTimeCodeData;
import ui.server.binding.ServerFragmentBinding;

/**
 * The fragment passes itself as navigator to both ServerViewModel and AuthViewModel, and as
 * reachability callback, so its public methods below are called back by those objects rather than
 * by the UI directly.
 */
public class ServerFragment extends Fragment
        implements ResultCallback, ServerNavigator, AdapterView.OnItemClickListener,
        AuthNavigator, ReachabilityUtil.ReachabilityCallback {

    private static final String TAG = "ServerFragment";

    private static final String EXTRA_DOCUMENT_NAME = "EXTRA_DOCUMENT_NAME";

    private static final String EXTRA_SOURCE_DEVICE_ID = "EXTRA_SOURCE_DEVICE_ID";

    private static final String FROM_PRINT_RELEASE = "FROM_PRINT_RELEASE";

    /**
     * Uses the same literal as the "queueId" extras written directly in showQueue and the
     * quick-release launch, so all three launches use one key.
     */
    private static final String EXTRA_QUEUE_ID = "queueId";

    /**
     * Request code passed with the QUEUE_ACTION launch in showQueue.
     */
    private static final int REQUEST_CODE_QUEUE_SESSION_EXPIRED = 1;

    private static final String EXTRA_DOCUMENT_IDS = "EXTRA_DOCUMENT_IDS";

    /**
     * DialogHelper shows the discovering dialog under this tag, and the cloud discover observer
     * dismisses it under the same tag, so both calls must use this constant.
     */
    private static final String TAG_SERVER_DEVICE_SPINNER = "server_device_spinner";

    /**
     * Null until setupObservers runs from onCreateView; every method that reads it assumes the
     * view has been created.
     */
    private ServerViewModel _viewModel;

    private QueueViewModel _queueViewModel;

    // used for login dialogs
    private AuthViewModel _authViewModel;

    /**
     * Receives the server device once refreshDashboard finds the user logged in.
     */
    private LoginCodeViewModel _loginCodeViewModel;

    /**
     * Created in onAttach; shows the cloud login page and the 401 error, and supplies the custom
     * tabs helper for cloud login.
     */
    private AuthViewHelper _authHelper;

    /**
     * Receives the selected server and loads its details on login; its profile-updated event
     * drives banner reloads for cloud servers.
     */
    private NormeNoViewModel _normeNoViewModel;

    /**
     * Set to this fragment by the constructor, so onTimeout calls through it reach this class's
     * own onTimeout.
     */
    private ResultCallback _navigator;

    private AuthNavigator _authNavigator;

    /**
     * Created by onSuccess; onListReceived and onItemClick use it and assume onSuccess ran first.
     */
    private ListDialogFragment _listDialog;

    private ServerFragmentBinding _binding;

    /**
     * Created in onAttach; observeConnection subscribes to it at most once, guarded by
     * hasObservers.
     */
    private NetworkLiveData _connectionLiveData;

    /**
     * Set to this fragment in onAttach, so reachability checks report back to onResult.
     */
    private ReachabilityUtil.ReachabilityCallback _reachabilityCallback;

    /**
     * Non-cancelable "logging in" spinner shown while a premise login runs; the premise login,
     * network error and unreachable observers dismiss it.
     */
    private TopSpinnerDialogFragment _loginSpinner;

    /**
     * Kept after dismissal so showPremiseLoginError can show the same instance again, still
     * holding the username and domain set in onLogin.
     */
    private LoginDialogFragment _premiseLoginDialog;

    /**
     * Print-all spinner shown by startPrintAll and dismissed by startSoltaVio or by the
     * fetchUserInfo error paths.
     */
    private TopSpinnerDialogFragment _spinner;
    
    /**
     * Found in onCreateView; onNetworkChange stops its animation before refreshing.
     */
    private ShimmerLayout _shimmerLayout;

    /**
     * Captured in onAttach and used as the scope for view model lookups and event observation.
     */
    FragmentActivity hostActivity;;

    /**
     * Registered by refreshDashboard for cloud servers; each profile update reloads the banner
     * queues through onTimeout.
     */
    private final Observer<Void> _acimProfileObserver = new Observer<Void>() {
        @Override
        public void onChanged(Void aVoid) {
            _navigator.onTimeout();
        }
    };

    /**
     * Attached only to the minutes-left strict time dialog, so pressing OK there starts print-all
     * while the other strict time dialogs just close.
     */
    private final BaseDialogFragment.ButtonListener ContinuePrintOkDialogbox = new BaseDialogFragment.ButtonListener() {
        @Override
        public void onPositiveClicked() {
            FileLogger.verbose(TAG, "ContinuePrintOkDialogbox onClickPositiveButton()");
            FileLogger.verbose(TAG, "calling StrictTimePolicy API");
            startPrintAll();
        }

        @Override
        public void onNegativeClicked() {
            // No-op
        }
    };

    private JsonCallback _printAllRespCallback = new JsonCallback() {
        public void onFailure(JsonElement call, Throwable t) {
            FileLogger.verbose(TAG, "rest call failed.");
            showServerUnreachable();
        }
        public void onResponse(Response<JsonElement> response) {
            FileLogger.verbose(TAG, "before PrintAll checking onResponse callback");
            if (response.isSuccessful()) {
                return;
            } else {
                // error case
                FileLogger.verbose(TAG, "response is NOT successful.");
                showServerUnreachable();
                return;
            }
        }
    };

    /**
     * Used by the session expired dialog: confirming logs out first and then asks the view model
     * to refresh the device status.
     */
    private final BaseDialogFragment.ButtonListener _sessionExpiredDialogListener =  new BaseDialogFragment.ButtonListener() {

        @Override
        public void onPositiveClicked() {
            _authNavigator.navigateToLogout();
            _viewModel.onDeviceStatusUpdated();
        }

        @Override
        public void onNegativeClicked() {
            // No-op
        }
    };

    /**
     * Fragments are recreated by the framework through this public no-argument constructor, so the
     * navigator fields are wired here rather than passed in.
     */
    public ServerFragment() {
        _navigator = this;
        _authNavigator = this;
    }

    public static ServerFragment newInstance() {
        return new ServerFragment();
    }

    /**
     * Final step of print-all; it dismisses the print-all spinner first and uses the passed
     * fragment to build the launch intents. If queueJobs is null it opens the queue screen
     * instead. A premise server with quick release on, server details present and either support
     * flag set gets the QUICK_RELEASE_ACTION launch. Every other case, including any cloud server,
     * gets PRINT_RELEASE_ACTION.
     */
    private void startSoltaVio(Fragment context) {
        dismissSpinner();
        if (_viewModel.queueJobs == null) {
            showQueue();
            return;
        }
        // Serialises each queued document to a JSON string in list order; only the print-release
        // branch sends this list.
        ArrayList<String> dIds = toStringList(_viewModel.queueJobs);
        Boolean isEnabled = _viewModel.getQuickRelease();
        Device device = _viewModel.currentServer.get();
        ServerInfo sInfo = device.getServerDetails();
        // Example: a premise server with quick release enabled whose details report
        // isSupportsPolicies true takes this branch; the same server with neither flag set falls
        // to print release.
        if (isEnabled && "DEVICE_TYPE_LSP_PREMISE".equals(device.getType()) &&
                sInfo != null &&
                (sInfo.isSupportsPolicies() || sInfo.isSupportsServerSoltaVio())){
            try {
                // documentMap maps each document id to its JSON, while dList keeps only the ids.
                // If two documents share an id, the map keeps the later JSON and the list keeps
                // both ids.
                HashMap<String, Serializable> documentMap = new HashMap<>();
                Gson jsonMapper = new Gson();
                ArrayList<String> dList = new ArrayList<>();
                for (Document document : _viewModel.queueJobs) {
                    String documentId = document.getId();
                    dList.add(documentId);
                    documentMap.put(documentId, jsonMapper.toJson(document));
                }

                ActivityLauncherIntent intent = new ActivityLauncherIntent(context);
                // In this branch the extra holds bare document ids, not JSON; the JSON travels in
                // documentMap.
                intent.putStringArrayListExtra("EXTRA_DOCUMENT_LIST_JSON", dList);
                intent.putExtra("deviceId", _viewModel.currentServer.get().getId());
                intent.putExtra("address", _viewModel.currentServer.get().getAddress());
                intent.putExtra("deviceType", _viewModel.currentServer.get().getType());
                intent.putExtra("source", QuickReleaseViewModel.Source.HOMESCREEN.getValue());
                intent.putExtra("deviceName", _viewModel.currentServer.get().getName());
                // HashMap is Serializable, so the whole map travels as one Serializable extra.
                intent.putExtra("documentMap", documentMap);
                // Quick release always passes the recent user id as queue id, ignoring the banner
                // title used in the other branch.
                intent.putExtra("queueId", _viewModel.getRecentUserId());
                intent.startActivity(".QUICK_RELEASE_ACTION");
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            try {
                // The queue id starts as the banner title. If isMyJobs accepts that title, it is
                // replaced by the recent user id, so another user's queue keeps its title while
                // "my jobs" resolves to the signed-in user.
                String queueId = _viewModel.bannerTitle.get();
                String userId = _viewModel.getRecentUserId();
                if (_viewModel.isMyJobs(queueId))
                    queueId = userId;
                // Make sure list of documents is not NULL and not EMPTY
                if (_viewModel.queueJobs == null || _viewModel.queueJobs.isEmpty()) {
                    FileLogger.verbose(TAG, "Doc list is empty, we'll show the queue instead.");
                    showQueue();
                    return;
                }

                ActivityLauncherIntent intent = new ActivityLauncherIntent(context);
                intent.putStringArrayListExtra("EXTRA_DOCUMENT_LIST_JSON", dIds);
                // Takes the name of the first document for the release screen title; the
                // empty-list check above guarantees index 0 exists.
                intent.putExtra(EXTRA_DOCUMENT_NAME, _viewModel.queueJobs.get(0).getName()); // for title text
                intent.putExtra(EXTRA_SOURCE_DEVICE_ID, device.getId()); // device id
                intent.putExtra(EXTRA_QUEUE_ID, queueId);

                // For cloud servers the queue user's name is added only when findUserName finds
                // one; a null result leaves the extra out.
                if ("DEVICE_TYPE_LSP_CLOUD".equals(device.getType())) {
                    String queueUserName = _viewModel.findUserName(queueId);
                    if (queueUserName != null) {
                        intent.putExtra("queueUserIdentityId", queueUserName);
                    }
                }
                intent.putExtra("DEVICE_TYPE", device.getType());
                intent.startActivity(".PRINT_RELEASE_ACTION");
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes one of three paths. With no current device it only clears loading and marks the user
     * logged out. Otherwise doIfLoggedIn decides. When logged in, the device is pushed to the
     * login-code and NormeNo models and server details load. Cloud servers then show the
     * multi-auth child fragment; other servers load banner queues at once. When logged out, cloud
     * login starts and the dashboard flags are cleared.
     */
    private void refreshDashboard() {
        Device device = _viewModel.currentServer.get();
        if (device != null) {
            _authViewModel.doIfLoggedIn(hostActivity, device.getId(), new AuthViewModel.AuthCallback() {
                @Override
                public void onLoggedIn() {
                    FileLogger.logUnfiltered(TAG, "dashboard loading queues...");
                    _authViewModel.isLoading.set(false);
                    _authViewModel.loginButtonVisible.set(false);
                    _loginCodeViewModel.device.set(device);
                    _normeNoViewModel.selectedServer.set(device);
                    _normeNoViewModel.loadServerDetails();
                    _viewModel.isLoggedIn.set(true);
                    if ("DEVICE_TYPE_LSP_CLOUD".equals(device.getType())) {
                        // the multi-auth tiles (login code, QR sign-in, group jobs) of the cloud server
                        FragmentNavigator.replaceFragment(getChildFragmentManager(), NormeNoFragment.newInstance(), Ids.multi_auth_frag);
                        // Removing this fragment's earlier observers before observing again means
                        // repeated refreshes leave one registration, so each profile update
                        // triggers one reload rather than several.
                        _normeNoViewModel.getAcimProfileUpdatedEvent()
                                .removeObservers(ServerFragment.this);
                        _normeNoViewModel.getAcimProfileUpdatedEvent()
                                .observe(ServerFragment.this, _acimProfileObserver);
                    } else {
                        _navigator.onTimeout();
                    }
                }

                @Override
                public void onLoggedOut() {
                    FileLogger.logUnfiltered(TAG, "dashboard show logout mode");
                    // Starts cloud login for whatever device is current, then resets every
                    // dashboard flag so the logged-out layout shows.
                    _authViewModel.loginToCloud(hostActivity, device, _authHelper.getCustomTabsUtil());
                    _authViewModel.loginButtonVisible.set(true);
                    _viewModel.isComplete.set(false);
                    _viewModel.isLoggedIn.set(false);
                    _viewModel.hasJobs.set(false);
                    _viewModel.isServerReady.set(false);
                    _viewModel.hasMultipleUsers.set(false);
                    _viewModel.hideLoading();
                }
            });
        } else {
            _viewModel.hideLoading();
            _viewModel.isLoggedIn.set(false);
            FileLogger.logUnfiltered(TAG, "device is null");
        }
    }

    /**
     * Runs on every onCreateView. The view models must be obtained before the binding receives
     * them. Most observers use the view lifecycle owner, so they end with the view and are
     * registered again when a new view is created.
     */
    private void setupObservers() {
        FileLogger.logUnfiltered(TAG, "");
        _viewModel = createViewModel(hostActivity);
        _authViewModel = _authViewModel == null ? createAuthViewModel(hostActivity) : _authViewModel;
        _loginCodeViewModel = LoginCodeFragment.obtainViewModel(hostActivity);
        _normeNoViewModel = NormeNoFragment.obtainViewModel(hostActivity, NormeNoViewModel.class);
        _queueViewModel = QueueFragment.getViewModel(hostActivity, QueueViewModel.class);
        _viewModel.setNavigator(this);
        _authViewModel.setNavigator(this);
        // For a cloud server with cloud support but no details yet, discovery runs first; its
        // result later calls onLoginClicked. Every other server goes straight to the login click.
        _viewModel.notLoggedInEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Device device = _viewModel.currentServer.get();
                _queueViewModel.selectedServer.set(device);
                if (device.getType().equals("DEVICE_TYPE_LSP_CLOUD") && _viewModel.isCloudSupported() &&
                        device.getDetails() == null) {
                    _viewModel.getServerDeviceDiscoverEvent().setValue(device);
                } else {
                    _authViewModel.onLoginClicked();
                }
            }
        });
        _viewModel.observeServerInfoClicks(getViewLifecycleOwner(), hostActivity);

        // Works out which user's jobs print-all targets. Premise servers use the recent user id.
        // Cloud servers translate the banner title, or the recent user id when the title is null,
        // through findUserName. The strict time request's outcome then arrives through the
        // QueueViewModel observers near the end of this method.
        _viewModel.getPrintAllClicked().observe(getViewLifecycleOwner(), hostActivity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                Device device = _viewModel.currentServer.get();
                String title = _viewModel.bannerTitle.get();
                String myJobs = _viewModel.getRecentUserId();
                if (device.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
                    if (title != null) {
                        myJobs = _viewModel.findUserName(title);
                    } else {
                        myJobs = _viewModel.findUserName(myJobs);
                    }
                }
                _queueViewModel.requestStrictTimePolicyWithUser(device, myJobs);
            }

            @Override
            public void onError(Void model) {
                showNetworkError();
            }
        });

        _viewModel.observeQueueDialog(getViewLifecycleOwner(), hostActivity);

        _viewModel.observeViewOtherQueues(getViewLifecycleOwner(), hostActivity);

        _viewModel.observeServerLoaded(getViewLifecycleOwner(), hostActivity);

        _viewModel.observeTokenExpired(getViewLifecycleOwner(), hostActivity);

        _viewModel.observePrintResult(getViewLifecycleOwner(), hostActivity);

        _authViewModel.observeNetwork(getViewLifecycleOwner(), hostActivity);

        // A case-insensitive "FAILURE" reopens the login dialog with an error, and only while
        // attached to an activity. Any other value, null included, counts as success and reloads
        // the recent server.
        _viewModel.getPremiseLoginEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String error) {
                _authViewModel.isLoading.set(false);
                dismissLoginSpinner();
                if (error != null && error.equalsIgnoreCase("FAILURE")) {
                    if ((AppCompatActivity) getActivity() != null) {
                        showPremiseLoginError();
                    }
                } else {
                    // login successful
                    _viewModel.loadRecentServer();
                    _viewModel.onDeviceStatusUpdated();
                }
            }
        });
        // The login spinner is dismissed first so the error dialog is not left behind it.
        _viewModel.getNoNetworkErrorEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                dismissLoginSpinner();
                showNetworkError();
            }
        });
        _viewModel.getServerUnreachableErrorEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                dismissLoginSpinner();
                showServerUnreachable();
            }
        });
        _viewModel.getSessionExpiredErrorEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showSessionExpired();
            }
        });
        // ServerViewModel asks for a login check here, which reruns the whole refreshDashboard
        // decision.
        _viewModel.getProceedLoginCheckingEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                refreshDashboard();
            }
        });
        _viewModel.getViewJobsClickEvent().observe(getViewLifecycleOwner(), hostActivity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                _viewModel.onServerInfoClicked();
            }

            @Override
            public void onError(Void model) {
                showNetworkError();
            }
        });
        // A logout request from the view model only resets the UI to its logged-out state through
        // onLoginCancelled.
        _viewModel.getProceedLogoutEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                onLoginCancelled();
            }
        });
        // Shows the discovering dialog before discovery starts; the outcome comes back through
        // getCloudDiscoverEvent below, which closes it.
        _viewModel.getServerDeviceDiscoverEvent().observe(getViewLifecycleOwner(), hostActivity, new ObservableEvent.EventObserver<Device>() {
            @Override
            public void onEvent(Device device) {
                DialogHelper.showDiscoveringDialog(hostActivity, TAG_SERVER_DEVICE_SPINNER);
                _viewModel.discoverCloudServer(device);
            }

            @Override
            public void onError(Device model) {
                showNetworkError();
            }
        });
        // The dialog is closed for every message. "UNREACHABLE" shows the unreachable dialog,
        // "SUCCESS" continues to login, and any other message does nothing more.
        _viewModel.getCloudDiscoverEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                DialogHelper.dismissDialogDelayed(hostActivity, TAG_SERVER_DEVICE_SPINNER);
                if (msg.equals("UNREACHABLE")) {
                    showServerUnreachable();
                } else if (msg.equals("SUCCESS")) {
                    _authViewModel.onLoginClicked();
                }

            }
        });
        // Each network change event asks observeConnection to subscribe, which only takes effect
        // the first time.
        _viewModel.getNetworkChangedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                observeConnection();
            }
        });

        // PrintAll | StrictTimePolicy observers
        _queueViewModel.getStrictTimePolicyLoaded().observe(getViewLifecycleOwner(), new Observer<StrictTimeCode>() {
            // Called only through checkStrictTime when the policy lets printing go ahead.
            private void soltaVio() {
                Log.d(TAG, "triggering soltaVio");
                startPrintAll();
            }
            @Override
            public void onChanged(StrictTimeCode strictTimeCode) {
                // checkStrictTime inspects the loaded code and decides whether to run the passed
                // callback; the refusal cases appear to reach the dialog observers below.
                _queueViewModel.checkStrictTime(strictTimeCode, () -> soltaVio());
            }
        });

        // A server without the strict time API skips the time check and prints at once, whatever
        // the Boolean carries.
        _queueViewModel.getStrictTimeCodeApiNotImplemented().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean strictTimeCode) {
                Log.d(TAG, "StrictTimePolicy API is not implemented, proceeding to printAll()");
                startPrintAll();
            }
        });

        // Reports the allowed printing window from the start and end times; the dialog has no
        // listener, so closing it does not print.
        _queueViewModel.getStrictTimeCodeStartEndTime().observe(getViewLifecycleOwner(),
                new Observer<StrictTimeCodeData>() {
                    @Override
                    public void onChanged(StrictTimeCodeData data) {
                        String startTime = data.getStartTime();
                        String endTime = data.getEndTime();
                        String messageString = getResources().getString(StringResources.strictTimeCode_1, startTime, endTime);
                        showMessageDialog(null, messageString, null);
                    }
                });

        // Same as the window message but adds a day name, which DayNameHelper resolves from the
        // day schedule to a string resource.
        _queueViewModel.getStrictTimeCodeDayStartEndTime().observe(getViewLifecycleOwner(),
                new Observer<StrictTimeCodeData>() {
                    @Override
                    public void onChanged(StrictTimeCodeData data) {
                        String startTime = data.getStartTime();
                        String endTime = data.getEndTime();
                        String furtherDescription = getResources().getString(DayNameHelper.getDayNameRes(data.getDaySchedule()));
                        String messageString = getResources().getString(StringResources.strictTimeCode_2, furtherDescription, startTime, endTime);
                        showMessageDialog(null, messageString, null);
                    }
                });
        // Example: 5 remaining minutes are formatted into the message; pressing OK runs
        // ContinuePrintOkDialogbox, which starts print-all.
        _queueViewModel.getStrictTimeCodeMinutesLeft().observe(getViewLifecycleOwner(),
                new Observer<StrictTimeCodeData>() {
                    @Override
                    public void onChanged(StrictTimeCodeData data) {
                        int minutesLeft = data.getRemainingMinutes();
                        String messageString = getResources().getString(StringResources.strictTimeCode_3, minutesLeft);
                        showMessageDialog(null, messageString, ContinuePrintOkDialogbox);
                    }
                });
    }

    /**
     * Does nothing unless showPremiseLogin created the dialog; it shows the same instance again
     * with the incorrect-login message.
     */
    private void showPremiseLoginError() {
        if (_premiseLoginDialog != null) {
            FragmentManager ft = hostActivity.getSupportFragmentManager();
            String message = getString(CommonStrings.error_incorrect_login);
            _premiseLoginDialog.setErrorMsg(message);
            _premiseLoginDialog.show(ft, "premise_login");
        }
    }

    /**
     * Non-cancelable, so the user cannot close it while the login request runs; it shares the
     * "premise_login" tag with the login dialog.
     */
    private void showLoggingInSpinner() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        String message = getString(StringResources.logging_in);
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", message);
        bundle.putBoolean("ISCANCELABLE", false);
        _loginSpinner = TopSpinnerDialogFragment.newInstance(bundle);
        _loginSpinner.show(fm, "premise_login");
    }

    /**
     * Title and listener may be null; a null listener makes the OK button only close the dialog.
     */
    private void showMessageDialog(String title, String messageString,
                                                  BaseDialogFragment.ButtonListener buttonListener) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();

        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", messageString);
        OkDialogFragment messageDialog = OkDialogFragment.newInstance(bundle);
        messageDialog.setButtonListener(buttonListener);

        messageDialog.show(fm, "message_dialog");
    }

    /**
     * Builds the premise login dialog with the known user ids as domains and the multi-domain flag
     * from isQueueEnabled. The login outcome returns through getPremiseLoginEvent, not through
     * this listener.
     */
    private void showPremiseLogin() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager ft = activity.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("domains",
                    _viewModel.getUserIds());
            bundle.putBoolean("isMultiDomain",
                    _viewModel.isQueueEnabled());
            _premiseLoginDialog = LoginDialogFragment.newInstance(bundle);
            _premiseLoginDialog.setLoginDialogListener(new LoginDialogFragment.LoginListener() {

                @Override
                public void onLogin(String username, String password, String domain) {
                    FileLogger.verbose(TAG, "");
                    // An empty username or password is ignored and leaves the dialog open;
                    // otherwise the input is remembered on the dialog before the request so an
                    // error can show it again.
                    if (!username.isEmpty() && !password.isEmpty()) {
                        String deviceId = _viewModel.currentServer.get().getId();
                        String address = _viewModel.currentServer.get().getAddress();
                        showLoggingInSpinner();
                        _premiseLoginDialog.setUsername(username);
                        _premiseLoginDialog.setSelectedDomain(domain);
                        _viewModel.loginPremise(deviceId, address, username, password, domain);
                        _premiseLoginDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling only stops the loading indicator; the login button state is left
                    // as it was.
                    FileLogger.verbose(TAG, "");
                    _authViewModel.isLoading.set(false);
                }
            });
            showPremiseLoginDialog(ft);

        }
    }

    /**
     * Shows nothing when detached from an activity, since a dialog needs its fragment manager.
     */
    private void showServerUnreachable() {
        FileLogger.verbose(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager ft = activity.getSupportFragmentManager();

            Bundle bundle = new Bundle();
            String title = getString(StringResources.dialog_title_device_unreachable);
            String message = getString(StringResources.dialog_msg_device_unreachable_input);
            bundle.putString("TITLE", title);
            bundle.putString("MESSAGE", message);
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance2(bundle);
            dialogFragment.show(ft, "server_unreachable_dialog");
        }
    }

    /**
     * Stored in _spinner so dismissSpinner can close it from startSoltaVio or the fetchUserInfo
     * error paths.
     */
    private void showPremiseSpinner() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISCANCELABLE", false);
        _spinner = TopSpinnerDialogFragment.newInstance(bundle);
        _spinner.show(fm, "premise_spinner");
    }

    /**
     * The three dismiss helpers are null-checked, so they do nothing when that dialog was never
     * created.
     */
    private void dismissListDialog() {
        if (_listDialog != null) {
            _listDialog.dismiss();
        }
    }

    private void dismissLoginSpinner() {
        if (_loginSpinner != null) {
            _loginSpinner.dismiss();
        }
    }

    private void dismissSpinner() {
        if (_spinner != null) {
            _spinner.dismiss();
        }
    }

    /**
     * Subscribes once, using the fragment itself as lifecycle owner. Each connected state of type
     * 1, 2 or 3 starts a reachability check of the server address on the secure port from
     * NetworkPorts. A disconnected state, another type, or no current device does nothing. The
     * check result arrives in onResult.
     */
    private void observeConnection() {
        if (_connectionLiveData != null && !_connectionLiveData.hasObservers()) {
            _connectionLiveData.observe(this, new Observer<NetworkState>() {
                @Override
                public void onChanged(NetworkState state) {
                    if (_viewModel.currentServer != null) {
                        Device device = _viewModel.currentServer.get();
                        if (device == null) {
                            return;
                        }
                        String address = device.getAddress();
                        int port = NetworkPorts.getInstance(getActivity()).getSecureSoltaVioPort();
                        if (state != null && state.isConnected()) {
                            switch (state.getType()) {
                                case 1:
                                case 2:
                                case 3:
                                    ReachabilityUtil.checkReachable(address, port, _reachabilityCallback);
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Requires _premiseLoginDialog to be set, which showPremiseLogin does just before calling
     * this.
     */
    private void showPremiseLoginDialog(FragmentManager ft) {
        _premiseLoginDialog.show(ft, "premise_login");
    }

    /**
     * Scoped to the activity with the shared factory, so fragments of the same activity get the
     * same AuthViewModel instance.
     */
    public static AuthViewModel createAuthViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ServerViewModelFactory.getInstance(activity.getApplication())).get(AuthViewModel.class);
    }

    /**
     * Same activity scope and factory as createAuthViewModel, giving one ServerViewModel per
     * activity.
     */
    public static ServerViewModel createViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ServerViewModelFactory.getInstance(activity.getApplication())).get(ServerViewModel.class);
    }

    /**
     * Uses the banner title as queue id unless isMyJobs accepts it, in which case the recent user
     * id is used. It launches only with a current device and a non-empty queue id, and otherwise
     * just logs. Cloud servers also pass the user name that findUserName returns, even when it is
     * null.
     */
    @Override
    public void showQueue() {
        FileLogger.logUnfiltered(TAG, "dashboard server info clicked");
        try {
            Device device = _viewModel.currentServer.get();
            String userId = _viewModel.getRecentUserId();
            String title = _viewModel.bannerTitle.get();
            String queueId = !_viewModel.isMyJobs(title) ? title : userId;
            if (device != null && !queueId.isEmpty()) {
                FileLogger.verbose(TAG, "recent server data is available");
                ActivityLauncherIntent intent = new ActivityLauncherIntent(getActivity());
                intent.putExtra("deviceId", device.getId());
                intent.putExtra("deviceName", device.getName());
                intent.putExtra("queueId", queueId);
                if ("DEVICE_TYPE_LSP_CLOUD".equals(device.getType())) {
                    String queueUserNameJsonString = _viewModel.findUserName(queueId);
                    intent.putExtra("queueUserIdentityId", queueUserNameJsonString);
                }
                intent.startActivityForResult(".QUEUE_ACTION", REQUEST_CODE_QUEUE_SESSION_EXPIRED);
            } else {
                FileLogger.verbose(TAG, "recent data NOT available");
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the queue list dialog using the title as its tag, then starts loading queues; the
     * users arrive later through onListReceived and fill the already visible dialog.
     */
    @Override
    public void onSuccess() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();

        String title = getResources().getString(StringResources.title_queues);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        _listDialog = ListDialogFragment.newInstance(bundle);
        _listDialog.setItemClickListener(this);
        _listDialog.show(fm, title);
        _viewModel.loadDialogQueues(getActivity());

    }

    /**
     * Closes the queue list first. If the login loader is visible the dashboard switches to the
     * no-token state; otherwise the session expired dialog appears.
     */
    @Override
    public void onStarted() {
        dismissListDialog();
        if (_authViewModel.loadingVisible.get()){
            _authViewModel.updateLoginButton();
            _viewModel.showNoTokenBanner();
            _viewModel.onDeviceStatusUpdated();
        } else {
            showSessionExpired();
        }
    }

    /**
     * Confirming the dialog runs _sessionExpiredDialogListener, which logs out and refreshes
     * device status.
     */
    public void showSessionExpired(){
        FileLogger.logUnfiltered(TAG, "show session expired");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager ft = activity.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE", getString(StringResources.server_error_msg_session_expired));
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance2(bundle);
            dialogFragment.setButtonListener(_sessionExpiredDialogListener);
            dialogFragment.show(ft, "session_expired_dialog");
        }
    }

    /**
     * The user list is converted to list items by the view model and appended to the dialog that
     * onSuccess created.
     */
    @Override
    public void onListReceived(List<User> users) {
        ArrayList<ListItem> items = _viewModel.toUserItems(users);
        _listDialog.addData(items);
    }

    /**
     * Shows the 401 error for the current device type and then resets the UI as if login had been
     * cancelled; with no device it does nothing.
     */
    @Override
    public void showLoginError(String message) {
        FileLogger.logUnfiltered(TAG, "");
        Device device = _viewModel.currentServer.get();
        if (device != null) {
            _authHelper.show401Error(device.getType());
            onLoginCancelled();
        }
    }

    /**
     * Puts the dashboard into its logged-out state: loader off, login button shown, no-token
     * banner, logged-in flag cleared.
     */
    @Override
    public void onLoginCancelled() {
        _authViewModel.isLoading.set(false);
        _authViewModel.loginButtonVisible.set(true);
        _viewModel.showNoTokenBanner();
        _viewModel.isLoggedIn.set(false);
    }

    /**
     * Skipped when detached from an activity; otherwise shows a confirm dialog with the network
     * error title and message.
     */
    @Override
    public void showNetworkError() {
        FileLogger.logUnfiltered(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager ft = activity.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(StringResources.network_error));
            bundle.putString("MESSAGE", getString(StringResources.network_error_msg));
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance2(bundle);
            dialogFragment.show(ft, "network_error_dialog");
        }
    }

    /**
     * The button and banner are updated before doLogout, so the UI shows logged out even while the
     * logout call runs.
     */
    @Override
    public void navigateToLogout() {
        FragmentActivity activity = getActivity();
        Device device = _viewModel.currentServer.get();
        _authViewModel.updateLoginButton();
        _viewModel.showNoTokenBanner();
        _authViewModel.doLogout(activity, device);
    }

    /**
     * Premise servers get the login dialog. Cloud servers missing details run discovery first, and
     * otherwise open the login page at the ACIM address, adding a closing slash when it lacks one.
     * Other device types and a null device do nothing.
     */
    @Override
    public void navigateToLogin() {
        FileLogger.logUnfiltered(TAG, "showLogin was called");
        Device device = _viewModel.currentServer.get();
        if (device != null) {
            String deviceId = device.getId();
            String type = device.getType();
            if ("DEVICE_TYPE_LSP_PREMISE".equals(type)) {
                showPremiseLogin();
            } else if ("DEVICE_TYPE_LSP_CLOUD".equals(type)) {
                if (_viewModel.isCloudSupported() && device.getDetails() == null) {
                    _viewModel.getServerDeviceDiscoverEvent().setValue(device);
                } else {
                    String address = _authViewModel.getAcimAddress(getActivity(), deviceId);
                    address = UriHelper.ensureTrailingSlash(address);
                    _authHelper.showLoginPage(deviceId, address);
                }
            }
        }
    }

    /**
     * Stops the shimmer placeholder, then reruns the full login and queue refresh.
     */
    @Override
    public void onNetworkChange() {
        _shimmerLayout.stopShimmerAnimation();
        refreshDashboard();
    }

    /**
     * Runs before onCreateView, so hostActivity, the auth helper and the network monitor exist
     * when setupObservers uses them.
     */
    @Override
    public void onAttach(Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        hostActivity = getActivity();
        _authHelper = new AuthViewHelper(hostActivity);
        _connectionLiveData = new NetworkLiveData(context);
        _reachabilityCallback = this;
    }

    /**
     * setupObservers must come before setViewModel and setServerItem, because it is what assigns
     * the view models the binding receives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        View root = inflater.inflate(Layouts.server_fragment, container, false);
        if (_binding == null) {
            _binding = ServerFragmentBinding.bind(root);
        }
        _shimmerLayout = _binding.getRoot().findViewById(Ids.shimmer_view1).findViewById(Ids.shimmer_view1);

        setupObservers();
        _binding.setViewModel(_viewModel);
        _binding.setServerItem(_authViewModel);
        return _binding.getRoot();
    }

    /**
     * The clicked position indexes the view model's user list, so the list dialog must show users
     * in that order. The job count must be a decimal integer string for parseInt; the banner then
     * shows that user and count.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = _viewModel.getUserList().get(position);
        int job_count = Integer.parseInt(user.getJobCount());
        _viewModel.updateBannerUi(user.getUserId(), job_count);
        _listDialog.dismiss();
    }

    /**
     * Resets the queue state on every return to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        _viewModel.resetQueues();
    }

    /**
     * Clears loading and hides the login button, then reloads the recent server so the dashboard
     * refreshes.
     */
    @Override
    public void onLoginSuccess() {
        FileLogger.logUnfiltered(TAG, "");
        _authViewModel.isLoading.set(false);
        _authViewModel.loginButtonVisible.set(false);
        _viewModel.loadRecentServer();
    }

    /**
     * Reloads the banner queues; the ACIM profile observer, non-cloud logins and reachability
     * results all end here.
     */
    @Override
    public void onTimeout() {
        _viewModel.loadBannerQueues(getActivity());
    }

    /**
     * The reachability result reloads the queues whether or not the server was reachable.
     */
    @Override
    public void onResult(boolean isConnected) {
        onTimeout();
    }

    /**
     * Serialises each document with Gson in list order; an empty list gives an empty result.
     */
    public ArrayList<String> toStringList(List<Document> documents) {
        ArrayList<String> strList = new ArrayList<>();
        Gson jsonMapper = new Gson();

        for (Document doc: documents) {
            strList.add(jsonMapper.toJson(doc));
        }

        return strList;
    }

    /**
     * Shows the non-cancelable spinner before branching. startSoltaVio dismisses it on entry;
     * on the fetchUserInfo error paths it is dismissed here. Cloud devices go straight to release,
     * and all other types fetch user info first.
     */
    public void startPrintAll() {
        FileLogger.logUnfiltered(TAG, "dashboard print all clicked");
        FileLogger.logUnfiltered(TAG, "navigate to print screen");
        showPremiseSpinner();

        // A null device takes the fetchUserInfo branch, like every non-cloud type.
        Device device = _viewModel.currentServer.get();
        if ( device != null && device.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
            startSoltaVio(this);
        } else {
            // Captured because "this" inside the anonymous JsonCallback refers to the callback,
            // not the fragment that startSoltaVio needs.
            ServerFragment context = this;
            // Each failure shows the unreachable dialog, closes the print-all spinner and resets
            // the UI to logged out; only a successful response continues to release.
            _viewModel.fetchUserInfo(getActivity(), new JsonCallback() {
                public void onFailure(JsonElement call, Throwable t) {
                    FileLogger.verbose(TAG, "rest call failed.");
                    showServerUnreachable();
                    dismissSpinner();
                    onLoginCancelled();
                }
                public void onResponse(Response<JsonElement> response) {
                    FileLogger.verbose(TAG, "before PrintAll checking onResponse callback");
                    if (response.isSuccessful()) {
                        startSoltaVio(context);
                    } else { // error case
                        FileLogger.verbose(TAG, "response is NOT successful.");
                        showServerUnreachable();
                        dismissSpinner();
                        onLoginCancelled();
                    }
                }
            });
        }
    }
}
