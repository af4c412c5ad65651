/*
 * Gives access to the cloud print service. The request methods check required Bundle keys, fill
 * that same Bundle with stored tokens, gateway addresses and ids from the local data source, and
 * pass it to the remote data source together with a response handler. Most of those handlers live
 * in this package: they pass results on to the caller, and on a 401 they call refreshToken and
 * then the same request method again with the same Bundle. The shared retries counter allows one
 * refresh before logout. Because every call changes the caller's Bundle, that Bundle must stay
 * with its request through any repeat.
 */
package api.callback;

import app.gateway.ServerLocalDataSource;
import cloudapi.ServerRemoteDataSource;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import app.device.Device;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;
import app.log.FileLogger;
import app.prefs.BriroTiaPrefs;
import app.print.AccessTokenResponse;
import app.print.Document;
import app.print.SubmitDocumentMultiPart;
import retrofit2.Response;
import com.google.gson.reflect.TypeToken;

/**
 * One instance owns the local and remote sources and the retry counter. Handlers reach back into
 * it through package access to retries, _logoutResponseCallback and the public request methods.
 */
public class CloudRepository
{
    private static final String TAG = "CloudRepository";
    private static final int MAX_RETRY = 1;

    private final ServerRemoteDataSource _remoteDataSource;
    private final ServerLocalDataSource _localDataSource;
    /**
     * Filled by setDocumentList, which DocumentsCallback calls with each successfully decoded
     * document list. It stays null until the first such call.
     */
    Map<String, Document> documentsById;
    /**
     * Shared by every 401 callback of this repository. A token refresh starts only while it is
     * below 1, and a successful response sets it back to 0, so a repeated request that is refused
     * again logs out. Because it is shared, a 401 on one request while another request's refresh
     * is pending goes straight to logout.
     */
    int retries = 0;
    private int debugRetry = 0;
    private int DEFAULT_DELAY_FOR_NEXT_CALL = 1000;
    /**
     * Sent as the "callDelay" Bundle entry by deleteDocuments. It is private and never reassigned,
     * so it stays at the 1000 taken from DEFAULT_DELAY_FOR_NEXT_CALL.
     */
    private int delayForConsecutiveCalls = DEFAULT_DELAY_FOR_NEXT_CALL;

    /**
     * Static but set in the constructor, so each new repository replaces it with a new error built
     * from the same two strings. Instance methods run only after construction and therefore never
     * read it as null.
     */
    private static JsonElement MISSING_ARGUMENT_ERROR;

    /**
     * Ignores both outcomes. Handlers pass it to logout once they have already decided what the
     * caller is told, so the logout result reaches no one.
     */
    JsonCallback _logoutResponseCallback = new JsonCallback()
    {
        @Override
        public void onResponse(Response<JsonElement> response)
        {

        }

        @Override
        public void onFailure(JsonElement error, Throwable throwable)
        {

        }
    };

    /**
     * Both sources are fixed for the life of the instance. Every request reads tokens and
     * addresses from the local one at call time rather than caching them here.
     */
    CloudRepository(ServerRemoteDataSource remoteDataSource, ServerLocalDataSource localDataSource)
    {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
        MISSING_ARGUMENT_ERROR = new ErrorResponse("missing_argument", "missing argument");
    }

    /**
     * Reads only the local store. The caller's onResult runs inside the local source's callback
     * and receives the same Device, null included.
     */
    public void getRecentServer(final ApiService.ResultCallback callback)
    {
        //load recent server just from local storage
        _localDataSource.getRecentServer(new ApiService.ResultCallback()
        {
            @Override
            public void onResult(Device result)
            {
                if (result == null)
                    FileLogger.verbose(TAG, "no recent server to load");
                else
                    FileLogger.verbose(TAG, "returning recent server: " + result.getAddress());

                callback.onResult(result);
            }
        });
    }

