/*
 * Forwards ApiService calls to the shared local data source or to one of two static delegates,
 * CloudRepository and PremiseRepository, which getInstance builds once over the same remote and
 * local data sources. Calls that carry a device type, in the Bundle under "deviceType" or as a
 * parameter, go to the cloud or premise delegate by a case-insensitive match on
 * DEVICE_TYPE_LSP_CLOUD or DEVICE_TYPE_LSP_PREMISE. In those calls a type matching neither is
 * dropped, and the callback is never invoked. Other calls go to one fixed delegate or straight to
 * the local data source, which also holds the recent server.
 */
package api.callback;

import app.gateway.ServerLocalDataSource;
import cloudapi.ServerRemoteDataSource;

import android.content.Context;
import android.os.Bundle;
import app.device.Device;
import app.gateway.ServerGateway;
import app.log.FileLogger;
import app.print.SubmitDocumentMultiPart;

import java.util.ArrayList;

public class ServerRepository implements ApiService {
    private static final String TAG = "ServerRepository";
    /**
     * Starting value of delayForConsecutiveCalls; only setDelayForConsecutiveCalls replaces it.
     */
    private static final int DEFAULT_DELAY_FOR_NEXT_CALL = 1000;
    /**
     * Volatile, so a thread reading it outside the lock sees a fully published instance once
     * getInstance has assigned it.
     */
    private static volatile ServerRepository INSTANCE = null;

    /**
     * Static delegates shared by the whole process; instance methods dereference them directly, so
     * they must already exist, which getInstance ensures before it first returns.
     */
    private static volatile CloudRepository CLOUD_INSTANCE = null;
    private static volatile PremiseRepository PREMISE_INSTANCE = null;
    /**
     * Both data sources are handed on unchanged to the two delegates, so the repository and its
     * delegates read and write the same stored device data.
     */
    private final ServerRemoteDataSource _remoteDataSource;
    private final ServerLocalDataSource _localDataSource;
    /**
     * Held per instance and changed only through its setter.
     */
    private int delayForConsecutiveCalls = DEFAULT_DELAY_FOR_NEXT_CALL;
    /**
     * Starts false and is changed only through setQuotaEnabled.
     */
    private boolean isQuotaEnabled = false;

