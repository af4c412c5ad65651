/*
 * Keeps per-device connection state and resolves the last-used server. Many methods forward to
 * static ServerPrefs calls keyed by device id, and getGateway turns the stored data-center name
 * into a GatewayRegistry entry. getRecentServer reads the saved id from default SharedPreferences
 * and runs ServerLookupTask on the disk-IO executor. Its result travels through LookupCallback, a
 * notify task and a deliver task, so the callback runs on the main-thread executor; when no id is
 * saved, the same two executor hops deliver null instead. getInstance creates one shared instance,
 * which keeps only a weak reference to its context.
 */
package app.gateway;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import api.callback.ApiService;
import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ResponseBodyCallback;

import app.data.DeviceRepository;
import app.device.Device;
import app.log.FileLogger;
import app.prefs.ServerPrefs;
import app.print.SubmitDocumentMultiPart;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import executors.AppExecutors;

import retrofit2.Response;

public class ServerLocalDataSource
{
    private final static String TAG = "ServerLocalDataSource";

    /**
     * Preference key that setRecentServerId, setRecentServer and getRecentServer all read or
     * write, so all three share one stored value.
     */
    private final String RECENT_SERVER_ID = "RECENT_SERVER_ID";
    /**
     * Static but assigned in the constructor, so it holds a value only after getInstance has built
     * the instance. deleteDevice sends it as the failure body when an argument is missing.
     */
    private static JsonElement MISSING_ARGUMENT_ERROR;

    private static ServerLocalDataSource INSTANCE;

    /**
     * Package-private so that ServerLookupTask, LookupCallback and the notify tasks can reach the
     * disk-IO and main-thread executors through this instance.
     */
    final AppExecutors _appExecutors;
    /**
     * Package-private so that ServerLookupTask can call getDevicesByName on it.
     */
    final DeviceRepository _devicesRepository;
    private String _cachedDeviceId;
    /**
     * Holding the context weakly does not keep it alive. After it has been collected, get()
     * returns null, and that null is passed on to getDefaultSharedPreferences or ServerPrefs by
     * the methods that use this field.
     */
    private WeakReference<Context> _weakContext;

    private ServerLocalDataSource(Context context, AppExecutors appExecutors,
                                  DeviceRepository devicesRepository) {
        _weakContext = new WeakReference<>(context);
        _appExecutors = appExecutors;
        _devicesRepository = devicesRepository;
        MISSING_ARGUMENT_ERROR = new ErrorResponse("missing_argument", "missing argument");
    }

    public void activate(Context context, Bundle bundle, final JsonCallback callback) {

    }

