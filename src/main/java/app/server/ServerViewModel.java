/*
 * Backs a print-server dashboard. It loads the most recently used server, fetches that user's
 * queue info and publishes banner text, job counts and quota flags through observable fields the
 * layout binds to. Two JsonCallbacks share one request path: the banner callback parses the body
 * into UserInfo and updates banner state, while the dialog callback only publishes the delegator
 * list. currentServer is the shared state nearly every method reads, and it must be set by
 * loadRecentServer or discoverCloudServer first. Request failures and unsuccessful responses all
 * go through handleError. The observeX methods forward one-shot events to a ServerNavigator, so
 * setNavigator must run before any of those events fire.
 */
package app.server;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import api.callback.ApiService;
import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ServerRepository;

import app.adapter.ListItem;
import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.jobs.JobRepository;
import app.jobs.model.DeviceEvent;
import app.jobs.model.Job;
import app.jobs.model.JobNotifier;
import app.log.FileLogger;
import app.print.Delegators;
import app.print.Document;
import app.print.Quotas;
import app.print.User;
import app.print.UserInfo;
import app.queue.SelectionConstants;
import app.util.DataCenterHelper;
import app.util.DeviceHelper;
import app.util.EasySaasHelper;

import event.ObservableEvent;
import event.SingleLiveEvent;

import id.AddressUtils;

