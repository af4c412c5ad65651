/*
 * Drives a print-queue screen by chaining asynchronous server calls: fetchDevices picks the most
 * recent device, fetchUserInfo loads the delegated users and quotas from it, and fetchDocuments
 * loads the selected user's documents into a per-user map that the list reads. UI_ACTION is set
 * before each chain starts, and the callbacks read it to decide whether to stop after user info
 * (queue dialog) or go on to documents and then reset the UI. The shared isServerCallOngoing flag
 * makes new requests no-ops while one is running, and onRequestFinished clears it. Responses and
 * request bundles differ between "DEVICE_TYPE_LSP_PREMISE" and "DEVICE_TYPE_LSP_CLOUD" servers.
 * Cloud servers are addressed by a user identity id that is looked up in the loaded delegator
 * list. Errors, strict-time policy results and user clicks reach the view as one-shot
 * SingleLiveEvent or ObservableEvent signals.
 */
package app.queue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ServerRepository;
import app.adapter.ListItem;
import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.log.FileLogger;
import app.print.Delegators;
import app.print.Document;
import app.print.Quotas;
import app.print.User;
import app.print.UserDocuments;
import app.print.UserInfo;
import event.ObservableEvent;
import event.SingleLiveEvent;
import print.api.model.StrictTimeCode;
import print.api.model.StrictTimeCodeData;
import print.jobs.UserDocumentsV3;
import print.jobs.UserInfoV3;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueueViewModel extends AndroidViewModel {

    /**
     * Values for UI_ACTION. With REFRESH or UPDATE_DOCUMENTS, a user info response goes on to
     * fetch documents, and onRequestFinished resets the UI state. With UPDATE_QUEUES, the chain
     * stops after user info and publishes the user list.
     */
    private static final int ACTION_UPDATE_SERVERS = 1;
    private static final int ACTION_REFRESH = 2;
    private static final int ACTION_UPDATE_QUEUES = 3;
    private static final int ACTION_UPDATE_DOCUMENTS = 4;
    /**
     * Config key whose value is written as Boolean.toString by setQuickReleaseInfoHidden and read
     * back with Boolean.parseBoolean.
     */
    private static final String SHOULD_HIDE_QUICK_RELEASE_INFO = "should-hide-quick-release-info";
    private static final String TAG = "QueueViewModel";

    /**
     * One-shot signals the view observes; the Void ones are fired with trigger and the typed ones
     * with setValue.
     */
    private final SingleLiveEvent<Void> noNetworkErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> serverUnreachableErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> sessionExpiredErrorEvent = new SingleLiveEvent<>();
    private final ObservableEvent<Void> _onToggleRefreshEvent = new ObservableEvent<>();
    private final SingleLiveEvent<Void> _onClickSelectAll = new SingleLiveEvent<>();
    private final ObservableEvent<Void> onClickQueueListEvent = new ObservableEvent<>();
    private final SingleLiveEvent<Void> _onUpdateUi = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> _onCheckDocument = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<User>> _queueLoaded = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> _onQuotasLoaded = new SingleLiveEvent<>();
    private final SingleLiveEvent<DocumentItem> selectedDocumentItem = new SingleLiveEvent<>();
    private final SingleLiveEvent<StrictTimeCode> _onStrictTimePolicyLoaded = new SingleLiveEvent<>();
    private final SingleLiveEvent<StrictTimeCodeData> _getStrictTimeCodeStartEndTime = new SingleLiveEvent<>();
    private final SingleLiveEvent<StrictTimeCodeData> _getStrictTimeCodeDayStartEndTime = new SingleLiveEvent<>();
    private final SingleLiveEvent<StrictTimeCodeData> _getStrictTimeCodeMinutesLeft = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> _strictTimeCodeApiNotImplemented = new SingleLiveEvent<>();

    /**
     * Set only by devicesCallback to the first device returned; fetchUserInfo and fetchDocuments
     * do nothing while it is null.
     */
    public final ObservableField<Device> selectedServer = new ObservableField<>();
    public final ObservableField<Integer> documentCount = new ObservableField<>();

    private final ObservableField<String> loggedInUser = new ObservableField<>();

    /**
     * User id of the queue whose documents are shown; documentsResponseCallback keeps only
     * documents whose user id equals this value, and cloud lookups fall back to loggedInUser when
     * it is null.
     */
    final ObservableField<String> selectedUserId = new ObservableField<>();
    final ObservableField<String> selectedUserIdentityId = new ObservableField<>();
    final ObservableField<String> documentCountText = new ObservableField<>();

    private final ObservableEvent<Void> onClickDeleteEvent = new ObservableEvent<>();
    private final ObservableEvent<Integer> onSwipeDeleteEvent = new ObservableEvent<>();
    private final ObservableEvent<Integer> onSwipePrintEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> onClickPrintEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> onClickRefreshEvent = new ObservableEvent<>();

    public final ObservableBoolean isBusy = new ObservableBoolean();
    public final ObservableBoolean isQuickReleaseAllowed = new ObservableBoolean();
    public final ObservableInt usedQuotaSnapshot = new ObservableInt();
    public final ObservableBoolean hasQuota = new ObservableBoolean();
    final ObservableInt quotaLimit = new ObservableInt();
    final ObservableInt quotaPending = new ObservableInt();
    final ObservableInt quotaMax = new ObservableInt();
    final ObservableInt quotaReserved = new ObservableInt();
    final ObservableInt quotaStatus = new ObservableInt();

    private final ObservableInt usedQuota = new ObservableInt();
    public final ObservableField<String> selectedPosition = new ObservableField<>();

    /**
     * Keyed by user id and cleared on every documents response, so it holds at most the selected
     * user's list at a time.
     */
    private HashMap<String, ArrayList<DocumentItem>> _documentMap = new HashMap<>();
    /**
     * Delegated users from the last successful user info response; getUserIdentityId searches this
     * list.
     */
    private List<User> _userList;
    private final ServerRepository _serverRepository;
    private final ConfigRepository _configRepository;
    /**
     * Compared as a string because HTTP status codes reach handleError through String.valueOf; it
     * must stay a constant-initialized final field to be usable as a switch case label there.
     */
    final String unauthorizedCode = "401";
    /**
     * keeps track of the total number of deleted documents when delete rest calls were made
     */
    private int deleteDocumentTotal;
    /**
     * Written by refreshQueue, loadQueueList and selectUser before a chain starts and read when
     * responses arrive, so starting another action while a call is in flight changes how that
     * earlier response is handled.
     */
    private int UI_ACTION = 0;
    private AppCompatActivity _activity;
    /**
     * True from refreshQueue or selectUser until resetUiState clears it and dispatches the toggle
     * event.
     */
    private boolean _isRefreshingQueue = false;
    private boolean _isSelectAll = true;
    /**
     * Guard for all fetch methods: set before a request is sent and cleared by onRequestFinished
     * or the strict-time callback; calls with allowRecall false are skipped while it is true.
     */
    private boolean isServerCallOngoing = false;
    /**
     * Captured from selectedServer in fetchUserInfo; fetchDocuments branches on the type, and
     * deleteDocuments builds its bundle from all three, so user info must have been fetched first.
     */
    private String _recentServerAddress;
    private String _recentServerId;
    private String _recentServerType;
    /**
     * Used to look up devices by name, as the "deviceId" of the user info request, and to read the
     * stored cloud user id and identity id.
     */
    private String _deviceId;
    private String _deviceName;
    private final DevicesRepository _devicesRepository;
    private boolean isQuickRelease = false;

    /**
     * Parses user info, applies quotas, stores the delegator list and then either chains into the
     * documents fetch or publishes the queue list, depending on UI_ACTION.
     */
    private JsonCallback userInfoResponseCallback = new JsonCallback() {
        @Override
        public void onFailure(JsonElement errorBody, Throwable t) {
            FileLogger.verbose(TAG, "rest call getUserInfo failed.");
            clearDocumentsForUser();
            onRequestFinished();
            ErrorResponse error = (ErrorResponse) errorBody;
            handleError(error.getCode());
        }

        @Override
        public void onResponse(Response<JsonElement> response) {
            Type deviceReseponseType;
            UserInfo userInfoResponse = null;
            FileLogger.verbose(TAG, "userInfoResponseCallback callback");

            if (response.isSuccessful()) {
                JsonElement responseBody = response.body();
                if (responseBody != null) {
                    Gson jsonMapper = new Gson();
                    // Premise responses carry the logged-in user id themselves; cloud responses
                    // are converted with ids held by the server repository for this device.
                    if (_recentServerType.equals("DEVICE_TYPE_LSP_PREMISE")) {
                        deviceReseponseType = new TypeToken<UserInfo>() {
                        }.getType();
                        userInfoResponse = jsonMapper.fromJson(responseBody, deviceReseponseType);
                        loggedInUser.set(userInfoResponse.getUserId());
                    } else if (_recentServerType.equals("DEVICE_TYPE_LSP_CLOUD")) {
                        deviceReseponseType = new TypeToken<UserInfoV3>() {
                        }.getType();
                        UserInfoV3 cloudUserInfoResponse = jsonMapper.fromJson(responseBody, deviceReseponseType);
                        String cloudUserId = _serverRepository.getUserId(getApplication().getApplicationContext(), _deviceId);
                        String cloudKey = _serverRepository.getUserIdentityId(getApplication().getApplicationContext(), _deviceId);
                        loggedInUser.set(cloudUserId);
                        // While loading the queue dialog, the conversion uses the stored cloud
                        // credentials so the delegator list belongs to the signed-in user;
                        // otherwise it is built for the currently selected queue's ids.
                        if (ACTION_UPDATE_QUEUES == UI_ACTION) {
                            //always use cloudUserId and cloudKey for actual cloud user
                            userInfoResponse = cloudUserInfoResponse.toUserInfoResponse(cloudUserId, cloudKey);
                        } else {
                            userInfoResponse = cloudUserInfoResponse.toUserInfoResponse(selectedUserId.get(), selectedUserIdentityId.get());
                        }
                    }
                    // Quotas are optional in the response; when they are absent, the previous
                    // quota fields keep their values.
                    if (userInfoResponse.getQuotas() != null) {
                        applyQuota(userInfoResponse.getQuotas());
                    }
                    Delegators delegators = userInfoResponse.getDelegators();
                    _userList = delegators.getUsers();
                    // For REFRESH and UPDATE_DOCUMENTS, allowRecall is true because the busy flag
                    // is still set by this chain's own user info call.
                    switch (UI_ACTION) {
                        case ACTION_UPDATE_DOCUMENTS:
                        case ACTION_REFRESH:
                            fetchDocuments(true);
                            break;
                        case ACTION_UPDATE_QUEUES:
                            _queueLoaded.setValue(_userList);
                            onRequestFinished();
                            break;
                    }
                }
            } else {
                // A non-success status ends the chain and is mapped by handleError, where 401
                // fires the session-expired event.
                onRequestFinished();
                handleError(String.valueOf(response.code()));
            }
        }
    };

    /**
     * Turns a documents response into DocumentItems for the selected user, sets the document
     * counts and the quick-release flag, then always ends the request.
     */
    private JsonCallback documentsResponseCallback = new JsonCallback() {
        @Override
        public void onFailure(JsonElement errorBody, Throwable t) {
            FileLogger.verbose(TAG, "rest call getDocuments failed.");
            onRequestFinished();
            ErrorResponse error = (ErrorResponse) errorBody;
            handleError(error.getCode());
        }

        @Override
        public void onResponse(Response<JsonElement> response) {
            ArrayList<DocumentItem> itemList;
            String userId;
            Gson jsonMapper;
            UserDocumentsV3 cloudUserDocsResponse;
            UserDocuments premiseUserDocsResponse;
            Type deviceReseponseType;
            DocumentItem documentItem;
            List<Document> docList = null;
            int position = 0;

            if (response.isSuccessful()) {
                JsonElement responseBody = response.body();
                if (responseBody != null) {
                    // Starts from an empty list so that a body which parses to null still clears
                    // the map and sets the counts to zero.
                    docList = new ArrayList<>();
                    jsonMapper = new Gson();
                    if (_recentServerType.equals("DEVICE_TYPE_LSP_CLOUD")) {
                        deviceReseponseType = new TypeToken<UserDocumentsV3>() {
                        }.getType();
                        cloudUserDocsResponse = jsonMapper.fromJson(responseBody, deviceReseponseType);
                        if (cloudUserDocsResponse != null) {
                            // The cloud conversion needs a user id: the selected queue's, or the
                            // logged-in user's when no queue is selected.
                            userId = (selectedUserId.get() != null) ? selectedUserId.get() : loggedInUser.get();
                            docList = cloudUserDocsResponse.toUserDocumentsResponse(userId)
                                    .getEmbedded().getPrintdocs();
                        }
                    } else {
                        deviceReseponseType = new TypeToken<UserDocuments>() {
                        }.getType();
                        premiseUserDocsResponse = jsonMapper.fromJson(responseBody, deviceReseponseType);
                        if (premiseUserDocsResponse != null) {
                            docList = premiseUserDocsResponse.getEmbedded().getPrintdocs();
                        }
                    }
                    //reset documentMap before adding documents
                    _documentMap.clear();
                    if (docList != null) {
                        for (Document document : docList) {
                            // Documents belonging to other users in the response are dropped.
                            if (document.getUserId().equals(selectedUserId.get())) {
                                itemList = _documentMap.get(document.getUserId());
                                if (itemList == null) {
                                    itemList = new ArrayList<>();
                                }
                                // Zero-page documents are skipped without consuming a position, so
                                // positions run 0..n-1 and match list indexes, which
                                // getDocumentIdAt relies on.
                                if (document.getNumPages() > 0) {
                                    documentItem = new DocumentItem();
                                    documentItem.setDocument(document);
                                    documentItem.setPosition(position++);
                                    if (document.getLatebindOptions() != null) {
                                        boolean hasLatebindPolicy = document.getLatebindOptions().supportsColorOrDuplex();
                                        documentItem.setHasPolicy(hasLatebindPolicy);
                                        // Latches to true: once any document's latebind options
                                        // support color or duplex, later documents cannot clear
                                        // it; only refreshQueue resets it to false.
                                        if (!isQuickReleaseAllowed.get()) {
                                            setQuickReleaseAllowed(hasLatebindPolicy);
                                        }
                                    }
                                    itemList.add(documentItem);
                                    _documentMap.put(document.getUserId(), itemList);
                                }
                            }
                        }
                        // The text counts the kept documents, while documentCount counts the whole
                        // response. Example: five documents, three for the selected user and one
                        // of those with zero pages, give text "2" and count 5.
                        documentCountText.set(position + "");
                        documentCount.set(docList.size());
                    }
                }
            } else {
                int code = response.code();
                FileLogger.verbose(TAG, "Response is NOT successful. Error code: " + code);
                handleError(String.valueOf(code));
            }
            // Runs on both success and error statuses, so the busy flag is released and the UI
            // reset in either case.
            onRequestFinished();
        }
    };

    /**
     * Publishes the strict-time policy. A non-success status is taken to mean the endpoint lacks
     * this API and signals the caller to go on releasing. It clears the busy flag directly instead
     * of through onRequestFinished, so no UI reset happens.
     */
    private JsonCallback strictTimeResponseCallback = new JsonCallback() {
        @Override
        public void onFailure(JsonElement errorBody, Throwable t) {
            FileLogger.verbose(TAG, "rest call getStrictTimePolicy failed.");
            onRequestFinished();
            ErrorResponse error = (ErrorResponse) errorBody;
            handleError(error.getCode());
        }

        @Override
        public void onResponse(Response<JsonElement> response) {
            if (response.isSuccessful()) {
                JsonElement responseBody = response.body();
                if (responseBody != null) {
                    Gson jsonMapper = new Gson();
                    Type strictTimeResponseType = new TypeToken<StrictTimeCode>() {
                    }.getType();
                    StrictTimeCode strictTimeCodeResponse = jsonMapper.fromJson(responseBody, strictTimeResponseType);
                    FileLogger.verbose(TAG, "strictTimeCode: " + strictTimeCodeResponse.getData().getStrictTimeCode());
                    FileLogger.verbose(TAG, "isAllowed: " + strictTimeCodeResponse.getData().isAllowed());
                    FileLogger.verbose(TAG, "serverTime: " + strictTimeCodeResponse.getData().getServerTime());
                    _onStrictTimePolicyLoaded.setValue(strictTimeCodeResponse);
                    isServerCallOngoing = false;
                }
            } else {
                FileLogger.verbose(TAG, "Endpoint does not implement strictTimeCode API call. Proceed to print release");
                _strictTimeCodeApiNotImplemented.setValue(true);
                isServerCallOngoing = false;
            }
        }
    };

    /**
     * Counts start at zero. Quick release is read from the "quick-print-release" setting through
     * Boolean.valueOf, so any value other than a case-insensitive "true", including null, gives
     * false.
     */
    public QueueViewModel(Application application, ServerRepository serverRepository,
                          DevicesRepository devicesRepository, ConfigRepository configRepository) {
        super(application);
        _serverRepository = serverRepository;
        _devicesRepository = devicesRepository;
        _configRepository = configRepository;
        documentCountText.set("" + 0);
        documentCount.set(0);
        setQuickRelease(Boolean.valueOf(_configRepository.getConfigSetting("quick-print-release")));
    }

    /**
     * True when a non-empty access token is stored for the device; TextUtils.isEmpty treats null
     * as empty.
     */
    private boolean isServerConfigured(Context context, String deviceId) {
        return !TextUtils.isEmpty(_serverRepository.getAccessToken(context, deviceId));
    }

    /**
     * Safe while loggedInUser is unset, but userId itself must not be null.
     */
    private boolean isLoggedInUser(String userId) {
        return (loggedInUser.get() != null) && userId.equals(loggedInUser.get());
    }

    /**
     * allowRecall bypasses the busy flag for chained calls. Cloud requests send the identity id of
     * the selected user, or of the logged-in user; premise requests send the logged-in user under
     * "user".
     */
    private void fetchDocuments(boolean allowRecall) {
        if (!isServerCallOngoing || allowRecall) {
            Device recentServer = selectedServer.get();
            if (recentServer != null) {
                isServerCallOngoing = true;
                FileLogger.verbose(TAG, "server is available");
                String userIdentityId;
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", recentServer.getId());
                bundle.putString("address", recentServer.getAddress());
                bundle.putString("deviceType", recentServer.getType());
                if (_recentServerType.equals("DEVICE_TYPE_LSP_CLOUD")) {
                    // use the selected queue's user, falling back to the logged in user
                    userIdentityId = (selectedUserId.get() != null) ? getUserIdentityId(selectedUserId.get()) : getUserIdentityId(loggedInUser.get());
                    bundle.putString("userIdentityId", userIdentityId);
                } else {
                    bundle.putString("user", loggedInUser.get());
                }
                FileLogger.verbose(TAG, "executing getDocuments...");
                _serverRepository.getDocuments(getApplication().getApplicationContext(), bundle, documentsResponseCallback);
            } else {
                FileLogger.verbose(TAG, "recent server is null");
            }
        }
    }

    /**
     * There is no allowRecall, so a request made while another call runs is dropped silently; a
     * null bundle comes from a null device.
     */
    private void fetchStrictTimePolicy(Bundle bundle) {
        if (!isServerCallOngoing) {
            if (bundle != null) {
                isServerCallOngoing = true;
                FileLogger.verbose(TAG, "executing getStricTimePolicy...");
                _serverRepository.getStrictTimePolicy(getApplication().getApplicationContext(), bundle, strictTimeResponseCallback);
            } else {
                FileLogger.verbose(TAG, "recent server is null");
            }
        }
    }

    /**
     * Sets the busy flag, records the server's address, id and type for later calls, and requests
     * user info. With isQueueDialogOpen true, no userIdentityId is sent, so the server answers for
     * the credential's own user. Without a stored token, it ends the request and sends nothing.
     */
    private void fetchUserInfo(boolean allowRecall, boolean isQueueDialogOpen) {
        if (!isServerCallOngoing || allowRecall) {
            Device recentServer = selectedServer.get();
            if (recentServer != null) {
                isServerCallOngoing = true;
                FileLogger.verbose(TAG, "server is available");
                _recentServerAddress = recentServer.getAddress();
                _recentServerId = recentServer.getId();
                _recentServerType = recentServer.getType();
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", _deviceId);
                bundle.putString("address", _recentServerAddress);
                bundle.putString("deviceType", _recentServerType);
                if (_recentServerType.equals("DEVICE_TYPE_LSP_CLOUD")) {
                    // when not loading the queue dialog, request the selected queue's user
                    if (!isQueueDialogOpen)
                        bundle.putString("userIdentityId",
                                selectedUserIdentityId.get());
                }
                FileLogger.verbose(TAG, "executing getUserInfo...");
                // The token check uses the activity given to setActivity as its context.
                if (isServerConfigured(_activity, recentServer.getId()))
                    _serverRepository.getUserInfo(getApplication().getApplicationContext(), bundle, userInfoResponseCallback);
                else
                    onRequestFinished();
            } else {
                FileLogger.verbose(TAG, "recent server is null");
            }
        }
    }

    /**
     * Only refresh and document-update actions reset the UI, so a queue-dialog load leaves the
     * refresh indicator alone; the busy flag is cleared for every action.
     */
    private void onRequestFinished() {
        switch (UI_ACTION) {
            case ACTION_REFRESH:
            case ACTION_UPDATE_DOCUMENTS:
                resetUiState();
                break;
        }
        isServerCallOngoing = false;
    }

    /**
     * Copies quota values into the observable fields, with the color quota going to quotaLimit,
     * the remaining color quota to quotaPending, the total to quotaMax and the remaining total to
     * quotaReserved. The double values are truncated by the int casts. quotaStatus starts from a
     * per-type constant and is overridden to 1 when color is allowed but none remains, then to 2
     * when the whole quota is used; 2 wins because it is checked last. Example: total 100 with 0
     * remaining gives used 100 and status 2.
     */
    private void applyQuota(Quotas quotas) {
        if (_recentServerType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            quotaStatus.set(SelectionConstants.selectedCount);
        } else if (_recentServerType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            quotaStatus.set(SelectionConstants.selectedIndex);
        }
        setHasQuota(quotas.isQuotaEnabled());

        if (hasQuota.get()) {
            int colorQuota = (int) quotas.getColorQuota();
            int remainingColorQuota = (int) quotas.getRemainingColorQuota();
            int totalQuota = (int) quotas.getTotalQuota();
            int remainingTotalQuota = (int) quotas.getRemainingTotalQuota();

            setQuotaLimit(colorQuota);
            setQuotaPending(remainingColorQuota);
            setQuotaMax(totalQuota);
            setQuotaReserved(remainingTotalQuota);
            setUsedQuota(quotaMax.get() - quotaReserved.get());

            // color printing is allowed but no color quota remains
            if (quotas.getAllowColor() && quotaPending.get() == 0) {
                quotaStatus.set(1);
            }

            // the whole quota is used up
            if (usedQuota.get() == quotaMax.get()) {
                quotaStatus.set(2);
            }
        }
    }

    private void setQuotaLimit(int limit) {
        FileLogger.verbose(TAG, "");
        quotaLimit.set(limit);
    }

    /**
     * Order matters: observers of the toggle event read _isRefreshingQueue, so it is cleared
     * before the dispatch.
     */
    private void resetUiState() {
        _onUpdateUi.trigger();
        _isRefreshingQueue = false;
        _onToggleRefreshEvent.dispatch();
        _onQuotasLoaded.trigger();
    }

    /**
     * Returns null for a null device, which fetchStrictTimePolicy then treats as no server; the
     * user value goes under the key that matches the device type.
     */
    private Bundle buildDeviceBundle(Device device, String userId) {
        if (device == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", device.getId());
        bundle.putString("address", device.getAddress());
        bundle.putString("deviceType", device.getType());
        //key could be either userIdentityId or user
        String key = getUserIdentityKey(device);
        bundle.putString(key, userId);
        return bundle;
    }


    private void setQuickReleaseAllowed(boolean isAllowed) {
        FileLogger.verbose(TAG, "");
        isQuickReleaseAllowed.set(isAllowed);
    }

    private void setHasQuota(boolean isEnabled) {
        FileLogger.verbose(TAG, "");
        hasQuota.set(isEnabled);
    }

    private void setUsedQuotaSnapshot(int quota) {
        FileLogger.verbose(TAG, "");
        usedQuotaSnapshot.set(quota);
    }

    private void setQuotaMax(int max) {
        FileLogger.verbose(TAG, "");
        quotaMax.set(max);
    }

    private void setUsedQuota(int quota) {
        FileLogger.verbose(TAG, "");
        usedQuota.set(quota);
    }

    /**
     * The logged-in user's queue is shown under the localized my-jobs label, and other queues by
     * their user id.
     */
    private String resolveUserName(String userId) {
        String myJobs = getApplication().getResources().getString(StringIds2.my_jobs);
        return isLoggedInUser(userId) ? myJobs : userId;
    }

    /**
     * Respects the busy flag, so this is a no-op while another call is running.
     */
    void loadQueueList() {
        FileLogger.verbose(TAG, "loading queues into dialog...");
        UI_ACTION = ACTION_UPDATE_QUEUES; // to identify what to update on the UI
        // fetch loggedInUser and userLists for queue
        fetchUserInfo(false, true);
    }

    /**
     * Queue list clicks are ignored while a server call is in flight.
     */
    public void onClickQueueList() {
        if (!isServerCallOngoing) {
            onClickQueueListEvent.dispatch();
        }
    }

    /**
     * Casting to float before dividing keeps fractions, so used 2 of 3 gives 66.67. Example: used
     * 80 of 100 returns 1, 95 returns 2 and 50 returns 3. With quotaMax 0, used 0 gives NaN and
     * returns 3, while any positive used gives Infinity and returns 2.
     */
    int getQuotaLevel() {
        // calculate quota level
        float usedQuotaLevel = (float) usedQuota.get() / quotaMax.get() * 100;
        setUsedQuotaSnapshot(usedQuota.get());

        if (usedQuotaLevel >= 90) {
            return 2;
        } else if (usedQuotaLevel >= 75) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Sets the busy flag before the asynchronous lookup so that devicesCallback can chain on with
     * allowRecall.
     */
    public void fetchDevices(boolean allowRecall) {
        if (!isServerCallOngoing || allowRecall) {
            isServerCallOngoing = true;
            _devicesRepository.getDevicesByName(_deviceId, devicesCallback);
        }
    }

    /**
     * Treats the first device in the list as the most recently used one and continues the chain
     * with user info; onEmpty ends the request instead.
     */
    private DeviceRepository.DeviceListCallback devicesCallback = new DeviceRepository.DeviceListCallback() {
        @Override
        public void onDevices(List<Device> devices) {
            Device recentUsedDevice = devices.get(0);
            selectedServer.set(recentUsedDevice);
            fetchUserInfo(true, false);
        }

        @Override
        public void onEmpty() {
            FileLogger.verbose(TAG, "rest call devicesCallback failed.");
            onRequestFinished();
        }
    };

    /**
     * The device must not be null, since its type is read before buildDeviceBundle's null check.
     * Cloud devices get the identity id of the selected or logged-in user; other devices get the
     * logged-in user id.
     */
    public void requestStrictTimePolicy(Device device) {
        //start the fetch with Strict Time Policy API call
        Bundle deviceBundle = buildDeviceBundle(device, (device.getType().equals("DEVICE_TYPE_LSP_CLOUD") ? selectedUserId.get() != null ? getUserIdentityId(selectedUserId.get()) : getUserIdentityId(loggedInUser.get()) : loggedInUser.get()));
        fetchStrictTimePolicy(deviceBundle);
    }

    /**
     * The caller supplies the user value in the form the device type expects: an identity id for
     * cloud, a user id otherwise.
     */
    public void requestStrictTimePolicyWithUser(Device recentServer, String user) {
        //start the fetch with Strict Time Policy API call
        Bundle deviceBundle = buildDeviceBundle(recentServer, user);
        fetchStrictTimePolicy(deviceBundle);
    }

    /**
     * Codes come either from ErrorResponse or from HTTP statuses passed as strings; any other code
     * is ignored. Only "retrofit_api_failure" also clears the selected user's documents and ends
     * the request.
     */
    public void handleError(String error_code) {
        switch (error_code) {
            case "missing_argument":
            case "invalid_resource_owner":
            case unauthorizedCode:
                notifySessionExpired();
                break;
            case "retrofit_api_failure":
                clearDocumentsForUser();
                onRequestFinished();
                notifyServerUnreachable();
                break;
            case "no_network":
                notifyNoNetwork();
                break;
        }
    }

    /**
     * Builds the request from the server recorded by the last fetchUserInfo and reports through
     * callback whether the server accepted the delete; error codes are also passed to handleError.
     * It does not touch the busy flag or the document map.
     */
    void deleteDocuments(ArrayList<String> idList, DeleteCallback callback) {
        Application application = getApplication();
        String userIdentityId;
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", _recentServerId);
        bundle.putString("address", _recentServerAddress);
        bundle.putString("deviceType", _recentServerType);
        if (_recentServerType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            userIdentityId = (selectedUserId.get() != null) ? getUserIdentityId(selectedUserId.get()) : getUserIdentityId(loggedInUser.get());
            bundle.putString("userIdentityId", userIdentityId);
        }
        // Asks the repository to space out consecutive calls by 1500 before sending the delete.
        _serverRepository.setDelayForConsecutiveCalls(1500);
        _serverRepository.deleteDocuments(application, bundle, idList, new JsonCallback() {
            @Override
            public void onFailure(JsonElement errorBody, Throwable t) {
                FileLogger.verbose(TAG, "delete documents is NOT successful.");
                callback.onResult(false);
                ErrorResponse error = (ErrorResponse) errorBody;
                handleError(error.getCode());
            }

            @Override
            public void onResponse(Response<JsonElement> response) {
                FileLogger.verbose(TAG, "delete documents is successful.");
                if (response.isSuccessful()) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                    handleError(String.valueOf(response.code()));
                }
            }
        });
    }

    /**
     * Wraps the id of the selected user's document at this list position in a one-element list,
     * the form deleteDocuments takes; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> getDocumentIdAt(int position) {
        ArrayList<String> idList = new ArrayList<>();
        ArrayList<DocumentItem> documentItems = getDocumentsForCurrentUser();
        DocumentItem documentItem = documentItems.get(position);
        idList.add(documentItem.getDocument().getId());
        return idList;
    }

    void setSelectedPosition(int position) {
        FileLogger.verbose(TAG, "");
        selectedPosition.set(position + "");
    }

    /**
     * Never returns null, so callers can iterate even before any documents have been loaded.
     */
    ArrayList<DocumentItem> getDocumentsForCurrentUser() {
        ArrayList<DocumentItem> documentItems = _documentMap.get(selectedUserId.get());
        if (documentItems == null) {
            documentItems = new ArrayList<>();
        }
        return documentItems;
    }

    /**
     * Collect the JSON of every checked document
     *
     * @param documentItems the documentList from which a checked document would be selected
     * @return the JSON strings of the checked documents
     */
    ArrayList<String> collectSelectedDocumentJson(ArrayList<DocumentItem> documentItems) {
        // Keeps the order of the input list and serializes each checked document's Document with
        // Gson.
        ArrayList<String> jsonList = new ArrayList<>();
        Gson jsonMapper = new Gson();
        for (DocumentItem item : documentItems) {
            if (item.isChecked()) {
                jsonList.add(jsonMapper.toJson(item.getDocument()));
            }
        }
        return jsonList;
    }

    void setBusy(boolean isBusy) {
        FileLogger.verbose(TAG, "");
        this.isBusy.set(isBusy);
    }

    /**
     * refresh the queue by calling getDocuments API endpoint
     * <p>
     * get the recent server and the loggedInUser
     * then proceed to make the getDocuments call
     */
    public void refreshQueue() {
        // Cleared first so that the coming documents response decides quick release afresh. If
        // another call is running, fetchDevices does nothing, but because UI_ACTION is now
        // REFRESH, that call's onRequestFinished still resets the refresh state.
        setQuickReleaseAllowed(false);

        UI_ACTION = ACTION_REFRESH; // to identify what to update on the UI
        _isRefreshingQueue = true;
        _onToggleRefreshEvent.dispatch();

        fetchDevices(false);
    }

    /**
     * A null list gives an empty result; each item pairs a display name from resolveUserName with
     * the user's job count.
     */
    ArrayList<ListItem> buildUserItems(List<User> userList) {
        ArrayList<ListItem> userItems = new ArrayList<>();
        if (userList != null) {
            int userListSize = userList.size();
            for (int i = 0; i < userListSize; i++) {
                User user = userList.get(i);
                String username = resolveUserName(user.getUserId());
                userItems.add(new ListItem(username, user.getJobCount()));
            }
        }
        return userItems;
    }

    /**
     * When release is allowed, code 0 runs callback, and code 3 with at most 60 minutes left fires
     * the minutes-left event; any other allowed case does nothing. When it is not allowed, code 1
     * or no next schedule fires the start/end event, otherwise the day start/end event. Example:
     * not allowed, code 2 and nextSchedule false fires start/end, because that test comes first.
     */
    public void checkStrictTime(StrictTimeCode strictTimeCode, Runnable callback) {
        StrictTimeCodeData strictTimeCodeData = strictTimeCode.getData();

        Integer strictTime = strictTimeCodeData.getStrictTimeCode();
        Boolean isAllowed;
        Boolean nextScheduleAE;
        Integer remainingMinutes;

        isAllowed = strictTimeCodeData.isAllowed();
        nextScheduleAE = strictTimeCodeData.isNextSchedule();
        remainingMinutes = strictTimeCodeData.getRemainingMinutes();

        FileLogger.verbose(TAG, "strictTimeCode: " + strictTime.toString());
        if (isAllowed) {
            if (strictTime == 0) {
                callback.run();
            } else if (strictTime == 3 && remainingMinutes <= 60) {
                _getStrictTimeCodeMinutesLeft.setValue(strictTimeCodeData);
            }
        } else if (strictTime == 1 || !nextScheduleAE) {
            _getStrictTimeCodeStartEndTime.setValue(strictTimeCodeData);
        } else if (strictTime == 2 || nextScheduleAE) {
            _getStrictTimeCodeDayStartEndTime.setValue(strictTimeCodeData);
        }
    }

    /**
     * The ids are set before the fetch so the callbacks build the cloud response and filter
     * documents for this user; the fetch is skipped if another call is running.
     */
    void selectUser(User user) {
        UI_ACTION = ACTION_UPDATE_DOCUMENTS;
        selectedUserId.set(user.getUserId());              // set the queue's user id
        documentCountText.set(user.getJobCount());         // update document count
        selectedUserIdentityId.set(getUserIdentityId(user.getUserId()));
        _isRefreshingQueue = true;
        _onToggleRefreshEvent.dispatch();
        fetchUserInfo(false, false);
    }

    /**
     * Linear search of the loaded user list; returns the enterprise id of the first user with this
     * id, or null when none matches. Requires a loaded list and a non-null userId.
     */
    public String getUserIdentityId(String userId) {
        List<User> userList = getUserList();
        for (User user : userList) {
            if (userId.equals(user.getUserId())) {
                return user.getEnterpriseId();
            }
        }
        return null;
    }

    private String getUserIdentityKey(Device device) {
        //key could be either userIdentityId or user
        return (device.getType().equals("DEVICE_TYPE_LSP_CLOUD")) ? "userIdentityId" : "user";
    }

    /**
     * Removes only the selected user's entry, so getDocumentsForCurrentUser then returns an empty
     * list.
     */
    private void clearDocumentsForUser() {
        _documentMap.remove(selectedUserId.get());
    }

    private void setQuotaPending(int quotaPending) {
        this.quotaPending.set(quotaPending);
    }

    private void setQuotaReserved(int quotaReserved) {
        this.quotaReserved.set(quotaReserved);
    }

    /**
     * Receives the outcome of deleteDocuments: true only for a successful HTTP response.
     */
    public interface DeleteCallback {
        void onResult(boolean isSuccessful);
    }

    List<User> getUserList() {
        return _userList;
    }

    /**
     * increments the number of deleted document total
     */
    void incrementDeleteDocumentTotal() {
        // Counts documents deleted across several delete calls; setDeleteDocumentTotal resets it.
        deleteDocumentTotal++;
    }

    boolean isRefreshingQueue() {
        return _isRefreshingQueue;
    }

    boolean isSelectAll() {
        return _isSelectAll;
    }

    public void notifyDeleteClicked() {
        onClickDeleteEvent.dispatch();
    }

    public void notifyPrintClicked() {
        onClickPrintEvent.dispatch();
    }

    public void notifyRefreshClicked() {
        onClickRefreshEvent.dispatch();
    }

    public void notifySelectAllClicked() {
        _onClickSelectAll.trigger();
    }

    public void notifyNoNetwork() {
        noNetworkErrorEvent.trigger();
    }

    public void notifyServerUnreachable() {
        serverUnreachableErrorEvent.trigger();
    }

    public void notifySessionExpired() {
        sessionExpiredErrorEvent.trigger();
    }

    public SingleLiveEvent<Boolean> getStrictTimeCodeApiNotImplemented() {
        return _strictTimeCodeApiNotImplemented;
    }

    /**
     * Swipe events carry the adapter position of the swiped row, which getDocumentIdAt can map to
     * a document id.
     */
    public void notifySwipeDelete(int adapterPosition) {
        onSwipeDeleteEvent.setValue(adapterPosition);
    }

    public void notifySwipePrint(int adapterPosition) {
        onSwipePrintEvent.setValue(adapterPosition);
    }

    /**
     * Must be set before any user info fetch, because the access-token check uses it as its
     * context.
     */
    public void setActivity(AppCompatActivity activity) {
        _activity = activity;
    }

    void setDeleteDocumentTotal(int deleteDocumentTotal) {
        this.deleteDocumentTotal = deleteDocumentTotal;
    }

    public void setDeviceId(String deviceId) {
        _deviceId = deviceId;
    }

    int getDeleteDocumentTotal() {
        return deleteDocumentTotal;
    }

    void setDeviceName(String deviceName) {
        _deviceName = deviceName;
    }

    public SingleLiveEvent<Void> getNoNetworkErrorEvent() {
        return noNetworkErrorEvent;
    }

    SingleLiveEvent<Void> getCheckDocumentEvent() {
        return _onCheckDocument;
    }

    ObservableEvent<Void> getDeleteEvent() {
        return onClickDeleteEvent;
    }

    void setSelectAll(boolean selectAll) {
        _isSelectAll = selectAll;
    }

    ObservableEvent<Void> getPrintEvent() {
        return onClickPrintEvent;
    }

    /**
     * Starts from the config value read in the constructor and may be overridden here.
     */
    public void setQuickRelease(boolean quickRelease) {
        isQuickRelease = quickRelease;
    }

    ObservableEvent<Void> getQueueListEvent() {
        return onClickQueueListEvent;
    }

    ObservableEvent<Void> getRefreshEvent() {
        return onClickRefreshEvent;
    }

    public void setSelectedUserId(String userId) {
        selectedUserId.set(userId);
    }

    SingleLiveEvent<Void> getSelectAllEvent() {
        return _onClickSelectAll;
    }

    public void setSelectedUserIdentityId(String userIdentityId) {
        selectedUserIdentityId.set(userIdentityId);
    }

    SingleLiveEvent<Void> getQuotasLoadedEvent() {
        return _onQuotasLoaded;
    }

    public SingleLiveEvent<StrictTimeCode> getStrictTimePolicyLoaded() {
        return _onStrictTimePolicyLoaded;
    }

    ObservableEvent<Integer> getSwipeDeleteEvent() {
        return onSwipeDeleteEvent;
    }

    // stores whether the quick release info should stay hidden
    void setQuickReleaseInfoHidden(boolean isHidden) {
        _configRepository.saveConfigSettings(SHOULD_HIDE_QUICK_RELEASE_INFO, Boolean.toString(isHidden));
    }

    ObservableEvent<Integer> getSwipePrintEvent() {
        return onSwipePrintEvent;
    }

    ObservableEvent<Void> getToggleRefreshEvent() {
        return _onToggleRefreshEvent;
    }

    SingleLiveEvent<Void> getUpdateUiEvent() {
        return _onUpdateUi;
    }

    SingleLiveEvent<List<User>> getQueueLoaded() {
        return _queueLoaded;
    }

    void notifyCheckDocument() {
        _onCheckDocument.trigger();
    }

    public boolean isQuickRelease() {
        return isQuickRelease;
    }

    SingleLiveEvent<DocumentItem> getSelectedDocumentItem() {
        return selectedDocumentItem;
    }

    public SingleLiveEvent<Void> getServerUnreachableEvent() {
        return serverUnreachableErrorEvent;
    }

    public SingleLiveEvent<Void> getSessionExpiredEvent() {
        return sessionExpiredErrorEvent;
    }

    // returns true if the quick release info should stay hidden
    boolean isQuickReleaseInfoHidden() {
        return Boolean.parseBoolean(_configRepository.getConfigSetting(SHOULD_HIDE_QUICK_RELEASE_INFO));
    }

    public SingleLiveEvent<StrictTimeCodeData> getStrictTimeCodeDayStartEndTime() {
        return _getStrictTimeCodeDayStartEndTime;
    }

    public SingleLiveEvent<StrictTimeCodeData> getStrictTimeCodeMinutesLeft() {
        return _getStrictTimeCodeMinutesLeft;
    }

    public SingleLiveEvent<StrictTimeCodeData> getStrictTimeCodeStartEndTime() {
        return _getStrictTimeCodeStartEndTime;
    }
}
