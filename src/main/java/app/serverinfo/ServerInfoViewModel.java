/*
 * Backs the screen for a print-management server device. It reads the gateway, user id and tokens
 * stored for the current device from the server repository, loads the device through the inherited
 * device field and the devices repository, and fetches the signed-in user's delegators for the
 * list. Results reach the UI through observable fields and one-shot events that the view gets from
 * the getters. A gateway must be in _serverGateway, set by loadServerInfo or setGateway, before
 * refreshCurrentDevice, saveDevice or getSelectedGatewayName run.
 */
package app.serverinfo;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import api.callback.ApiService;
import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ServerRepository;

import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.datacenter.ServerSelectListener;
import app.device.Device;
import app.devices2.DeviceInfoViewModel;
import app.gateway.ServerGateway;
import app.jobs.JobRepository;
import app.log.FileLogger;
import app.print.User;
import app.print.UserInfo;
import app.print5.PrinterCapabilities;
import app.print5.ServerInfo;
import print.jobs.UserInfoV3;
import app.repository.CommonRepository;
import app.util.DataCenterHelper;
import app.util.EasySaasHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import event.ObservableEvent;
import event.SingleLiveEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ServerInfoViewModel extends DeviceInfoViewModel implements TextEmptyChecker {


    private static final String TAG = "ServerInfoViewModel";
    public final ObservableBoolean isCloud = new ObservableBoolean();
    public final ObservableBoolean isPremise = new ObservableBoolean();
    public final ObservableBoolean dataCenterLocked = new ObservableBoolean();
    public final ObservableBoolean isLoading = new ObservableBoolean();
    public final ObservableBoolean supportsFeature = new ObservableBoolean();
    public final ObservableBoolean noNetwork = new ObservableBoolean(false);

    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepository;
    private final JobRepository _jobsRepository;
    private final ConfigRepository _configRepository;
    private final CommonRepository _commonRepository;

    private final SingleLiveEvent<Void> deviceLoaded = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> premLoginEvent = new SingleLiveEvent<>();
    private final ObservableEvent<Void> logoutEvent = new ObservableEvent<>();
    private final ObservableEvent<String> loginEvent = new ObservableEvent<>();
    private final SingleLiveEvent<Void> userInfoEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> userInfoSuccessEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> userInfoFailureEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> sessionExpiredEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<User> selectedDelegatorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> noNetworkErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> serverUnreachableErrorEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<Void> federatedSupportStartedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> federatedSupportCompletedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> authenticateWithCodeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> dataCenterClickEvent = new SingleLiveEvent<>();

    /**
     * Reordering in fetchUserInfo reads this before the response replaces it, so it holds the
     * previous selection during that step.
     */
    public final ObservableField<String> selectedUserId = new ObservableField<>();
    public final ObservableField<String> gatewayName = new ObservableField<>();
    public final ObservableField<List<ServerGateway>> gatewayList = new ObservableField<>();
    /**
     * Holds the reordered delegator list for the view; fetchUserInfo first sets it empty, then
     * sets the sorted result.
     */
    public MutableLiveData<List<User>> usersLiveData = new MutableLiveData<>();

    public final ObservableBoolean showProgress = new ObservableBoolean();
    public final ObservableBoolean connected = new ObservableBoolean();
    public final ObservableBoolean queuesVisible = new ObservableBoolean();

    /**
     * Set from outside; the next onDeviceIdReceived reads and clears it to choose between code
     * authentication and applying the device.
     */
    public boolean awaitingAuth;
    private ServerGateway _serverGateway;
    private String lpmGateway = "";
    private String acimGateway = "";
    private String apiGateway = "";
    /**
     * Delegators in server order from the last successful fetchUserInfo, null until then; getUsers
     * and findUserName read this rather than usersLiveData.
     */
    private List<User> _userList;

    private TextEmptyChecker _mockTextUtils;

    public ServerInfoViewModel(Application application, DevicesRepository devicesRepository, JobRepository jobRepository, ServerRepository serverRepository, ConfigRepository configRepository, CommonRepository commonRepository) {

        super(application, devicesRepository, jobRepository, configRepository);
        this._devicesRepository = devicesRepository;
        this._serverRepository = serverRepository;
        this._jobsRepository = jobRepository;
        this._commonRepository = commonRepository;
        this._configRepository = configRepository;

        // The empty-text check goes through this field, which starts as this instance;
        // isServerNameEmpty is its only reader.
        this._mockTextUtils = this;
        // Fills gatewayList once at construction; nothing else calls loadGatewayList.
        loadGatewayList();
    }

    private void configureEasySaas(String deviceId) {
        // Writes the data center chosen by DataCenterHelper only when either helper check passes;
        // otherwise the stored value is left as it was.
        if (EasySaasHelper.isEasySaasAvailable(getApplication()) || DataCenterHelper.isEasySaasUnavailable(getApplication())) {

            String dataCenter = DataCenterHelper.getDataCenter(_configRepository, getApplication());
            _serverRepository.setDataCenter(getApplication().getApplicationContext(), deviceId, dataCenter);
        }
    }


    private void refreshDeviceImage() {
        Device dev = super.device.get();
        if (dev == null) {
            return;
        }
        // Needs _serverGateway to be set. The device address becomes the gateway's LPM address
        // before the image is fetched, and the fetch result is ignored.
        dev.setAddress(_serverGateway.getLpmGateway());
        _devicesRepository.fetchDeviceImage(dev, new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean success) {
            }
        });
    }


    /**
     * Returns the enterprise id of the first delegator whose user id equals userId, or null when
     * none match; it searches the server-ordered list from the last fetch.
     */
    public String findUserName(String userId) {
        List<User> users = getUsers();
        for (User user : users) {
            if (userId.equals(user.getUserId())) {
                return user.getEnterpriseId();
            }
        }
        return null;
    }

    /**
     * False when the held-job option is "OFF" or the PIN is empty. Both values must be non-null.
     */
    public boolean hasBriroTiaSettings() {
        String heldJobOption = _commonRepository.getHeldJobOption();
        String heldJobPin = _commonRepository.getHeldJobPin();
        if (heldJobOption.equals("OFF") || heldJobPin.isEmpty()) {
            return false;
        }
        return true;
    }

    public void refreshCurrentDevice() {
        Device dev = super.device.get();
        if (dev == null) {
            return;
        }

        // Points the device at the selected gateway and stores the gateway name as its data center
        // before fetching, so applyDevice sees the new choice.
        dev.setAddress(_serverGateway.getLpmGateway());
        _serverRepository.setDataCenter(getApplication(), dev.getId(), _serverGateway.getName());

        _devicesRepository.fetchDeviceImage(dev, new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                // Runs whether or not the image fetch succeeded, and passes the device id as the
                // name that loadDevices looks up.
                applyDevice(dev.getId());
            }
        });
    }

    /**
     * Set device information into the displayed data bound fields.
     */
    public void applyDevice(String lsName) {

        FileLogger.logUnfiltered(TAG, "");
        Device dev = super.device.get();

        // Clears the loading flag before reloading; handleError and fetchUserInfo set it back to
        // true when they finish.
        isLoading.set(false);
        if (dev != null) {
            setDeviceType(dev.getType());
            loadDevice(dev.getId());
            setSaveSuccess(dev.getState() == 10);

            onDeviceLoaded(super.device.get());
            // Both branches end by looking devices up by name, so even without a current device
            // loadDevices runs and its onEmpty path loads the default device.
            loadDevices(lsName);
        } else {
            loadDevices(lsName);
        }
    }

    /**
     * Updates the cloud and premise flags from the device type.
     */
    public void setDeviceType(String type) {
        // Any other type leaves both flags as they were; a null type throws NullPointerException.
        if (type.equals("DEVICE_TYPE_LSP_CLOUD")) {
            isCloud.set(true);
            isPremise.set(false);
        } else if (type.equals("DEVICE_TYPE_LSP_PREMISE")) {
            isCloud.set(false);
            isPremise.set(true);
        }
    }

    /**
     * Retrieve the UserID currently configured for this Device.
     */
    public void updateSelectedUser(Context ctx) {
        // Stays empty when there is no current device, so selectedUserId is cleared rather than
        // left stale.
        String result = "";
        Device dev = super.device.get();
        if (dev != null) {
            result = _serverRepository.getUserId(ctx, dev.getId());
        }
        selectedUserId.set(result);
    }

    /**
     * Loads the gateway settings stored for the current device.
     */
    public void loadServerInfo(Context context) {
        Device dev = super.device.get();
        if (dev != null) {
            String deviceId = dev.getId();
            // Without an access token the data center is written first, so the getDataCenter read
            // just below sees it.
            if (!_serverRepository.hasAccessToken(context, deviceId)) {
                configureEasySaas(deviceId);
            }
            lpmGateway = _serverRepository.getDataCenter(context, deviceId);
            acimGateway = _serverRepository.getAcimAddress(context, deviceId);
            apiGateway = _serverRepository.getApiAddress(context, deviceId);

            // Must be stored before refreshDeviceImage, which reads its LPM address.
            ServerGateway serverSession = _serverRepository.getGatewayConfig(context, deviceId);
            _serverGateway = serverSession;

            // The label comes from a string resource chosen by the gateway name, not from the name
            // itself.
            gatewayName.set(context.getString(DataCenterHelper.getDataCenterNameRes(serverSession.getName())));

            if (DataCenterHelper.isEasySaasUnavailable(getApplication()) || EasySaasHelper.isEasySaasAvailable(getApplication())) {
                refreshDeviceImage();
            }
        }
    }

    public void onDataCenterClick() {
        // While the data center is locked, clicks are ignored and no event fires.
        if (!dataCenterLocked.get()) {
            dataCenterClickEvent.call();
        }
    }


    /**
     * Either asks for authentication with a code or applies the received device.
     */
    public void onDeviceIdReceived(String lsName) {
        if (awaitingAuth) {
            // Cleared first, so only the next device id received is handled in authentication
            // mode.
            awaitingAuth = false;
            // A stored cloud auth code means code authentication is needed. With a code present
            // the current device goes to authenticateWithCodeEvent and applyDevice is skipped;
            // with none the data center is unlocked and the device applied.
            if (!isServerNameEmpty()) {
                authenticateWithCodeEvent.setValue(super.device.get());

            }
            else {
                unlockDataCenter();
                if (lsName != null) {
                    applyDevice(lsName);
                }
            }
        } else {
            if (lsName != null) {
                applyDevice(lsName);
            } else {
                FileLogger.verbose(TAG, "device id is null");
            }
        }
    }

    public void removeDevice(Device dev) {
        // The recent server is reset only when it is this device. The lookup answers through a
        // callback, while clearData below runs at once without waiting for it.
        _serverRepository.loadRecentServer(new ApiService.ResultCallback() {
            @Override
            public void onResult(Device recent) {
                if (recent != null && recent.getId().equals(dev.getId())) {
                    _serverRepository.setRecentServer(null);
                }
            }
        });
        _serverRepository.clearData(getApplication().getApplicationContext(), dev.getId());
    }

    /**
     * Save the current server selection and update the device.
     */
    public void saveDevice() {
        // Expects both a current device and a selected gateway; the gateway name is stored as the
        // data center before the device is updated.
        Device dev = super.device.get();
        _serverRepository.setDataCenter(getApplication(), dev.getId(), _serverGateway.getName());
        _devicesRepository.updateDevice(dev);
    }

    public void handleError(String errorType) {
        // A null errorType throws NullPointerException at the switch, and an unlisted code throws
        // IllegalStateException. "missing_argument" changes nothing except the final loading flag.
        switch (errorType) {
            case "missing_argument":
                break;
            case "retrofit_api_failure":
                connected.set(false);
                showServerUnreachable();
                break;
            case "no_network":
                connected.set(false);
                showNoNetworkError();
                noNetwork.set(true);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + errorType);
        }
        isLoading.set(true);
    }

    /**
     * Send the device identifiers to the server and clear the device's jobs.
     */
    public void sendDeviceInfo(Context context, Device device) {
        if (device != null) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceType", device.getType());
            bundle.putString("deviceId", device.getId());

            // The logout reply is ignored. Jobs are cleared, the data center unlocked and the
            // queues hidden right away, without waiting for the reply.
            _serverRepository.logout(context, bundle, new JsonCallback() {

                @Override
                public void onFailure(JsonElement jsonError, Throwable t) {
                }

                @Override
                public void onResponse(Response<JsonElement> response) {
                }
            });
            _jobsRepository.clearJobs(device.getId());
            dataCenterLocked.set(false);
            queuesVisible.set(false);
        }
    }

    public void refreshDataCenter(Context context) {
        Device device = super.device.get();
        if (device != null) {
            String username = (device != null) ? _serverRepository.getUserId(context, device.getId()) : "";
            selectedUserId.set(username);
            // Locks the data center, so onDataCenterClick stops firing once a user is set.
            dataCenterLocked.set(true);
        }
    }

    public void startFederatedSupport(Context context) {

        Device device = super.device.get();
        if (device != null) {
            Bundle bundle = new Bundle();
            bundle.putString("address", device.getAddress());
            bundle.putString("deviceType", device.getType());
            bundle.putString("deviceId", device.getId());

            // Fired before any request; the outcome is reported only through
            // federatedSupportCompletedEvent.
            federatedSupportStartedEvent.call();

            _serverRepository.getAcimProfile(context, bundle, new JsonCallback() {
                @Override
                public void onFailure(JsonElement bodyError, Throwable t) {
                    federatedSupportCompletedEvent.setValue(false);
                    federatedSupportCompletedEvent.call();
                }

                @Override
                public void onResponse(Response<JsonElement> response2) {
                    if (response2.isSuccessful()) {
                        // The organization request runs only after the profile request succeeds,
                        // and it uses the same bundle.
                        _serverRepository.getOrganizationDetails(context, bundle, new JsonCallback() {
                            @Override
                            public void onFailure(JsonElement jsonError, Throwable t) {
                                federatedSupportCompletedEvent.setValue(false);
                                federatedSupportCompletedEvent.call();
                            }

                            @Override
                            public void onResponse(Response<JsonElement> response3) {
                                if (response3.isSuccessful()) {
                                    // True only when both requests succeed; a failure or
                                    // non-success response at either step reports false.
                                    federatedSupportCompletedEvent.setValue(true);
                                    federatedSupportCompletedEvent.call();
                                } else {
                                    federatedSupportCompletedEvent.setValue(false);
                                    federatedSupportCompletedEvent.call();
                                }
                            }
                        });
                    } else {
                        federatedSupportCompletedEvent.setValue(false);
                        federatedSupportCompletedEvent.call();
                    }
                }
            });
        }
    }

    /**
     * Fetches the user info for the current device and publishes its delegators with the selected
     * user first; nothing happens without a current device.
     */
    public void fetchUserInfo(Context context) {

        FileLogger.logUnfiltered(TAG, "");
        Device device = super.device.get();
        if (device != null) {
            Bundle bundle = new Bundle();
            bundle.putString("address", device.getAddress());
            bundle.putString("deviceType", device.getType());
            bundle.putString("deviceId", device.getId());

            // Empties the list at once, so users from an earlier fetch are not shown while this
            // request runs.
            usersLiveData.setValue(new ArrayList<>());

            _serverRepository.getUserInfo(context, bundle, new JsonCallback() {
                @Override
                public void onFailure(JsonElement jsonError, Throwable t) {
                    FileLogger.logUnfiltered(TAG, "rest call failed.");
                    // Treats the error element as an ErrorResponse and passes its code to
                    // handleError, which throws for codes it does not list.
                    ErrorResponse errorResponse = (ErrorResponse) jsonError;
                    handleError(errorResponse.getCode());
                }

                @Override
                public void onResponse(Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        JsonElement info = response.body();
                        if (info != null) {
                            Gson jsonMapper = new Gson();
                            UserInfo userInfoResponse;
                            if (isPremise.get()) {
                                // The on-premise server answers in the UserInfo form itself.
                                userInfoResponse = jsonMapper.fromJson(info, UserInfo.class);
                            } else {
                            // Cloud replies are parsed as UserInfoV3 and converted with the user
                            // id and identity id stored for the current device.
                            Type type = new TypeToken<UserInfoV3>() {
                            }.getType();
                            UserInfoV3 userInfo = jsonMapper.fromJson(info, type);
                            userInfoResponse = userInfo.toUserInfoResponse(_serverRepository.getUserId(getApplication().getApplicationContext(), ServerInfoViewModel.super.device.get().getId()), _serverRepository.getUserIdentityId(getApplication().getApplicationContext(), ServerInfoViewModel.super.device.get().getId()));
                            }

                            // _userList keeps the server order; only the copy placed in
                            // usersLiveData is reordered.
                            List<User> items = _userList = userInfoResponse.getDelegators().getUsers();

                            // Selected user first, then the others.
                            List<User> result = new ArrayList<>();
                            if (items != null) {
                                // Example: items [A, B, C] with B selected gives [B, A, C]. If two
                                // entries share id B, only the first is kept, because the second
                                // loop skips every B.
                                String userId = selectedUserId.get();
                                if (!TextUtils.isEmpty(userId)) {
                                    for (User user : items) {
                                        if (userId.equals(user.getUserId())) {
                                            result.add(user);
                                            break;
                                        }
                                    }
                                    for (User user : items) {
                                        if (!userId.equals(user.getUserId())) {
                                            result.add(user);
                                        }
                                    }
                                } else {
                                    result.addAll(items);
                                }
                            }

                            usersLiveData.setValue(result);
                            // The selection is replaced only after the list is built, so the
                            // ordering above used the earlier id.
                            selectedUserId.set(userInfoResponse.getUserId());
                            connected.set(true);
                            queuesVisible.set(true);
                            FileLogger.logUnfiltered(TAG, "response is successful.");
                            userInfoSuccessEvent.call();
                        }
                    } else if (response.code() == 401) {
                        // A 401 status is treated as an expired session; other failures fire the
                        // generic failure event.
                        showSessionExpired(context);
                    } else {
                        FileLogger.logUnfiltered(TAG, "response is NOT successful.");
                        userInfoFailureEvent.call();
                    }
                    // Runs after every response, including a successful one with an empty body,
                    // which otherwise changes nothing.
                    isLoading.set(true);
                }
            });

        }

    }


    /**
     * Returns the server name stored for the current device, or an empty string.
     */
    public String getServerName(Context context) {
        Device dev = super.device.get();
        // Reads the stored cloud auth code for the device, so "server name" here means that code;
        // it returns an empty string without a device.
        return dev != null ? _serverRepository.getCloudAuthCode(context, dev.getId()) : "";
    }

    @Override
    public void deleteDevice(String devName) {
        // Cloud devices also drop their stored server data before the common delete; this expects
        // a current device.
        if (super.device.get().getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
            _serverRepository.clearData(getApplication(), super.device.get().getId());
        }
        super.deleteDevice(devName);
    }


    /**
     * Signals that the session has expired.
     */
    private void showSessionExpired(Context context) {
        sessionExpiredEvent.call();
    }

    private void loadGatewayList() {
        List<ServerGateway> list = DataCenterHelper.getServerList();
        gatewayList.set(list);
    }


    public SingleLiveEvent<Void> getUserInfoEvent() {
        return userInfoEvent;
    }

    public SingleLiveEvent<Void> getUserInfoFailureEvent() {
        return userInfoFailureEvent;
    }

    public SingleLiveEvent<Void> getUserInfoSuccessEvent() {
        return userInfoSuccessEvent;
    }

    public List<User> getUsers() {
        return _userList;
    }

    public void hideProgress() {
        showProgress.set(false);
    }

    boolean isServerNameEmpty() {
        // Goes through _mockTextUtils, which the constructor sets to this object, so the check can
        // be replaced without changing getServerName.
        return _mockTextUtils.isEmpty(getServerName(getApplication()));
    }

    public void showNoNetworkError() {
        noNetworkErrorEvent.call();
    }

    public void showServerUnreachable() {
        serverUnreachableErrorEvent.call();
    }

    public void clearCache() {
        _commonRepository.clearCache();
    }

    public void requestUserInfo() {
        userInfoEvent.call();
    }

    public void requestLogin() {
        // Sends the ACIM address read by loadServerInfo; before that call it is an empty string.
        loginEvent.setValue(acimGateway);
    }

    @Override
    public void onDeviceDetailsLoaded(Device dev, PrinterCapabilities cap, ServerInfo info) {
        onConfigured(cap, info);
    }

    public void requestLogout() {
        logoutEvent.call();
    }

    /**
     * A refused sign-in leaves the server signed out, so the data center can be chosen again.
     */
    public void onLoginFailed() {
        unlockDataCenter();
    }

    /**
     * Gives a device that has no nickname yet the cloud's display name.
     */
    public void setDefaultNickname() {
        Device dev = super.device.get();
        if (dev != null && TextUtils.isEmpty(dev.getName())) {
            dev.setName(getApplication().getString(app.resources2.StringResources.dranotia_print_management_cloud));
            // The name is changed in place, so notifyChange is what makes bound views show it.
            super.device.notifyChange();
        }
    }

    public void onConfigured(PrinterCapabilities capabilities, ServerInfo serverInfo) {
    }

    public void updateSupportsFeature() {
        supportsFeature.set(DataCenterHelper.isServerSelectable(getApplication()));
    }

    public void setDataCenterLocked(boolean bln) {
        dataCenterLocked.set(bln);
    }

    public void setCurrentDevice(Device device) {
        // Stores the device as the recent server, the same value removeDevice resets to null when
        // that device is removed.
        _serverRepository.setRecentServer(device);
    }

    public void setGateway(ServerGateway gateway) {
        _serverGateway = gateway;
    }

    @Override
    public boolean isEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    public void lockProgress() {
        showProgress.set(true);
    }

    public void unlockDataCenter() {
        dataCenterLocked.set(false);
    }


    public SingleLiveEvent<Device> getAuthenticateWithCodeEvent() {
        return authenticateWithCodeEvent;
    }

    public SingleLiveEvent<Void> getDataCenterClickEvent() {
        return dataCenterClickEvent;
    }


    /***
     * Loads the devices with the given name and applies the first one.
     */
    public void loadDevices(String name) {

        getDevicesRepository().getDevicesByName(name, new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                FileLogger.logUnfiltered(TAG, "");
                // Only the first device found is applied; any others are ignored.
                Device device = devices.get(0);
                setDeviceType(device.getType());
                loadDevice(device.getId());
                setSaveSuccess(device.getState() == 10);
                // Called in both outcomes, so the default device is loaded even when no device
                // matches the name.
                loadDefaultDevice();
                onDeviceLoaded(device);
                // deviceLoaded fires only when a device was found, never from onEmpty.
                deviceLoaded.call();
            }

            @Override
            public void onEmpty() {
                FileLogger.logUnfiltered(TAG, "");
                loadDefaultDevice();
            }
        });
    }

    public SingleLiveEvent<Void> getDeviceLoadedEvent() {
        return deviceLoaded;
    }

    public SingleLiveEvent<Boolean> getFederatedSupportCompletedEvent() {
        return federatedSupportCompletedEvent;
    }

    public SingleLiveEvent<Void> getFederatedSupportStartedEvent() {
        return federatedSupportStartedEvent;
    }

    public ServerSelectListener getDeviceListener() {
        return deviceListener;
    }

    public ObservableEvent<String> getLoginEvent() {
        return loginEvent;
    }

    public ObservableEvent<Void> getLogoutEvent() {
        return logoutEvent;
    }

    public SingleLiveEvent<Void> getNoNetworkErrorEvent() {
        return noNetworkErrorEvent;
    }

    public SingleLiveEvent<User> getSelectedDelegatorEvent() {
        return selectedDelegatorEvent;
    }

    public String getSelectedGatewayName() {
        return _serverGateway.getName();
    }

    public SingleLiveEvent<Void> getServerUnreachableErrorEvent() {
        return serverUnreachableErrorEvent;
    }

    public SingleLiveEvent<Void> getSessionExpiredEvent() {
        return sessionExpiredEvent;
    }


    /**
     * The gateway picker reports here: selecting only stores the gateway, and confirming applies
     * it through refreshCurrentDevice.
     */
    ServerSelectListener deviceListener = new ServerSelectListener() {

        @Override
        public void onConfirm() {
            refreshCurrentDevice();
        }

        @Override
        public void onServerSelected(ServerGateway gateway, int position) {
            setGateway(gateway);
        }
    };
}