    public void setRecentServer(Device server)
    {
        // Example: a server of type DEVICE_TYPE_LSP_CLOUD is stored. Any type other than the two
        // checked below is dropped silently and the previous recent server stays. A null server
        // instead clears the stored one.
        if (server != null)
        {
            //save recent server just in local storage

            //just save the server if it came from cloud or on premise
            if (server.getType().equals("DEVICE_TYPE_LSP_CLOUD") || server.getType().equals("DEVICE_TYPE_LSP_PREMISE"))
            {
                FileLogger.verbose(TAG, "setting recent server: " + server.getAddress());
                _localDataSource.setRecentServer(server);
            }
        }

        else
        {
            FileLogger.verbose(TAG, "setting a null value to recent server");
            _localDataSource.setRecentServer(null);
        }
    }

    /**
     * The local source is cleared before the remote one, and both get the same device id.
     */
    public void clearData(Context context, String deviceId)
    {
        //clearAll data for local data source
        _localDataSource.deleteDeviceData(context, deviceId);

        //clearAll remote data source as well
        _remoteDataSource.clearCache(context, deviceId);
    }

    public String getRefreshToken(Context context, String deviceId)
    {
        // Read fresh on each request, so a refresh that stores a new refresh token is used by the
        // next request without further steps.
        return _localDataSource.getRefreshToken(context, deviceId);
    }

    /**
     * deviceType is passed through to the store with the token. login and refreshToken here always
     * pass DEVICE_TYPE_LSP_CLOUD.
     */
    public void setRefreshToken(Context context, String deviceType, String deviceId, String refreshToken)
    {
        _localDataSource.saveRefreshToken(context, deviceType, deviceId, refreshToken);
    }

    /**
     * A null id is ignored instead of passed on. clearAccessToken has no such check.
     */
    public void clearRefreshToken(String deviceId)
    {
        if(deviceId != null)
        {
            _localDataSource.clearRefreshToken(deviceId);
        }
    }

    public void clearAccessToken(String deviceId)
    {
        _localDataSource.clearAccessToken(deviceId);
    }

    /**
     * Request methods copy this into the Bundle's "token" key just before sending, so a repeat
     * after a refresh picks up the new token.
     */
    public String getToken(Context context, String deviceId)
    {
        return _localDataSource.getAccessToken(context, deviceId);
    }

    public void setToken(Context context, String deviceType, String deviceId, String accessToken)
    {
        // login and refreshToken call this with every token they receive, writing an empty string
        // when none was returned.
        _localDataSource.saveAccessToken(context, deviceType, deviceId, accessToken);
    }

    /**
     * Holds the user id stored by saveUserId, which both the ACIM profile handler and the user
     * profile handler call; the value from whichever ran last is returned.
     */
    public String getUserId(Context context, String deviceId)
    {
        return _localDataSource.getUserId(context, deviceId);
    }

    public String getUserIdentityId(Context context, String deviceId)
    {
        return _localDataSource.getUserIdentityId(context, deviceId);
    }

    public void saveUserIdentityId(Context context, String deviceId, String userIdentityId)
    {
        _localDataSource.saveUserIdentityId(context, deviceId, userIdentityId);
    }

    /**
     * Besides the local setting, the user id is also kept as the held-job cloud username. logout
     * clears that copy.
     */
    public void saveUserId(Context context, String deviceId, String userId)
    {
        _localDataSource.saveUserId(context, deviceId, userId);
        BriroTiaPrefs.saveCloudUsername(context, userId);
    }

    /**
     * Returns the code that login saved through saveAuthCode before exchanging it.
     */
    public String getAuthCode(Context context, String deviceId)
    {
        return _localDataSource.getCode(context, deviceId);
    }

    /**
     * Set from the profile's organization_id by AcimProfileCallback, and sent as "organizationId"
     * by the document, quota and workflow requests.
     */
    public String getOrganizationId(Context context, String deviceId)
    {
        return _localDataSource.getOrganizationId(context, deviceId);
    }

    public ServerGateway getGatewayConfig(Context context, String deviceId)
    {
        return _localDataSource.getGateway(context, deviceId);
    }

    public String getDataCenter(Context context, String deviceId)
    {
        return _localDataSource.getDataCenter(context, deviceId);
    }