    private ServerRepository(ServerRemoteDataSource remoteDataSource, ServerLocalDataSource localDataSource) {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance and
     * ignore the data sources passed in. Creating the instance and both delegates under one lock
     * means no caller sees INSTANCE without its delegates.
     */
    public static ServerRepository getInstance(ServerRemoteDataSource remoteDataSource, ServerLocalDataSource localDataSource) {
        synchronized (ServerRepository.class) {
            if (INSTANCE == null) {
                INSTANCE = new ServerRepository(remoteDataSource, localDataSource);
                // The null checks keep delegates already set by an earlier path from being
                // replaced.
                if (CLOUD_INSTANCE == null) initCloudInstance(remoteDataSource, localDataSource);
                if (PREMISE_INSTANCE == null) initPremiseInstance(remoteDataSource, localDataSource);
            }
        }
        return INSTANCE;
    }

    private static void initCloudInstance(ServerRemoteDataSource remoteDataSource, ServerLocalDataSource localDataSource) {
        // Java monitors are reentrant, so taking the class lock again while getInstance already
        // holds it does not block.
        synchronized (ServerRepository.class) {
            if (CLOUD_INSTANCE == null) {
                CLOUD_INSTANCE = new CloudRepository(remoteDataSource, localDataSource);
            }
            return;
        }
    }

    private static void initPremiseInstance(ServerRemoteDataSource remoteDataSource, ServerLocalDataSource localDataSource) {
        synchronized (ServerRepository.class) {
            if (PREMISE_INSTANCE == null) {
                PREMISE_INSTANCE = new PremiseRepository(remoteDataSource, localDataSource);
            }
            return;
        }
    }

    @Override
    public void saveUserId(Context context, String deviceId, String userId) {
        _localDataSource.saveUserId(context, deviceId, userId);
    }

    @Override
    public void saveUserIdentityId(Context context, String deviceId, String userIdentityId) {
        CLOUD_INSTANCE.saveUserIdentityId(context, deviceId, userIdentityId);
    }

    @Override
    public String getUserId(Context context, String deviceId) {
        return _localDataSource.getUserId(context, deviceId);
    }

    @Override
    public String getApiAddress(Context context, String deviceId) {
        return CLOUD_INSTANCE.getApiAddress(context, deviceId);
    }

    /**
     * Reads the code kept in the local data source; getCloudAuthCode instead asks the cloud
     * delegate.
     */
    @Override
    public String getAuthCode(Context context, String deviceId) {
        return _localDataSource.getCode(context, deviceId);
    }

    @Override
    public String getGatewayAddress(Context context, String deviceId) {
        return CLOUD_INSTANCE.getGatewayAddress(context, deviceId);
    }

    @Override
    public void getOrganizationDetails(Context context, Bundle bundle, JsonCallback callback) {
        CLOUD_INSTANCE.getOrganizationDetails(context, bundle, callback);
    }

    @Override
    public String getOrganizationId(Context context, String deviceId) {
        return CLOUD_INSTANCE.getOrganizationId(context, deviceId);
    }

    @Override
    public void createQuickPrintWorkflow(Context context, Bundle bundle, JsonCallback callback) {
        CLOUD_INSTANCE.createQuickPrintWorkflow(context, bundle, callback);
    }

    @Override
    public String getUserIdentityId(Context context, String deviceId) {
        return CLOUD_INSTANCE.getUserIdentityId(context, deviceId);
    }

    @Override
    public void setGatewayAddress(Context context, String deviceId, String url) {
        CLOUD_INSTANCE.setGatewayAddress(context, deviceId, url);
    }

    /**
     * Returns the same value as getDataCenter; both ask the cloud delegate for the data center.
     */
    @Override
    public String getCloudSetting(Context context, String deviceId) {
        return CLOUD_INSTANCE.getDataCenter(context, deviceId);
    }

    @Override
    public void getAccessCode(Context context, Bundle bundle, JsonCallback callback) {
        CLOUD_INSTANCE.getAccessCode(context, bundle, callback);
    }

    /**
     * The URL is logged unfiltered before the cloud delegate stores it.
     */
    @Override
    public void setHomeServerUrl(Context context, String deviceId, String url) {
        FileLogger.logUnfiltered("ServerRepository", "home server url: " + url);
        CLOUD_INSTANCE.setHomeServerUrl(context, deviceId, url);
    }

    @Override
    public String getAcimAddress(Context context, String deviceId) {
        return CLOUD_INSTANCE.getAcimAddress(context, deviceId);
    }

    @Override
    public void setAcimAddress(Context context, String deviceId, String url) {
        CLOUD_INSTANCE.setAcimAddress(context, deviceId, url);
    }

    @Override
    public ServerGateway getGatewayConfig(Context context, String deviceId) {
        return CLOUD_INSTANCE.getGatewayConfig(context, deviceId);
    }

    @Override
    public String getDataCenter(Context context, String deviceId) {
        return CLOUD_INSTANCE.getDataCenter(context, deviceId);
    }

    @Override
    public void setDataCenter(Context context, String deviceId, String dataCenter) {
        CLOUD_INSTANCE.setDataCenter(context, deviceId, dataCenter);
    }

    /**
     * Always read from the cloud delegate whatever the device type, although saveAccessToken
     * routes its writes by type.
     */
    @Override
    public String getAccessToken(Context context, String deviceId) {
        return CLOUD_INSTANCE.getToken(context, deviceId);
    }

    @Override
    public String getCloudAuthCode(Context context, String deviceId) {
        return CLOUD_INSTANCE.getAuthCode(context, deviceId);
    }

    @Override
    public void setApiAddress(Context context, String deviceId, String value) {
        CLOUD_INSTANCE.setApiAddress(context, deviceId, value);
    }

    /**
     * Answered by the local data source, not by either delegate.
     */
    @Override
    public boolean hasAccessToken(Context context, String deviceId) {
        return _localDataSource.hasAccessToken(context, deviceId);
    }

    @Override
    public void setRecentServerId(String serverId) {
        _localDataSource.setRecentServerId(serverId);
    }

    // passed on to both the local and the remote source
    @Override
    public void clearData(Context context, String deviceId) {
        // Device data is deleted locally first and only then is the remote source's cache cleared
        // for the same device id.
        _localDataSource.deleteDeviceData(context, deviceId);
        _remoteDataSource.clearCache(context, deviceId);
    }

    // recent server
    @Override
    public void setRecentServer(Device device) {
        // A non-null device is stored only when its type is DEVICE_TYPE_LSP_CLOUD or
        // DEVICE_TYPE_LSP_PREMISE; other types are ignored without a log entry.
        if (device != null) {
            if (device.getType().equals("DEVICE_TYPE_LSP_CLOUD") || device.getType().equals("DEVICE_TYPE_LSP_PREMISE")) {
                _localDataSource.setRecentServer(device);
            }
        } else {
            FileLogger.verbose("ServerRepository", "setting a null value to recent server");
            // Passing null through clears the stored recent server rather than leaving the
            // previous one in place.
            _localDataSource.setRecentServer(null);
        }
    }

    @Override
    public void clearRecentServer(String serverId) {
        // A null id does nothing; otherwise the local data source resets that device.
        if (serverId != null) _localDataSource.resetDevice(serverId);
    }

    @Override
    public void loadRecentServer(ApiService.ResultCallback resultCallback) {
        // Wraps the caller's callback only to log the outcome; the device, or null when none is
        // stored, is passed on unchanged, so resultCallback must not be null.
        _localDataSource.getRecentServer(new ApiService.ResultCallback() {
            @Override
            public void onResult(Device result) {
                if (result == null) {
                    FileLogger.logUnfiltered("ServerRepository", "no recent server to load");
                } else {
                    FileLogger.logUnfiltered("ServerRepository", "returning recent server: " + result.getAddress());
                }
                resultCallback.onResult(result);
            }
        });
    }

    @Override
    public void getDocuments(Context context, Bundle bundle, JsonCallback serverCallback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.getDocuments(context, bundle, serverCallback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.getDocuments(context, bundle, serverCallback);
        }
    }

    @Override
    public void login(Context context, Bundle bundle, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.login(context, bundle, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.login(context, bundle, callback);
        }
    }

    @Override
    public void saveAuthCode(Context context, String deviceId, String code) {
        CLOUD_INSTANCE.saveAuthCode(context, deviceId, code);
    }

    /**
     * Routed by the deviceType argument instead of a Bundle; the cloud path stores it with
     * setRefreshToken and the premise path with saveRefreshToken.
     */
    @Override
    public void saveRefreshToken(Context context, String deviceType, String deviceId, String refreshToken) {
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.setRefreshToken(context, deviceType, deviceId, refreshToken);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.saveRefreshToken(context, deviceType, deviceId, refreshToken);
        }
    }