    /**
     * Both deviceType and deviceId must be non-empty, and TextUtils.isEmpty treats null the same
     * as "". Only deviceId selects which tokens ServerPrefs deletes; deviceType is only checked
     * for presence.
     */
    public void deleteDevice(Context context, Bundle query, JsonCallback callback) {
        // error if missing something
        String deviceType = query.getString("deviceType");
        String deviceId = query.getString("deviceId");

        if (!TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(deviceId)) {
            ServerPrefs.deleteDeviceTokens(context, deviceId);
            // The success reply is a successful Response that parseDevice builds from an empty
            // string, not data for the deleted device.
            callback.onResponse(parseDevice(""));
        } else {
            // return error
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Unlike deleteDevice, this checks no arguments and reports nothing back.
     */
    public void deleteDeviceData(Context context, String deviceId) {
        ServerPrefs.deleteDeviceData(context, deviceId);
    }

    public void fetchSettings(Context context, Bundle query, JsonCallback callback) {
    }

    public void fetchInfo(Context context, Bundle query, JsonCallback callback) {
    }

    public void updateInfo(Context context, Bundle query, JsonCallback callback) {
    }

    public void resetInfo(Context context, Bundle query, JsonCallback callback) {
    }

    public void fetchData(Context context, Bundle query, JsonCallback callback) {
    }

    public void syncData(Context context, Bundle query, JsonCallback callback) {
    }

    public void fetchStatus(Context context, Bundle query, JsonCallback callback) {
    }

    public void fetchList(Context context, Bundle query, ArrayList<String> headers, JsonCallback callback) {
    }

    public void fetchItems(Context context, Bundle query, ArrayList<String> headers, JsonCallback callback) {
    }

    public void checkStatus(Context context, Bundle query, JsonCallback callback) {
    }

    public void checkDeviceState(Context context, Bundle query, JsonCallback callback) {
    }

    public void refreshDevices(Context context, Bundle formData, JsonCallback callback) {
    }

    public void startService(Context context, Bundle query, JsonCallback callback) {
    }

    public void updateDevice(Context context, Bundle body, JsonCallback callback) {
    }

    public void stopService(Context context, Bundle query, JsonCallback callback) {
    }

    public void fetchConfig(Context context, Bundle query, JsonCallback callback) {
    }

    public void syncDevicesState(Context context, Bundle query, JsonCallback callback) {
    }

    public void submitDocument(Context context, Bundle formData, SubmitDocumentMultiPart body, JsonCallback callback) {
    }

    public void loadInfo(Context context, Bundle formData, String userId, JsonCallback callback) {
    }

    public void loadCallback(Context context, Bundle formData, String userId, ResponseBodyCallback callback) {
    }

    /**
     * True when the access token stored for deviceId is non-empty.
     */
    public boolean hasAccessToken(Context context, String deviceId) {
        return !this.getAccessToken(context, deviceId).isEmpty();
    }

    /**
     * Parses the string with a new Gson and wraps the element in Response.success, which marks it
     * as a successful reply. Malformed JSON makes fromJson throw JsonSyntaxException. The raw
     * Response type is returned through an unchecked conversion.
     */
    private Response<JsonElement> parseDevice(String deviceJSONStr) {
        JsonElement response = new Gson().fromJson(deviceJSONStr, JsonElement.class);
        Response parseResponse = Response.success(response);

        return parseResponse;
    }

    /**
     * The arguments matter only on the first call. Every later call ignores them and returns the
     * instance already built, with its original context, executors and repository.
     */
    public static ServerLocalDataSource getInstance(Context context, AppExecutors appExecutors,
                                                    DeviceRepository devicesRepository) {
        if (INSTANCE == null) {
            synchronized (ServerLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ServerLocalDataSource(context, appExecutors, devicesRepository);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A null id leaves the stored id as it was. Unlike setRecentServer, this method has no path
     * that removes it.
     */
    public void setRecentServerId(String serverId) {
        // apply() writes to disk in the background, but readers of the same preferences see the
        // new id at once.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_weakContext.get());
        SharedPreferences.Editor editor = prefs.edit();

        if (serverId != null) {
            editor.putString(RECENT_SERVER_ID, serverId).apply();
            FileLogger.verbose(TAG, "replace recent server");
        }
    }

    /**
     * A non-null device stores its id. Null removes the key, after which getRecentServer treats
     * the server as absent and delivers null.
     */
    public void setRecentServer(Device recentDevice) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_weakContext.get());
        SharedPreferences.Editor editor = prefs.edit();

        if (recentDevice != null) {
            editor.putString(RECENT_SERVER_ID, recentDevice.getId()).apply();
            FileLogger.verbose(TAG, "replace recent server");
        } else {
            editor.remove(RECENT_SERVER_ID).apply();
            FileLogger.verbose(TAG, "remove recent server");
        }
    }

    /**
     * A missing key reads as "", and TextUtils.isEmpty treats a missing id and an empty id alike.
     * In both branches the work is queued on the disk-IO executor, so the callback never runs
     * inside this call and is delivered through the main-thread executor.
     */
    public void getRecentServer(final ApiService.ResultCallback callback) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_weakContext.get());
        String recentServerId = prefs.getString(RECENT_SERVER_ID, "");
        if (!TextUtils.isEmpty(recentServerId)) {
            // For example, a stored id "abc" leads to getDevicesByName("abc") on disk IO. The
            // first matching device, or null if there is none, then reaches the callback through
            // LookupCallback.
            Runnable serverLookupTask = new ServerLookupTask(this, recentServerId, callback);
            _appExecutors.diskIO().execute(serverLookupTask);
        } else {
            // Takes the same disk-IO then main-thread route as the lookup path, so callers see the
            // same threading whether or not an id is stored.
            Runnable emptyLookupTask = new Runnable() {
                @Override
                public void run() {
                    _appExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                }
            };
            _appExecutors.diskIO().execute(emptyLookupTask);
        }
    }

    /**
     * This save and get pair, like the gateway-address, home-URL and data-center pairs after it,
     * forwards unchanged to ServerPrefs under deviceId, using the caller's context rather than the
     * held weak one.
     */
    public void saveApiGatewayAddress(Context context, String deviceId, String apiGatewayAddress) {
        ServerPrefs.saveApiGatewayAddress(context, deviceId, apiGatewayAddress);
    }

    public String getApiGatewayAddress(Context context, String deviceId) {
        return ServerPrefs.getApiGatewayAddress(context, deviceId);
    }

    public void saveK8GatewayAddress(Context context, String deviceId, String k8GatewayAddress) {
        ServerPrefs.saveK8GatewayAddress(context, deviceId, k8GatewayAddress);
    }

    public String getK8GatewayAddress(Context context, String deviceId) {
        return ServerPrefs.getK8GatewayAddress(context, deviceId);
    }

    public void saveLpmGatewayAddress(Context context, String deviceId, String lpmGatewayAddress) {
        ServerPrefs.saveLpmGatewayAddress(context, deviceId, lpmGatewayAddress);
    }

    public String getLpmGatewayAddress(Context context, String deviceId) {
        return ServerPrefs.getLpmGatewayAddress(context, deviceId);
    }

    public void saveIdpGatewayAddress(Context context, String deviceId, String idpGatewayAddress) {
        ServerPrefs.saveIdpGatewayAddress(context, deviceId, idpGatewayAddress);
    }

    public String getIdpGatewayAddress(Context context, String deviceId) {
        return ServerPrefs.getIdpGatewayAddress(context, deviceId);
    }

    public void saveHomeServerUrl(Context context, String deviceId, String homeServerUrl) {
        ServerPrefs.saveHomeServerUrl(context, deviceId, homeServerUrl);
    }

    public String getHomeServerUrl(Context context, String deviceId) {
        return ServerPrefs.getHomeServerUrl(context, deviceId);
    }

    public void saveDataCenter(Context context, String deviceId, String dataCenter) {
        ServerPrefs.saveDataCenter(context, deviceId, dataCenter);
    }

    /**
     * Starts from the auto gateway and replaces it only when the exact, case-sensitive name
     * matches. For example, "eu_staging" selects getEuStagingGateway, while "Europe" or any
     * unlisted name keeps the auto gateway. The fallback is read at call time, so setAutoGateway
     * changes it.
     */
    public ServerGateway getGateway(Context context, String deviceId) {
        ServerGateway gateway = GatewayRegistry.getInstance().getAutoGateway();
        String dataCenter = ServerPrefs.getDataCenter(context, deviceId);

        if (dataCenter.equals("americas")) {
            gateway = GatewayRegistry.getInstance().getAmericasGateway();
        } else if (dataCenter.equals("europe")) {
            gateway = GatewayRegistry.getInstance().getEuropeGateway();
        } else if (dataCenter.equals("dev")) {
            gateway = GatewayRegistry.getInstance().getDevGateway();
        } else if (dataCenter.equals("qa")) {
            gateway = GatewayRegistry.getInstance().getQaGateway();
        } else if (dataCenter.equals("triforce")) {
            gateway = GatewayRegistry.getInstance().getTriforceGateway();
        } else if (dataCenter.equals("auto_staging")) {
            gateway = GatewayRegistry.getInstance().getAutoStagingGateway();
        } else if (dataCenter.equals("us_staging")) {
            gateway = GatewayRegistry.getInstance().getUsStagingGateway();
        } else if (dataCenter.equals("eu_staging")) {
            gateway = GatewayRegistry.getInstance().getEuStagingGateway();
        }

        return gateway;
    }

    /**
     * Stored value that isFederatedSupported reads back for the same deviceId.
     */
    public void setFederated(Context context, String deviceId, boolean isFederated) {
        ServerPrefs.saveFederated(context, deviceId, isFederated);
    }

    public void saveOrganizationId(Context context, String deviceId, String organizationId) {
        ServerPrefs.saveOrganizationId(context, deviceId, organizationId);
    }

    public String getOrganizationId(Context context, String deviceId) {
        return ServerPrefs.getOrganizationId(context, deviceId);
    }

    /**
     * deviceType is accepted but not used; only deviceId decides where the token is stored.
     */
    public void saveAccessToken(Context context, String deviceType, String deviceId, String accessToken) {
        ServerPrefs.saveAccessToken(context, deviceId, accessToken);
    }

    public String getAccessToken(Context context, String deviceId) {
        return ServerPrefs.getAccessToken(context, deviceId);
    }

    /**
     * As with saveAccessToken, deviceType is ignored and the token is stored under deviceId alone.
     */
    public void saveRefreshToken(Context context, String deviceType, String deviceId, String refreshToken) {
        ServerPrefs.saveRefreshToken(context, deviceId, refreshToken);
    }

    public String getRefreshToken(Context context, String deviceId) {
        return ServerPrefs.getRefreshToken(context, deviceId);
    }

    /**
     * Written here and read back by getCode further down for the same deviceId.
     */
    public void saveCode(Context context, String deviceId, String code) {
        ServerPrefs.saveCode(context, deviceId, code);
    }

    public void saveUserId(Context context, String deviceId, String userId) {
        ServerPrefs.saveUserId(context, deviceId, userId);
    }

    public String getUserId(Context context, String deviceId) {
        return ServerPrefs.getUserId(context, deviceId);
    }

    public void saveUserIdentityId(Context context, String deviceId, String userIdentityId) {
        ServerPrefs.saveUserIdentityId(context, deviceId, userIdentityId);
    }

    public String getUserIdentityId(Context context, String deviceId) {
        return ServerPrefs.getUserIdentityId(context, deviceId);
    }

    public String getCode(Context context, String deviceId) {
        return ServerPrefs.getCode(context, deviceId);
    }

    public void connect(String homeServerUrl, String username, int timeoutInSeconds, final JsonCallback callback) {
    }

    /**
     * Sets the repository state for deviceId to 10, then loads the saved devices. Only when none
     * are saved does it ask the repository to refresh images for deviceId. Both the returned
     * device list and the boolean result are ignored.
     */
    public void resetDevice(final String deviceId) {
        _devicesRepository.setDeviceState(deviceId, 10);
        _devicesRepository.loadSavedDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                // no need to handle devices here
            }

            @Override
            public void onEmpty() {
                _devicesRepository.refreshImages(deviceId, new DeviceRepository.BooleanCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // nothing to do here
                    }
                });
            }
        });
    }

    /**
     * Returns the same stored value that getGateway compares to choose a gateway.
     */
    public String getDataCenter(Context context, String deviceId) {
        return ServerPrefs.getDataCenter(context, deviceId);
    }

    public boolean isFederatedSupported(Context context, String deviceId) {
        return ServerPrefs.getFederated(context, deviceId);
    }

    /**
     * Writes an empty string rather than removing the entry; the existing comment on
     * hasAccessToken treats this as no token. It uses the held weak context, not one from the
     * caller.
     */
    public void clearAccessToken(String deviceId) {
        ServerPrefs.saveAccessToken(_weakContext.get(), deviceId, "");
    }

    /**
     * Like clearAccessToken, it overwrites the refresh token with an empty string through the held
     * weak context.
     */
    public void clearRefreshToken(String deviceId) {
        ServerPrefs.saveRefreshToken(_weakContext.get(), deviceId, "");
    }
}