import print.jobs.UserInfoV3;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServerViewModel extends AndroidViewModel {

    private static final String TAG = "ServerFragViewModel";


    private final String RETROFIT_API_FAILURE_CODE = "retrofit_api_failure";

    private final ObservableEvent<Void> _serverInfoClicked  = new ObservableEvent<>();
    private final ObservableEvent<Void> viewJobsClickEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> _printAllClicked = new ObservableEvent<>();
    private final ObservableEvent<Void> _viewOtherQueuesEvent = new ObservableEvent<>();
    /**
     * Carries the delegator list from the dialog callback to observeQueueDialog, which passes it
     * to the navigator.
     */
    private final SingleLiveEvent<List<User>> _queueDialogLoaded = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> _tokenExpiredEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> _serverLoaded = new SingleLiveEvent<>();
    /**
     * Set true only when a banner response arrives with a non-null body, and set false on a banner
     * request failure. onServerInfoClicked and hideBannerSubtitle read it.
     */
    private final ObservableBoolean isQueueBannerLoaded = new ObservableBoolean();
    private final SingleLiveEvent<Void> observerNetworkChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> notLoggedInEvent = new SingleLiveEvent<>();
    /**
     * Holds "SUCCESS" or "FAILURE" from loginPremise. Other login outcomes go through handleError
     * instead of this event.
     */
    private final SingleLiveEvent<String> _premiseLoginEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<Void> _proceedLoginCheckingEvent = new SingleLiveEvent<>();
    /**
     * Fired when the current server has no stored access token, and for every error code
     * handleError does not name.
     */
    private final SingleLiveEvent<Void> _proceedLogoutEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> noNetworkErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> serverUnreachableErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> sessionExpiredErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> updateSelectedDeviceStatusEvent = new SingleLiveEvent<>();

    /**
     * The server the dashboard is showing. Parsing, fetchUserInfo, getUserIds and isQueueEnabled
     * dereference it without a null check, so it must be set before they run.
     */
    public final ObservableField<Device> currentServer = new ObservableField<>();

    public final ObservableField<String> bannerTitle = new ObservableField<>();
    public final ObservableField<String> bannerSubtitle = new ObservableField<>();

    public final ObservableBoolean isServerReady = new ObservableBoolean(false);
    public final ObservableBoolean hasMultipleUsers = new ObservableBoolean();
    public final ObservableBoolean hasJobs = new ObservableBoolean();
    public final ObservableBoolean hasRecentServer = new ObservableBoolean();
    /**
     * Starts true. Either banner callback outcome clears it, and loadRecentServer sets it again
     * when it accepts a server.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(true);
    public final ObservableBoolean isNearlyComplete = new ObservableBoolean();
    public final ObservableBoolean isComplete = new ObservableBoolean();
    public final ObservableBoolean isLoggedIn = new ObservableBoolean();

    /**
     * Cloud servers store every returned document here, which may be null. Premise servers store
     * only the current user's documents.
     */
    public List<Document> queueJobs;

    private ServerNavigator _navigator;
    private final ServerRepository _serverRepo;
    /**
     * Replaced by both the banner and the dialog responses. findUserName and getUserList read
     * whichever response arrived last.
     */
    private List<User> _userList;
    private final JobRepository _jobsRepository;
    private final DevicesRepository _devicesRepository;
    private final ConfigRepository _configRepository;
    private final SingleLiveEvent<String> cloudDiscoverEvent = new SingleLiveEvent<>();
    private final ObservableEvent<Device> serverDeviceDiscoverEvent = new ObservableEvent<>();

    /**
     * Set from the config in the constructor. Boolean.valueOf gives true only for "true", ignoring
     * case, so a missing setting gives false.
     */
    private Boolean isQuickRelease = Boolean.FALSE;

    /**
     * The user id from the last parsed queue response. resolveJobTitle compares ids against it to
     * pick the localized "my jobs" label over the raw id.
     */
    private String _recentUserId;

    /**
     * Banner path: the first callback to run, it turns the queue response into banner state via
     * updateQueueState.
     */
    private JsonCallback _bannerRespCallback = new JsonCallback() {
        @Override
        public void onFailure(JsonElement errorResponse, Throwable error) {
            hideLoading();
            FileLogger.verbose(TAG, "banner onFailure callback");
            FileLogger.verbose(TAG, "rest call failed.");
            isQueueBannerLoaded.set(false);
            // On a failed request the subtitle shows the unavailable message in place of the job
            // count.
            bannerSubtitle.set(String.format(getApplication().getResources().getString(StringResources.selected_device_unavailable)));
        }

        @Override
        public void onResponse(Response<JsonElement> response) {
            FileLogger.verbose(TAG, "banner onResponse callback");
            hideLoading();
            if (response.isSuccessful()) {
                JsonElement body = response.body();
                if (body != null) {
                    FileLogger.verbose(TAG, "response is successful.");
                    FileLogger.verbose(TAG, "queue info is loaded.");
                    isQueueBannerLoaded.set(true);
                    updateQueueState(body);
                }
            } else {
                // failed or errored
                FileLogger.verbose(TAG, "response is NOT successful.");
                // The HTTP status arrives as digits such as "500". No named case in handleError
                // matches digits, so this path always ends in the logout event.
                handleError(String.valueOf(response.code()));
            }
        }
    };

    /**
     * Dialog path. Unlike the banner callback, it leaves the loading flag and the banner fields
     * untouched and only publishes the delegator list.
     */
    private JsonCallback _qListDialogRespCallback = new JsonCallback() {
        @Override
        public void onFailure(JsonElement errorResponse, Throwable error) {
            FileLogger.verbose(TAG, "queue list dialog onFailure callback");
            FileLogger.verbose(TAG, "rest call failed.");
            // The failure element is cast to ErrorResponse so its code string can feed
            // handleError. Any other element type would throw ClassCastException here.
            ErrorResponse errResp = (ErrorResponse) errorResponse;
            handleError(errResp.getCode());
        }

        @Override
        public void onResponse(Response<JsonElement> response) {
            FileLogger.verbose(TAG, "queue list dialog onResponse callback");
            if (response.isSuccessful()) {
                JsonElement body = response.body();
                if (body != null) {
                    FileLogger.verbose(TAG, "response is successful.");
                    FileLogger.verbose(TAG, "queue info is loaded.");
                    UserInfo userInfo = parseQueueResponse(body);
                    Delegators delegators = userInfo.getDelegators();
                    // Overwrites the list that the banner path may have stored, so findUserName
                    // then searches the dialog's users.
                    _userList = delegators.getUsers();
                    _queueDialogLoaded.setValue(_userList);
                }
            } else {
                // failed or errored
                FileLogger.verbose(TAG, "response is NOT successful.");
                handleError(String.valueOf(response.code()));
            }
        }
    };


    public ServerViewModel(Application application, ServerRepository serverRepo,
                           JobRepository jobsRepository, DevicesRepository devicesRepository,
                           ConfigRepository configRepository) {
        super(application);

        _serverRepo = serverRepo;
        _jobsRepository = jobsRepository;
        _devicesRepository = devicesRepository;
        _configRepository = configRepository;
        _recentUserId = "";
        // Seeds quick release from the "quick-print-release" config value, read once at
        // construction.
        setQuickRelease(Boolean.valueOf(configRepository.getConfigSetting("quick-print-release")));
    }

    /**
     * Stores the data center for a device id. It does this only when one of the two helper checks
     * passes, and otherwise does nothing.
     */
    private void saveDataCenter(String deviceId) {
        if (DataCenterHelper.isEasySaasUnavailable(getApplication()) || EasySaasHelper.isEasySaasAvailable(getApplication())) {
            String dataCenter = DataCenterHelper.getDataCenter(_configRepository, getApplication());
            _serverRepo.setDataCenter(getApplication().getApplicationContext(), deviceId, dataCenter);
        }
    }

    /**
     * Cloud servers count every returned document. When the delegator list is null the queue count
     * falls back to 1, so hasMultipleUsers stays false. Example: 3 documents and 2 delegators give
     * the three-job subtitle and hasMultipleUsers true.
     */
    private void applyCloudQueues(UserInfo userInfo) {
        String userId = userInfo.getUserId();
        queueJobs = userInfo.getDocuments();
        int jobCount = queueJobs != null ? queueJobs.size() : 0;
        _userList = userInfo.getDelegators().getUsers();
        int delegateCount = _userList != null ? _userList.size() : 1;
        updateBanner(userId, jobCount, delegateCount);
    }

    /**
     * Premise servers keep only documents whose user id matches the response's user id. The banner
     * count, however, comes from that user's jobCount string, not the filtered list size. Example:
     * users a with "4" and b with "2", current id a, gives count 4 and queue count 2. With no
     * matching user the count stays 0.
     */
    private void applyPremiseQueues(UserInfo userInfo) {
        String userId = userInfo.getUserId();
        queueJobs = new ArrayList<>();
        int userJobCount = 0;
        // keep only the current user's documents
        for (Document document : Objects.requireNonNull(userInfo.getDocuments())) {
            if (document.getUserId().equals(userInfo.getUserId())) {
                queueJobs.add(document);
            }
        }
        _userList = userInfo.getDelegators().getUsers();
        int delegateCount = 1;
        if (_userList != null) {
            delegateCount = _userList.size();
            for (User user : _userList) {
                if (user.getUserId().equals(userId)) {
                    // jobCount is a string. A non-numeric value throws NumberFormatException out
                    // of the callback.
                    userJobCount = Integer.parseInt(user.getJobCount());
                    break;
                }
            }
        }
        updateBanner(userId, userJobCount, delegateCount);
    }

    private boolean hasServerCredentials(Context context, String serverId) {
        // TextUtils.isEmpty treats both null and "" as no token.
        return !TextUtils.isEmpty(_serverRepo.getAccessToken(context, serverId));
    }

    /**
     * Builds the request arguments from currentServer and sends them with the given callback.
     * Without a token it fires the logout event and sends nothing. With no server it only logs. In
     * both of these cases no callback runs, so isLoading keeps its current value.
     */
    private void loadUserQueues(Context context, JsonCallback responseCallback) {
        FileLogger.verbose(TAG, "loading queues...");
        Device server = currentServer.get();

        if (server != null) {
            FileLogger.verbose(TAG, "server is available");
            Bundle userArgs = new Bundle();
            userArgs.putString("deviceId", server.getId());
            userArgs.putString("address", server.getAddress());
            userArgs.putString("deviceType", server.getType());
            FileLogger.verbose(TAG, "executing getUserInfo...");

            if (hasServerCredentials(context, server.getId())) {
                _serverRepo.getUserInfo(context, userArgs, responseCallback);
            } else {
                _proceedLogoutEvent.call();
            }
        } else {
            FileLogger.verbose(TAG, "recent server is null");
        }
    }

    /**
     * Has three outcomes. Loaded and logged in opens the queue. Not logged in fires
     * notLoggedInEvent. Logged in with the banner not yet loaded does nothing.
     */
    public void onServerInfoClicked() {
        FileLogger.verbose(TAG, "server info was clicked.");
        if (isBannerLoaded() && isLoggedIn.get()) {
            FileLogger.verbose(TAG, "server queue is now ready.");
            _serverInfoClicked.call();
        } else if (!isLoggedIn.get()) {
            notLoggedInEvent.call();
            FileLogger.verbose(TAG, "not logged in.");
        }
    }

    public void onViewOtherQueuesClicked() {
        FileLogger.verbose(TAG, "view other queues was clicked.");
        _viewOtherQueuesEvent.call();
    }

    /**
     * Cloud responses are read as UserInfoV3 and converted with the user id and identity id stored
     * for this server. Every other type is read directly as UserInfo. Both banner and dialog
     * responses pass through here.
     */
    protected UserInfo parseQueueResponse(JsonElement response) {
        Gson _jsonMapper = new Gson();
        UserInfo queueList;
        Device server = currentServer.get();
        String serverType = server.getType();

        if ("DEVICE_TYPE_LSP_CLOUD".equals(serverType)) {
            UserInfoV3 serverResponse = _jsonMapper.fromJson(response, new TypeToken<UserInfoV3>() {
            }.getType());
            queueList = serverResponse.toUserInfoResponse(
                    _serverRepo.getUserId(getApplication().getApplicationContext(), server.getId()),
                    _serverRepo.getUserIdentityId(getApplication().getApplicationContext(), server.getId()));
        } else {
            queueList = _jsonMapper.fromJson(response, new TypeToken<UserInfo>() {
            }.getType());
        }
        return queueList;
    }

    /**
     * Sends the same request as loadUserQueues with a caller-supplied callback. It skips the token
     * check and the null-server check, so currentServer must be set.
     */
    public void fetchUserInfo(Context context, JsonCallback callback) {
        FileLogger.verbose(TAG, "loading queues...");
        Device server = currentServer.get();

        FileLogger.verbose(TAG, "server is available");
        Bundle userArgs = new Bundle();
        userArgs.putString("deviceId", server.getId());
        userArgs.putString("address", server.getAddress());
        userArgs.putString("deviceType", server.getType());
        FileLogger.verbose(TAG, "executing getUserInfo...");
        _serverRepo.getUserInfo(context, userArgs, callback);
    }


    /**
     * Maps an error code string to one UI event. A null code throws NullPointerException from the
     * string switch.
     */
    public void handleError(String errCode) {

        switch (errCode) {
            // Both codes are treated as an expired session.
            case "invalid_resource_owner":
            case "missing_argument":
                onSessionExpired();
                break;
            case "retrofit_api_failure":
                //server is unavailable
                onServerUnreachable();
                break;
            case "no_network":
                onNoNetworkError();
                break;

            // Anything not named above, including numeric HTTP statuses passed as strings, ends in
            // the logout event.
            default:
                _proceedLogoutEvent.call();
                break;
        }
    }

    /**
     * Parses the response, marks the server ready and records the user id before updating the
     * banner, because the banner's title lookup compares against that id. It then sets the quota
     * flags.
     */
    protected void updateQueueState(JsonElement userInfoResp) {
        UserInfo userInfo = parseQueueResponse(userInfoResp);
        isServerReady.set(true);
        _recentUserId = userInfo.getUserId();

        String serverType = currentServer.get().getType();
        // The reference value comes from SelectionConstants: selectedIndex for cloud and
        // selectedCount for premise. Any other server type skips the queue update and keeps 0.
        int cloudRemainingQuotaValue = 0;

        if ("DEVICE_TYPE_LSP_CLOUD".equals(serverType)) {
            applyCloudQueues(userInfo);
            cloudRemainingQuotaValue = SelectionConstants.selectedIndex;
        } else if ("DEVICE_TYPE_LSP_PREMISE".equals(serverType)) {
            applyPremiseQueues(userInfo);
            cloudRemainingQuotaValue = SelectionConstants.selectedCount;
        }

        Quotas quotaInfo = userInfo.getQuotas();
        // Both flags are reset only when quotas are present. A response without quotas leaves the
        // previous flags as they were.
        if (quotaInfo != null) {
            isComplete.set(false);
            isNearlyComplete.set(false);

            // quota usage is only evaluated when the quota values differ from the server type's reference value
            if (("DEVICE_TYPE_LSP_CLOUD".equals(serverType)
                    && quotaInfo.getRemainingTotalQuota() != cloudRemainingQuotaValue
                    && quotaInfo.getTotalQuota() != cloudRemainingQuotaValue)
                    || ("DEVICE_TYPE_LSP_PREMISE".equals(serverType)
                    && quotaInfo.getTotalQuota() != cloudRemainingQuotaValue)) {

                // Example: total 100 and remaining 8 give used 92, which is 92%, so the
                // nearly-complete flag is set. Remaining 0 gives used 100, so the complete flag is
                // set. Remaining 50 gives 50%, so both flags stay false.
                int totalQuota = (int) quotaInfo.getTotalQuota();
                int targetQuota = (int) quotaInfo.getRemainingTotalQuota();
                int usedQuota = totalQuota - targetQuota;
                float usedQuotaPercent = (float) usedQuota / totalQuota * 100;

                // The full-use check runs before the percentage test, so exhausting the quota sets
                // complete and never nearly-complete.
                if (usedQuota == totalQuota) {
                    isComplete.set(true);
                    isNearlyComplete.set(false);
                } else if (usedQuotaPercent >= 90) {
                    isComplete.set(false);
                    isNearlyComplete.set(true);
                }
            }
        }
    }

    /**
     * Any count below 1, negatives included, gives the zero-jobs text, and exactly 1 gives the
     * one-job text. Above 1 the count is formatted into the plural text, so 5 gives that text with
     * 5.
     */
    public String getJobsText(int jobCount) {
        Resources resource = getApplication().getResources();
        String zeroOrMoreJobs = resource.getString(StringResources.view_one_job);

        if (jobCount < 1) {
            zeroOrMoreJobs = resource.getString(StringResources.view_zero_jobs);
        } else if (jobCount > 1) {
            zeroOrMoreJobs = String.format(resource.getString(StringResources.view_other_jobs), jobCount);
        }

        return zeroOrMoreJobs;
    }

    /**
     * The title is the localized "my jobs" label when userId matches the recorded user, and
     * otherwise the raw id.
     */
    protected void updateBannerUi(String userId, int jobCount) {
        FileLogger.verbose(TAG, "updating banner ui");
        String jobTitle = resolveJobTitle(userId);
        bannerTitle.set(jobTitle);
        bannerSubtitle.set(getJobsText(jobCount));
        hasJobs.set(hasAnyJobs(jobCount));
    }

    /**
     * queueCount is the number of delegator queues, so 1 means the user's own queue only and hides
     * the multiple-users control.
     */
    protected void updateBanner(String userId, int jobCount, int queueCount) {
        updateBannerUi(userId, jobCount);
        hasMultipleUsers.set(hasMultipleQueues(queueCount));
    }

    /**
     * Clears the ready, multiple-users and jobs flags but leaves the banner title and subtitle
     * text unchanged.
     */
    protected void showNoTokenBanner() {
        FileLogger.verbose(TAG, "updating banner ui for NO token");
        isServerReady.set(false);
        hasMultipleUsers.set(false);
        hasJobs.set(false);
    }

    /**
     * Each user becomes a ListItem whose title is resolved the same way as the banner title and
     * whose subtitle is the raw jobCount string. A null list gives an empty list.
     */
    public ArrayList<ListItem> toUserItems(List<User> users) {
        ArrayList<ListItem> items = new ArrayList<>();
        if (users != null) {
            for (int i = 0, size = users.size(); i < size; i++) {
                User user = users.get(i);
                String userId = user.getUserId();
                String jobTitle = resolveJobTitle(userId);
                String itemTitle = jobTitle;
                String itemSubtitle = user.getJobCount();
                items.add(new ListItem(itemTitle, itemSubtitle));
            }
        }
        return items;
    }

    /**
     * Copies the domain list from the server's domain details, or returns an empty list when there
     * are none.
     */
    public ArrayList<String> getUserIds() {
        Device device = currentServer.get();
        ArrayList<String> userIds = new ArrayList<>();
        if (device.getDomainDetails() != null) {
            userIds = new ArrayList<>(device.getDomainDetails().getDomains());
        }
        return userIds;
    }

    /**
     * Searches the stored list in order and returns the enterprise id of the first user with this
     * id, or null when none matches. _userList must have been loaded, or the loop throws.
     */
    public String findUserName(String userId) {
        List<User> users = getUserList();
        String name = null;
        for (User user : users) {
            if (userId.equals(user.getUserId())) {
                name = user.getEnterpriseId();
                break;
            }
        }
        return name;
    }

    /**
     * Clears the banner text and jobs flag, then reloads the recent server. That reload fires
     * _serverLoaded again, so observers can refetch.
     */
    public void resetQueues() {
        clearData();
        hasJobs.set(false);
        loadRecentServer();
    }

    public boolean isQueueEnabled() {
        Device device = currentServer.get();
        boolean queueEnabled = false;
        if (device.getDomainDetails() != null) {
            queueEnabled = device.getDomainDetails().isEnabled();
        }
        return queueEnabled;
    }

    /**
     * Compares against the localized label, which is what resolveJobTitle returns for the recorded
     * user.
     */
    public boolean isMyJobs(String userId) {
        Resources resources = getApplication().getResources();
        return userId.equals(resources.getString(StringResources.my_jobs));
    }

    private String resolveJobTitle(String userId) {
        Resources resources = getApplication().getResources();
        String myJobs = resources.getString(StringResources.my_jobs);
        return isRecentUser(userId) ? myJobs : userId;
    }

    private boolean isRecentUser(String userId) {
        return userId.equals(_recentUserId);
    }

    public boolean hasAnyJobs(int jobCount) {
        return jobCount > 0;
    }

    public boolean hasMultipleQueues(int queueCount) {
        return queueCount > 1;
    }

    /**
     * Resets only the recorded user id and the banner text. _userList, queueJobs and the other
     * flags keep their values.
     */
    public void clearData() {
        FileLogger.verbose(TAG, "clearing data...");
        _recentUserId = "";
        bannerSubtitle.set("");
        bannerTitle.set("");
        FileLogger.verbose(TAG, "data cleared!");
    }

    public void loadBannerQueues(Context context) {
        FileLogger.verbose(TAG, "loading queues into dashboard banner...");
        loadUserQueues(context, _bannerRespCallback);
    }

    public void loadDialogQueues(Context context) {
        FileLogger.verbose(TAG, "loading queues into dialog...");
        loadUserQueues(context, _qListDialogRespCallback);
    }

    /**
     * Only cloud and premise servers are accepted. Other types are ignored and leave
     * hasRecentServer unchanged. currentServer is set before the network-changed and server-loaded
     * events fire, and a cloud server's data center is saved before _serverLoaded, so observers
     * see the new server with its data center in place.
     */
    public void loadRecentServer() {
        FileLogger.verbose(TAG, "executing getRecentServer...");
        _serverRepo.loadRecentServer(new ApiService.ResultCallback() {
            @Override
            public void onResult(Device data) {
                if (data != null) {
                    String type = data.getType();
                    if ("DEVICE_TYPE_LSP_CLOUD".equals(type)
                            || "DEVICE_TYPE_LSP_PREMISE".equals(type)) {
                        showLoading();
                        FileLogger.verbose(TAG, "recent server was loaded");
                        hasRecentServer.set(true);
                        currentServer.set(data);
                        observerNetworkChangedEvent.call();
                        if (type.equals("DEVICE_TYPE_LSP_CLOUD")) {
                            saveDataCenter(data.getId());
                        }
                        _serverLoaded.call();
                    }
                } else {
                    FileLogger.verbose(TAG, "No recent server");
                    hasRecentServer.set(false);
                }
            }
        });
    }

    /**
     * Sends premise credentials with a fixed premise device type. A successful response with a
     * body gives SUCCESS. A successful empty body or a 401 gives FAILURE. Every other status, and
     * every request failure, goes through handleError.
     */
    void loginPremise(String deviceId, String address, String username,
                      String password, String domain) {
        try {
            // If normalizing fails, the caller's address is sent unchanged.
            address = AddressUtils.normalize(address, false, -1).toString();
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Failed to resolved address");
        }
        Context context = getApplication().getApplicationContext();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceType", "DEVICE_TYPE_LSP_PREMISE");
        bundle.putString("address", address);
        bundle.putString("user", username);
        bundle.putString("password", password);
        bundle.putString("domain", domain);

        _serverRepo.login(context, bundle, new JsonCallback() {
            @Override
            public void onFailure(JsonElement errorResponse, Throwable error) {
                // The failure element is cast to ErrorResponse to read its code, as in the dialog
                // callback.
                ErrorResponse errorResp = (ErrorResponse) errorResponse;
                String code = errorResp.getCode();
                handleError(code);
            }

            @Override
            public void onResponse(Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement body = response.body();
                    if (body != null) {
                        _premiseLoginEvent.setValue("SUCCESS");
                    } else {
                        _premiseLoginEvent.setValue("FAILURE");
                    }
                } else {
                    // failed or errored
                    int respCode = response.code();
                    if (401 == respCode) {
                        _premiseLoginEvent.setValue("FAILURE");
                    } else {
                        handleError(String.valueOf(respCode));
                    }
                }
            }
        });
    }

    public boolean isBannerLoaded() {
        return isQueueBannerLoaded.get();
    }

    /**
     * Used for binding: the subtitle is hidden until a banner response has loaded.
     */
    public boolean hideBannerSubtitle() {
        return !isBannerLoaded();
    }

    public void onPrintAllClicked() {
        FileLogger.verbose(TAG, "print all info was clicked.");
        _printAllClicked.call();
    }

    ObservableEvent<Void> getViewJobsClickEvent() {
        return viewJobsClickEvent;
    }

    public void onServerUnreachable() {
        serverUnreachableErrorEvent.call();
    }

    public void onSessionExpired() {
        sessionExpiredErrorEvent.call();
    }

    public void onDeviceStatusUpdated() {
        updateSelectedDeviceStatusEvent.call();
    }

    public void onViewJobsClicked() {
        viewJobsClickEvent.call();
    }

    /**
     * Once the device is found, the repository entry for the found device and the old id's record
     * are dropped. The new id gets the data center, is logged out and unregistered, then becomes
     * currentServer and SUCCESS is posted. The caller's address is copied onto the found device.
     * Not found posts UNREACHABLE. Unlike loadRecentServer, this path does not fire _serverLoaded.
     */
    public void discoverCloudServer(Device device) {
        _devicesRepository.connectDevice(device, new DeviceRepository.DeviceCallback() {
            @Override
            public void onDevice(Device data) {
                data.setState(10);
                data.setAddress(device.getAddress());
                _devicesRepository.removeDevice(data);
                _devicesRepository.deleteDevice(device.getId());
                Context context = getApplication().getApplicationContext();
                _serverRepo.setDataCenter(context, data.getId(), DataCenterHelper.getDataCenter(_configRepository, getApplication()));
                DeviceHelper.logoutServer(_serverRepo, data.getId());
                DeviceHelper.unregisterDevice(_devicesRepository, data.getId());
                currentServer.set(data);
                cloudDiscoverEvent.setValue("SUCCESS");
            }

            @Override
            public void onNotFound() {
                cloudDiscoverEvent.setValue("UNREACHABLE");
            }
        });
    }

    public boolean isCloudSupported() {
        return EasySaasHelper.isEasySaasEnabled(_configRepository);
    }

    SingleLiveEvent<String> getCloudDiscoverEvent() {
        return cloudDiscoverEvent;
    }

    /**
     * Every observeX callback calls this navigator, so it must be set before any observed event is
     * delivered.
     */
    public void setNavigator(ServerNavigator navigator) {
        this._navigator = navigator;
    }

    public SingleLiveEvent<Void> getNoNetworkErrorEvent() {
        return noNetworkErrorEvent;
    }

    public void onNoNetworkError() {
        noNetworkErrorEvent.call();
    }

    public JobNotifier getJobsSource() {
        return _jobsRepository.getJobNotifier();
    }

    public void setQuickRelease(Boolean quickRelease) {
        isQuickRelease = quickRelease;
    }

    public SingleLiveEvent<Void> getNetworkChangedEvent() {
        return observerNetworkChangedEvent;
    }

    public void showLoading() {
        isLoading.set(true);
    }

    public SingleLiveEvent<String> getPremiseLoginEvent() {
        return _premiseLoginEvent;
    }

    ObservableEvent<Void> getPrintAllClicked() {
        return _printAllClicked;
    }

    public SingleLiveEvent<Void> getProceedLoginCheckingEvent() {
        return _proceedLoginCheckingEvent;
    }

    public SingleLiveEvent<Void> getProceedLogoutEvent() {
        return _proceedLogoutEvent;
    }

    public Boolean getQuickRelease() {
        return isQuickRelease;
    }

    public String getRecentUserId() {
        return _recentUserId;
    }

    public ObservableEvent<Device> getServerDeviceDiscoverEvent() {
        return serverDeviceDiscoverEvent;
    }

    public SingleLiveEvent<Void> getServerUnreachableErrorEvent() {
        return serverUnreachableErrorEvent;
    }

    public SingleLiveEvent<Void> getSessionExpiredErrorEvent() {
        return sessionExpiredErrorEvent;
    }

    public SingleLiveEvent<Void> getUpdateSelectedDeviceStatusEvent() {
        return updateSelectedDeviceStatusEvent;
    }

    public List<User> getUserList() {
        return _userList;
    }

    public void hideLoading() {
        isLoading.set(false);
    }

    /**
     * Reloads the recent server, and with it the banner counts, when an "LSP_PRINT" job reports
     * the one status this check looks for.
     */
    public void observePrintResult(LifecycleOwner owner, final Context context) {
        getJobsSource().observe(owner, new Observer<DeviceEvent>() {
            @Override
            public void onChanged(DeviceEvent deviceEvent) {
                if (deviceEvent != null) {
                    Job job = deviceEvent.getJob();
                    String type = job.getType();
                    int status = job.getStatus();
                    if (type.equals("LSP_PRINT") && 3005 == status) {
                        loadRecentServer();
                    }
                }
            }
        });
    }

    public void observeQueueDialog(LifecycleOwner owner, final Context context) {
        _queueDialogLoaded.observe(owner, new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> users) {
                _navigator.onListReceived(users);
            }
        });
    }

    /**
     * The queue view opens through onEvent, and the network-error view through
     * onNetworkUnavailable, whichever of the two ObservableEvent invokes.
     */
    public void observeServerInfoClicks(LifecycleOwner owner, final Context context) {
        _serverInfoClicked.observe(owner, context, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onNetworkUnavailable(Void content) {
                _navigator.showNetworkError();
            }

            @Override
            public void onEvent(Void content) {
                _navigator.showQueue();
            }
        });
    }

    /**
     * A newly loaded server is passed to the navigator as a network change.
     */
    public void observeServerLoaded(LifecycleOwner owner, final Context context) {
        _serverLoaded.observe(owner, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                _navigator.onNetworkChange();
            }
        });
    }

    public void observeTokenExpired(LifecycleOwner owner, final Context context) {
        _tokenExpiredEvent.observe(owner, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                _navigator.onStarted();
            }
        });
    }

    /**
     * Opening other queues follows the same split between onEvent and onNetworkUnavailable as
     * server-info clicks.
     */
    public void observeViewOtherQueues(LifecycleOwner owner, final Context context) {
        _viewOtherQueuesEvent.observe(owner, context, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void content) {
                _navigator.onSuccess();
            }

            @Override
            public void onNetworkUnavailable(Void content) {
                _navigator.showNetworkError();
            }
        });
    }
}