    @Override
    public void submitDocument(Context context, Bundle bundle, SubmitDocumentMultiPart multiPart, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.submitDocument(context, bundle, multiPart, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.submitDocument(context, bundle, multiPart, callback);
        }
    }

    /**
     * The premise path calls refreshTokens; the cloud path calls refreshToken.
     */
    @Override
    public void refreshToken(Context context, Bundle bundle, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.refreshToken(context, bundle, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.refreshTokens(context, bundle, callback);
        }
    }

    /**
     * For cloud devices this runs the cloud delegate's changeServer, not a server info request;
     * premise devices get getServerInfo.
     */
    @Override
    public void getServerInfo(Context context, Bundle bundle, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.changeServer(context, bundle, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.getServerInfo(context, bundle, callback);
        }
    }

    @Override
    public void getUserInfo(Context context, Bundle bundle, JsonCallback serverCallback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.getUserInfo(context, bundle, serverCallback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.getUserInfo(context, bundle, serverCallback);
        }
    }

    @Override
    public void processDocumentAccounting(Context context, Bundle bundle, String documentId, JsonCallback serverCallback) {
        final String deviceType = bundle.getString("deviceType");
        if (deviceType.equalsIgnoreCase("DEVICE_TYPE_LSP_CLOUD")) {
            CLOUD_INSTANCE.processDocumentAccounting(context, bundle, documentId, serverCallback);
        } else if (deviceType.equalsIgnoreCase("DEVICE_TYPE_LSP_PREMISE")) {
            PREMISE_INSTANCE.processDocumentAccounting(context, bundle, documentId, serverCallback);
        }
    }