    public void setDataCenter(Context context, String deviceId, String dataCenter)
    {
        // The name is saved first, and the four addresses below are then overwritten from the
        // chosen gateway set.
        _localDataSource.saveDataCenter(context, deviceId, dataCenter);

        ServerGateway gatewayConfig;
        // Matching is exact and case-sensitive: "europe" picks the Europe set, while "Europe",
        // "auto" or any unknown name falls through to the auto set in the final branch.
        if (dataCenter.equals("americas"))
        {
            FileLogger.verbose(TAG, "data center set on americas, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getAmericasGateway();
        }
        else if (dataCenter.equals("europe"))
        {
            FileLogger.verbose(TAG, "data center set on europe, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getEuropeGateway();
        }
        else if (dataCenter.equals("dev"))
        {
            FileLogger.verbose(TAG, "data center set on development, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getDevGateway();
        }
        else if (dataCenter.equals("qa"))
        {
            FileLogger.verbose(TAG, "data center set on QA, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getQaGateway();
        }
        else if (dataCenter.equals("triforce"))
        {
            FileLogger.verbose(TAG, "data center set on TRIFORCE, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getTriforceGateway();
        }
        else if (dataCenter.equals("auto_staging"))
        {
            FileLogger.verbose(TAG, "data center set on auto staging, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getAutoStagingGateway();
        }
        else if (dataCenter.equals("us_staging"))
        {
            FileLogger.verbose(TAG, "data center set on us staging, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getUsStagingGateway();
        }
        else if (dataCenter.equals("eu_staging"))
        {
            FileLogger.verbose(TAG, "data center set on eu staging, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getEuStagingGateway();
        }
        else
        {
            FileLogger.verbose(TAG, "data center set on auto, gateway addresses setup");
            gatewayConfig = GatewayRegistry.getInstance().getAutoGateway();
        }

        // Each stored address takes a different gateway: LPM becomes the api address, IDP the home
        // server, and the API gateway the acim address.
        setApiAddress(context, deviceId, gatewayConfig.getLpmGateway());
        setHomeServer(context, deviceId, gatewayConfig.getIdpGateway());
        setAcimAddress(context, deviceId, gatewayConfig.getApiGateway());
        // The data centres without a separate k8s gateway serve the workflow on their api gateway.
        setGatewayAddress(context, deviceId, TextUtils.isEmpty(gatewayConfig.getK8Gateway()) ? gatewayConfig.getApiGateway() : gatewayConfig.getK8Gateway());
    }

    /**
     * The api address is the LPM gateway, which most requests send as "apiAddress".
     * createQuickPrintWorkflow sends the k8s gateway under that key instead.
     */
    public String getApiAddress(Context context, String deviceId)
    {
        return _localDataSource.getLpmGatewayAddress(context, deviceId);
    }

    public void setApiAddress(Context context, String deviceId, String gateway)
    {
        _localDataSource.saveLpmGatewayAddress(context, deviceId, gateway);
    }

    public String getHomeServerUrl(Context context, String deviceId)
    {
        return _localDataSource.getHomeServerUrl(context, deviceId);
    }

    /**
     * Reads the API gateway address, which most requests send as "acimAddress".
     */
    public String getAcimAddress(Context context, String deviceId)
    {
        return _localDataSource.getApiGatewayAddress(context, deviceId);
    }

    public void setGatewayAddress(Context context, String deviceId, String gateway)
    {
        _localDataSource.saveK8GatewayAddress(context, deviceId, gateway);
    }

    public String getGatewayAddress(Context context, String deviceId)
    {
        return _localDataSource.getK8GatewayAddress(context, deviceId);
    }

    /**
     * Stores the IDP gateway. This is a different stored key from the one setHomeServerUrl writes
     * and getHomeServerUrl reads.
     */
    public void setHomeServer(Context context, String deviceId, String gateway)
    {
        _localDataSource.saveIdpGatewayAddress(context, deviceId, gateway);
    }

    /**
     * Called from the profile handlers. The value read back by getHomeServerUrl is what
     * getDocuments and the other document calls send as "homeServerUrl".
     */
    public void setHomeServerUrl(Context context, String deviceId, String homeServerUrl)
    {
        FileLogger.verbose(TAG, "home server url: " + homeServerUrl);
        _localDataSource.saveHomeServerUrl(context, deviceId, homeServerUrl);
    }

    public void setAcimAddress(Context context, String deviceId, String acimAddress)
    {
        _localDataSource.saveApiGatewayAddress(context, deviceId, acimAddress);
    }

    /**
     * Returns the flag stored by setFederatedSupported, which OrganizationCallback calls after
     * each successful getOrganizationDetails that has a body.
     */
    public boolean isFederatedSupported(Context context, String deviceId)
    {
        return _localDataSource.isFederatedSupported(context, deviceId);
    }

    public void setFederatedSupported(Context context, String deviceId, boolean supported)
    {
        FileLogger.verbose(TAG, "support federated: " + supported);
        _localDataSource.setFederated(context, deviceId, supported);
    }

    public void saveOrganizationId(Context context, String deviceId, String organizationId)
    {
        _localDataSource.saveOrganizationId(context, deviceId, organizationId);
    }

    /**
     * Does nothing, and the callback is never called.
     */
    public void noOpInit(Context context, Bundle params, final JsonCallback callback)
    {
    }

    /**
     * Needs non-empty redirectUrl, code, deviceType, deviceId and address. Otherwise the caller
     * gets MISSING_ARGUMENT_ERROR and nothing is stored. On success the caller's callback is not
     * invoked here but handed to getAcimProfile, so the caller's answer is the profile result. A
     * success without a body goes to the caller as it came.
     */
    public void login(Context context, Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        // The anonymous callback below reads deviceId to store the new tokens under it.
        final String deviceId = params.getString("deviceId");
        String deviceType = params.getString("deviceType");
        String address = params.getString("address");
        String redirectUrl = params.getString("redirectUrl");
        String code = params.getString("code");

        // All five keys are read with getString, so a missing key and one holding an empty string
        // both fail this check.
        if (TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(code) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(address))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            // The code is saved before the exchange, so it stays stored even when the exchange
            // fails.
            saveAuthCode(context, deviceId, code);

            // The API gateway address goes into the Bundle as "acimAddress" for the exchange, and
            // the caller's Bundle keeps the entry afterwards.
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));

            _remoteDataSource.exchangeAuthCode(context, params, new JsonCallback()
            {
                @Override
                public void onResponse(Response<JsonElement> response)
                {
                    if (response.isSuccessful())
                    {
                        FileLogger.verbose(TAG, "login successful");
                        JsonElement body = response.body();

                        if (body != null)
                        {
                            Gson jsonMapper = new Gson();
                            // The token answer is decoded into AccessTokenResponse, and only its
                            // access and refresh tokens are used.
                            final AccessTokenResponse tokenResponse = jsonMapper.fromJson(body, new TypeToken<AccessTokenResponse>()
                            {
                            }.getType());

                            final String accessToken = tokenResponse.getAccessToken();
                            final String refreshToken = tokenResponse.getRefreshToken();
                            // Old tokens are cleared only when a new access token arrived. With an
                            // empty one nothing is cleared, and the writes below still replace the
                            // access token with an empty string.
                            if (!TextUtils.isEmpty(accessToken))
                            {
                                clearAccessToken(deviceId);
                                clearRefreshToken(deviceId);
                            }

                            //update access token (even if it is empty)
                            setToken(context, "DEVICE_TYPE_LSP_CLOUD", deviceId, (TextUtils.isEmpty(accessToken) ? "" : accessToken));

                            //update refresh token as well
                            setRefreshToken(context, "DEVICE_TYPE_LSP_CLOUD", deviceId, (TextUtils.isEmpty(refreshToken) ? "" : refreshToken));

                            //at the end of token flow the listener is going to be called
                            getAcimProfile(context, params, callback);
                        }

                        else
                        {
                            callback.onResponse(response);
                        }
                    }

                    else
                    {
                        FileLogger.verbose(TAG, "login failed with error: " + response.code());

                        // Non-2xx login results, 401 included, go straight to the caller, because
                        // login starts no token refresh.
                        callback.onResponse(response);
                    }
                }

                @Override
                public void onFailure(JsonElement error, Throwable throwable)
                {
                    // error must be an ErrorResponse, as MISSING_ARGUMENT_ERROR is, or this cast
                    // throws ClassCastException before the caller is told.
                    FileLogger.verbose(TAG, "login failed: " + ((ErrorResponse) error).getMessage());

                    if (throwable != null)
                        FileLogger.verbose(TAG, "login failed with throwable: " + throwable.getMessage());

                    callback.onFailure(error, throwable);
                }
            });
        }
    }

    public void getUserQuotaPermission(final Context context, final Bundle params, final JsonCallback callback)
    {
    }

    public void logout(Context context, Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        // Only deviceType and deviceId are checked here. revokeToken below also needs "address",
        // and without it the caller gets MISSING_ARGUMENT_ERROR after the username was already
        // cleared and device deletion requested.
        if (TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            //reset the persisted cloud user name
            BriroTiaPrefs.clearCloudUsername(context);

            // The deletion's result is ignored. The caller's callback goes to revokeToken instead,
            // so the caller is told about the revoke, not the deletion.
            _localDataSource.deleteDevice(context, params, new JsonCallback()
            {
                @Override
                public void onResponse(Response<JsonElement> response)
                {

                }

                @Override
                public void onFailure(JsonElement error, Throwable throwable)
                {

                }
            });

            revokeToken(context, params, callback);
        }
    }

    /**
     * Does nothing, and the callback is never called.
     */
    public void noOpBatch(Context context, Bundle initParams, ArrayList<String> documentList, JsonCallback callback) {

    }

    public void revokeToken(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));

            _remoteDataSource.revokeToken(context, params, new JsonCallback()
            {
                @Override
                public void onResponse(Response<JsonElement> response)
                {
                    FileLogger.verbose(TAG, "revoke token with code: " + response.code());
                    // Every HTTP response, 401 included, reaches the caller unchanged, because
                    // revoking never refreshes or retries.
                    callback.onResponse(response);
                }

                @Override
                public void onFailure(JsonElement error, Throwable throwable)
                {
                    FileLogger.verbose(TAG, "revoke token failed: " + ((ErrorResponse) error).getMessage());

                    if (throwable != null)
                        FileLogger.verbose(TAG, "revoke token failed with throwable: " + throwable.getMessage());

                    callback.onFailure(error, throwable);
                }
            });
        }
    }

    public void refreshToken(Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        final String deviceId = params.getString("deviceId");

        // Only deviceId is checked. Nothing here reads the stored refresh token, so the remote
        // source gets only what the Bundle already holds.
        if (TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            _remoteDataSource.refreshToken(context, params, new JsonCallback()
            {
                @Override
                public void onResponse(Response<JsonElement> response)
                {
                    if (response.isSuccessful())
                    {
                        FileLogger.verbose(TAG, "refresh token successful");
                        JsonElement body = response.body();

                        if (body != null)
                        {
                            Gson jsonMapper = new Gson();
                            AccessTokenResponse refreshResponse = jsonMapper.fromJson(body, new TypeToken<AccessTokenResponse>()
                            {
                            }.getType());

                            String accessToken = refreshResponse.getAccessToken();
                            // Missing values are stored as empty strings, so a refresh answer
                            // without a refresh token blanks the stored one.
                            String refreshToken = refreshResponse.getRefreshToken();

                            //update access token (even if it is empty)
                            setToken(context, "DEVICE_TYPE_LSP_CLOUD", deviceId, (TextUtils.isEmpty(accessToken) ? "" : accessToken));

                            //update refresh token as well
                            setRefreshToken(context, "DEVICE_TYPE_LSP_CLOUD", deviceId, (TextUtils.isEmpty(refreshToken) ? "" : refreshToken));
                        }

                        // A 2xx without a body still reaches the caller as success, and the
                        // refresh callbacks then repeat their request with the tokens already
                        // stored.
                        callback.onResponse(response);
                    }

                    else
                    {
                        FileLogger.verbose(TAG, "refresh token failed with error: " + response.code());

                        // A refused refresh is passed on as a response, and most refresh callbacks
                        // log out on it.
                        callback.onResponse(response);
                    }
                }

                @Override
                public void onFailure(JsonElement error, Throwable throwable)
                {
                    FileLogger.verbose(TAG, "refresh token failed: " + ((ErrorResponse) error).getMessage());

                    if (throwable != null)
                        FileLogger.verbose(TAG, "refresh token failed with throwable: " + throwable.getMessage());

                    callback.onFailure(error, throwable);
                }
            });
        }
    }

    public void saveAuthCode(Context context, String deviceId, String code)
    {
        _localDataSource.saveCode(context, deviceId, code);
    }

    public void getUserProfile(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        final String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            // The tokens and API gateway address are placed in the caller's Bundle, which
            // UserProfileCallback keeps for a refresh and repeat.
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));

            _remoteDataSource.getUserProfile(context, params, new UserProfileCallback(this, context, deviceId, callback, params));
        }
    }

    public void changeServer(Context context, Bundle params, JsonCallback callback)
    {
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            // The user entry is the stored user id, which the profile handlers save.
            params.putString("user", getUserId(context, deviceId));
            params.putString("deviceType", deviceType);
            // The target address given by the caller is also sent as "homeServerUrl", and nothing
            // is stored locally by this method.
            params.putString("homeServerUrl", address);

            // ServerSwitchCallback keeps this filled Bundle, so a repeat after a refresh runs
            // changeServer again on it and reads the token again.
            _remoteDataSource.fetchDeviceInfo(context, params, new ServerSwitchCallback(this, callback, context, params));
        }
    }

    public void createQuickPrintWorkflow(Context context, Bundle params, JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        String[] documents = params.getStringArray("submittedDocuments");

        // documents must be non-null but may be empty. Its contents stay in the Bundle and are not
        // read here.
        if (TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || documents == null)
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            // Unlike the other requests, "apiAddress" here is the k8s gateway address, which
            // setDataCenter fills from the k8s or API gateway.
            params.putString("apiAddress", _localDataSource.getK8GatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));
            params.putString("userIdentityId", _localDataSource.getUserIdentityId(context, deviceId));

            _remoteDataSource.createQuickPrintWorkflow(context, params, new QuickPrintCallback(this, callback, context, params));
        }
    }

    public void getAccessCode(Context context, Bundle params, JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            // Both tokens, two gateway addresses, the user identity id and the organization id are
            // read for this device and put into the Bundle.
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("userIdentityId", _localDataSource.getUserIdentityId(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));

            // AccessCodeCallback receives the filled Bundle and the caller, so a refused request
            // can be repeated with the same arguments.
            _remoteDataSource.getAccessCode(context, params, new AccessCodeCallback(this, callback, context, params));
        }
    }

    public void authenticateQrCode(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        String qrCode = params.getString("qrCode");

        // No "address" is required here, unlike most requests, but qrCode must be non-empty.
        if (TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(qrCode))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));
            params.putString("userIdentityId", _localDataSource.getUserIdentityId(context, deviceId));

            _remoteDataSource.authenticateQrCode(context, params, new QrAuthCallback(this, callback, context, params));
        }
    }

    public void getDocuments(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        final String userIdentityId = params.getString("userIdentityId");

        // userIdentityId comes from the caller's Bundle, not from the store, and is also handed to
        // DocumentsCallback for building the document list.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userIdentityId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // homeServerUrl is read from the store here, unlike changeServer, which sends the
            // caller's address under that key.
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));

            _remoteDataSource.getDocuments(context, params, new DocumentsCallback(this, userIdentityId, callback, context, params));
        }
    }


    public void submitDocument(final Context context, final Bundle params, final SubmitDocumentMultiPart submitDocumentMultiPart, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        final String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));

            // The stored user id, saved by the profile handlers, is sent as "user".
            String userName = getUserId(context, deviceId);

            params.putString("user", userName);

            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));
            params.putString("userIdentityId", _localDataSource.getUserIdentityId(context, deviceId));

            // The multipart object goes both to the upload and to SubmitDocumentCallback, which
            // needs it to upload again after a refresh.
            _remoteDataSource.uploadPrintJob(context, params, submitDocumentMultiPart, new SubmitDocumentCallback(this, callback, context, params, submitDocumentMultiPart));
        }
    }

    public void setDocumentList(List<Document> documentList)
    {
        if (documentsById == null)
            documentsById = new LinkedHashMap<>();

        // The map is cleared before filling, so an empty list leaves it empty. LinkedHashMap keeps
        // list order: for ids a, b, a the map holds a then b, with a mapped to the third document.
        documentsById.clear();

        for (Document document : documentList)
        {
            documentsById.put(document.getId(), document);
        }
    }

    public void getQuotas(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        final String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));

            String userName = getUserId(context, deviceId);

            params.putString("user", userName);

            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));

            _remoteDataSource.getQuotas(context, params, new QuotasCallback(this, callback, context, params));
        }
    }

    public void decrementQuota(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        String user = params.getString("user");
        String quota = params.getString("totalQuota");
        String colorQuota = params.getString("colorQuota");

        // user, totalQuota and colorQuota must come from the caller. Unlike submitDocument, this
        // method does not look the user up from the store.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(user) ||
                TextUtils.isEmpty(quota) || TextUtils.isEmpty(colorQuota))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            // Only the tokens and API gateway address are added, and the quota values stay as the
            // caller wrote them, so a repeat after a refresh sends them unchanged.
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));

            _remoteDataSource.decrementQuota(context, params, new DecrementQuotaCallback(this, callback, context, params));
        }
    }

    public void getUserInfo(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));

            // containsKey is true even for a key holding null, so a caller-supplied entry, null or
            // not, is never replaced by the stored id.
            if (!params.containsKey("userIdentityId"))
            {
                params.putString("userIdentityId", _localDataSource.getUserIdentityId(context, deviceId));
            }

            _remoteDataSource.getUserInfo(context, params, new UserInfoCallback(this, callback, context, params));
        }
    }

    /**
     * Same as getAcimProfile, with one more log line.
     */
    public void reloadAcimProfile(final Context context, final Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        getAcimProfile(context, params, callback);
    }

    public void getAcimProfile(final Context context, Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        final String deviceId = params.getString("deviceId");

        // login reaches this method with its own Bundle, so login's "address" also serves as this
        // request's address.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));

            // deviceId is passed separately because AcimProfileCallback stores the profile fields
            // under it.
            _remoteDataSource.getAcimProfile(context, params, new AcimProfileCallback(this, context, deviceId, callback, params));
        }
    }

    public void getOrganizationDetails(final Context context, Bundle params, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        final String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));

            // OrganizationCallback stores the answer's federated flag under deviceId, and
            // isFederatedSupported then returns it.
            _remoteDataSource.getOrganizationDetails(context, params, new OrganizationCallback(this, context, deviceId, callback, params));
        }
    }

    public void downloadDocument(final Context context, final Bundle params, final String documentId, final ResponseBodyCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        String userIdentityId = params.getString("userIdentityId");

        // The document id travels as a separate argument, not in the Bundle, and
        // DownloadDocumentCallback keeps it for a repeat.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userIdentityId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));

            _remoteDataSource.downloadDocument(context, params, documentId, new DownloadDocumentCallback(this, callback, context, params, documentId));
        }
    }

    public void processDocumentAccounting(Context context, Bundle params, String documentId, JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        String userIdentityId = params.getString("userIdentityId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userIdentityId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));

            // The accounting step is sent through the remote submitPrintJob call with the document
            // id, and ProcessAccountingCallback keeps that id for a repeat.
            _remoteDataSource.submitPrintJob(context, params, documentId, new ProcessAccountingCallback(this, callback, context, params, documentId));
        }
    }

    public void deleteDocuments(final Context context, final Bundle params, final ArrayList<String> documents, final JsonCallback callback)
    {
        FileLogger.verbose(TAG, "start");

        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        String userIdentityId = params.getString("userIdentityId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userIdentityId))
        {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        }

        else
        {
            params.putString("token", getToken(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            params.putInt("callDelay", delayForConsecutiveCalls);
            params.putString("apiAddress", _localDataSource.getLpmGatewayAddress(context, deviceId));
            params.putString("organizationId", _localDataSource.getOrganizationId(context, deviceId));

            // The id list goes to the remote call and to DeleteDocumentsCallback, which keeps the
            // same list object for a repeat.
            _remoteDataSource.deleteDocuments(context, params, documents, new DeleteDocumentsCallback(this, callback, context, params, documents));
        }
    }

    /**
     * Does nothing, and the callback is never called.
     */
    public void noOpVerify(String documentId, String cloudName, int pageCount, JsonCallback callback)
    {
    }
}