    /**
     * Cloud tokens go through setToken; getAccessToken later reads them back with the cloud
     * delegate's getToken.
     */
    @Override
    public void saveAccessToken(Context context, String deviceType, String deviceId, String accessToken) {
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.setToken(context, deviceType, deviceId, accessToken);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.saveAccessToken(context, deviceType, deviceId, accessToken);
        }
    }

    @Override
    public void deleteDocuments(Context context, Bundle bundle, ArrayList<String> documentIds, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.deleteDocuments(context, bundle, documentIds, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.deleteDocuments(context, bundle, documentIds, callback);
        }
    }

    @Override
    public void getQuotas(Context context, Bundle bundle, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.getQuotas(context, bundle, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.getQuotas(context, bundle, callback);
        }
    }

    // every type other than cloud is handled by the premise server
    public void loadUserProfile(Context context, Bundle bundle, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.reloadAcimProfile(context, bundle, callback);
        } else {
            PREMISE_INSTANCE.loadUserProfile(context, bundle, callback);
        }
    }

    @Override
    public void setIdpGatewayAddress(Context context, String deviceId, String value) {
        CLOUD_INSTANCE.setHomeServer(context, deviceId, value);
    }

    @Override
    public void revokeToken(Context context, Bundle bundle, JsonCallback callback) {
        CLOUD_INSTANCE.revokeToken(context, bundle, callback);
    }

    @Override
    public void saveOrganizationId(Context context, String deviceId, String organizationId) {
        CLOUD_INSTANCE.saveOrganizationId(context, deviceId, organizationId);
    }

    /**
     * Only the premise delegate serves the strict time policy; no device type is checked.
     */
    @Override
    public void getStrictTimePolicy(Context context, Bundle bundle, JsonCallback callback) {
        PREMISE_INSTANCE.getStrictTimePolicy(context, bundle, callback);
    }

    @Override
    public void getAcimProfile(Context context, Bundle bundle, JsonCallback callback) {
        CLOUD_INSTANCE.getAcimProfile(context, bundle, callback);
    }

    @Override
    public void authenticateQrCode(Context context, Bundle bundle, JsonCallback callback) {
        CLOUD_INSTANCE.authenticateQrCode(context, bundle, callback);
    }

    @Override
    public void downloadDocument(Context context, Bundle bundle, String documentId, ResponseBodyCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if (deviceType.equalsIgnoreCase("DEVICE_TYPE_LSP_CLOUD")) {
            CLOUD_INSTANCE.downloadDocument(context, bundle, documentId, callback);
        } else if (deviceType.equalsIgnoreCase("DEVICE_TYPE_LSP_PREMISE")) {
            PREMISE_INSTANCE.downloadDocument(context, bundle, documentId, callback);
        }
    }

    @Override
    public void logout(Context context, Bundle bundle, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.logout(context, bundle, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.logout(context, bundle, callback);
        }
    }

    @Override
    public void getUserProfile(Context context, Bundle bundle, JsonCallback callback) {
        final String deviceType = bundle.getString("deviceType");
        if ("DEVICE_TYPE_LSP_CLOUD".equalsIgnoreCase(deviceType)) {
            CLOUD_INSTANCE.getUserProfile(context, bundle, callback);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equalsIgnoreCase(deviceType)) {
            PREMISE_INSTANCE.getUserProfile(context, bundle, callback);
        }
    }

    /**
     * Quick release, quota permission and quota decrement always go to the premise delegate, even
     * for a cloud device.
     */
    @Override
    public void quickReleaseDocuments(Context context, Bundle bundle, ArrayList<String> documentIds, JsonCallback callback) {
        PREMISE_INSTANCE.quickReleaseDocuments(context, bundle, documentIds, callback);
    }

    @Override
    public void getUserQuotaPermission(Context context, Bundle bundle, JsonCallback callback) {
        PREMISE_INSTANCE.getUserQuotaPermission(context, bundle, callback);
    }

    @Override
    public void decrementQuota(Context context, Bundle bundle, JsonCallback callback) {
        PREMISE_INSTANCE.decrementQuota(context, bundle, callback);
    }

    /**
     * Takes the URL and access token directly rather than a Bundle, so the caller must already
     * hold both.
     */
    @Override
    public void getReleaseJobStatus(String url, String accessToken, int jobId, JsonCallback callback) {
        PREMISE_INSTANCE.getReleaseJobStatus(url, accessToken, jobId, callback);
    }

    /**
     * Replaces the stored delay, which starts at 1000; the value is kept without any range check.
     */
    public void setDelayForConsecutiveCalls(int delayForConsecutiveCalls) {
        this.delayForConsecutiveCalls = delayForConsecutiveCalls;
    }


    /**
     * Only records the flag on this instance; the delegates are not told about it.
     */
    public void setQuotaEnabled(boolean quotaEnabled) {
        this.isQuotaEnabled = quotaEnabled;
    }

    @Override
    public void setFederatedSupported(Context context, String deviceId, boolean isFederated) {
        CLOUD_INSTANCE.setFederatedSupported(context, deviceId, isFederated);
    }
}
