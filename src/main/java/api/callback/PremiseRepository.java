/*
 * Fronts a premise print server. Each request method checks its required bundle keys and adds the
 * stored access token, refresh token, user id and server addresses to that same bundle. It then
 * hands the bundle to the remote data source with a request-specific callback. Those callbacks
 * share this repository's retry counter, token storage and logout; on a 401 they call
 * refreshTokens and then rerun the same request method with the filled bundle. Tokens, user id and
 * home server values go through the local data source, and quick-release progress lives in the qr
 * fields.
 */
package api.callback;

import app.gateway.ServerLocalDataSource;
import cloudapi.ServerRemoteDataSource;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.device.Device;
import app.gateway.ServerGateway;
import app.log.FileLogger;
import app.print.AccessTokenResponse;
import app.print.Document;
import app.print.SubmitDocumentMultiPart;
import app.prefs.BriroTiaPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class PremiseRepository {
    /**
     * 90,000 ms. Polling stops once qrTotalTime, which grows by 300 per status check, goes past
     * it, so the last delivered in-progress reply is counted at 90,300.
     */
    private static final long MAXIMUM_POLL_INTERVAL = 90 * 1000;
    /**
     * Added to qrTotalTime for each status check, and slept in milliseconds by pollQuickRelease
     * after each status request.
     */
    private static final long DEFAULT_POLL_INTERVAL_LONGER = 300L;
    private static final String TAG = "PremiseRepository";
    /**
     * Performs every network request; this class only prepares bundles and chooses the reply
     * callbacks.
     */
    private final ServerRemoteDataSource _remoteDataSource;
    /**
     * Read and written per deviceId for tokens, user id, gateway address and home server url.
     */
    private final ServerLocalDataSource _localDataSource;
    /**
     * One counter shared by every callback of this repository. Each 401 handler refreshes tokens
     * only while this is below its limit (3, or 1 for quick release). Successful calls reset it to
     * 0, so concurrent requests draw on the same budget.
     */
    int retries = 0;
    private static final int MAX_RETRY =  3;
    /**
     * Filled by cacheDocuments from the last successful document list, keyed by document id; null
     * until the first such list arrives.
     */
    Map<String, Document> documentsById;
    /**
     * Quick-release progress shared by QuickReleaseCallback and pollQuickRelease.
     * QuickReleaseCallback resets it for each release, and pollQuickRelease updates it on each
     * status reply. qrPercentComplete -1 and an empty qrJobState mean no status has been read yet.
     */
    long qrTotalTime = 0;
    String qrJobState = "";
    int qrPercentComplete = -1;

    /**
     * Static but assigned in the constructor, so it is null until a repository is built, and each
     * new repository replaces it with an equal ErrorResponse.
     */
    private static JsonElement MISSING_ARGUMENT_ERROR;

    /* delay between consecutive calls, handed to the remote data source as "callDelay" */
    private int DEFAULT_DELAY_FOR_NEXT_CALL = 1000;
    /**
     * Sent as callDelay by deleteDocuments and quickReleaseDocuments; being private, only this
     * class could change it from 1000.
     */
    private int delayForConsecutiveCalls = 1000;

    PremiseRepository(ServerRemoteDataSource remoteDataSource, ServerLocalDataSource localDataSource) {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
        MISSING_ARGUMENT_ERROR = new ErrorResponse("missing_argument", "missing argument");
    }

    /**
     * Asks for the job status once and decides in the reply. Error or Failed go to onFailure, and
     * 100 percent or Completed go to onResponse with the status reply. Otherwise 300 ms is added
     * to qrTotalTime and the method calls itself until the total passes 90,000 ms, when the last
     * in-progress reply is delivered as success. It relies on QuickReleaseCallback having reset
     * the qr fields.
     */
    final void pollQuickRelease(final String _premiseUrl, final String accessToken,
                          final int _jobId, final JsonCallback callback) {
        final long sleepInterval = DEFAULT_POLL_INTERVAL_LONGER;

        _remoteDataSource.getReleaseJobStatus(_premiseUrl, accessToken, _jobId,
                new JsonCallback() {

                    @Override
                    public void onResponse(Response<JsonElement> call) {
                        try {
                            // A missing body throws in toString and a non-object body throws in
                            // the JSONObject constructor; both land in the catch and reach
                            // onFailure.
                            JSONObject jObj = new JSONObject(call.body().toString());

                            // A reply without a status key ends polling quietly: neither callback
                            // method is called.
                            if (!jObj.has("status"))
                                return;

                            String status = jObj.getString("status");

                            if (status.equals("success")) {
                                JSONObject jData = jObj.getJSONObject("data");

                                qrJobState = jData.getString("state");
                                // percentComplete arrives as a string; a non-numeric value throws
                                // NumberFormatException into the catch.
                                qrPercentComplete = Integer.parseInt(jData.getString("percentComplete"));
                                if (qrJobState.equals("Error") || qrJobState.equals("Failed")) {
                                    // Error and Failed are tested before completion, so a Failed
                                    // job at 100 percent still goes to onFailure.
                                    callback.onFailure(new ErrorResponse("quick_release_failed", "jobState " + qrJobState), new Exception("quickReleaseDocuments: jobState " + qrJobState));
                                } else if (qrPercentComplete >= 100 || qrJobState.equals("Completed")) {
                                    // job released without errors
                                    callback.onResponse(call);
                                } else {
                                    // E.g. after the initial reply (300) and 299 in-progress polls
                                    // the total is 90,000, which is not over the limit, so poll
                                    // 300 runs; its in-progress reply makes 90,300 and is
                                    // delivered through onResponse.
                                    qrTotalTime += sleepInterval;

                                    // no errors - release still in progress...
                                    if (qrTotalTime > MAXIMUM_POLL_INTERVAL)
                                        callback.onResponse(call);
                                    else
                                        pollQuickRelease(_premiseUrl, accessToken,
                                                _jobId, callback);
                                }
                            } else {
                                // Thrown so the catch below reports every non-success status
                                // through onFailure as an ErrorResponse.
                                throw new Exception("quickReleaseDocuments: status failed");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onFailure(new ErrorResponse("quick_release_failed", String.valueOf(ex.getMessage())), ex);
                        }
                    }

                    @Override
                    public void onFailure(JsonElement resp, Throwable t) {
                        // Transport failures of a poll go to the caller unchanged, with no token
                        // refresh on this path.
                        callback.onFailure(resp, t);
                    }

                });

        // Runs after getReleaseJobStatus returns, so the calling thread waits 300 ms before this
        // method returns. An interrupt only ends the wait early, and its exception is printed.
        try {
            Thread.sleep(sleepInterval);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires address, deviceType, deviceId and user. The caller's bundle gains token,
     * refreshToken, acimAddress and homeServerUrl in place, and DocumentListCallback keeps that
     * bundle. A rerun after a refresh calls this method again, which rereads the stored tokens and
     * overwrites these keys.
     */
    public void getDocuments(Context context, Bundle params, final JsonCallback callback) {
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        String user = params.getString("user");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(user)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            String accessToken = getAccessToken(context, deviceId);
            // passing in the access token
            params.putString("token", accessToken);
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // homeServerUrl is the given address here, whereas quickReleaseDocuments reads the
            // stored home server url instead.
            params.putString("homeServerUrl", address);
            JsonCallback docCallback = new DocumentListCallback(this, callback,
                    context, params);
            _remoteDataSource.getDocuments(context, params, docCallback);
        }
    }

    /**
     * Only the two LSP server types are stored. Any other non-null device is ignored without
     * logging, and null clears the stored recent server.
     */
    public void setRecentServer(Device recent) {
        if (recent != null) {
            if (recent.getType().equals("DEVICE_TYPE_LSP_CLOUD") ||
                    recent.getType().equals("DEVICE_TYPE_LSP_PREMISE")) {
                FileLogger.verbose(TAG, "setting recent server: " + recent.getAddress());
                _localDataSource.setRecentServer(recent);
            }
        } else {  // if we passed in a null value, wipe out the recent server value
            FileLogger.verbose(TAG, "setting a null value to recent server");
            _localDataSource.setRecentServer(null);
        }
    }

    /**
     * Requires deviceType, deviceId, address, user and password. On a 2xx, the returned tokens
     * replace the stored ones for deviceId, then getUserProfile runs with the same bundle. The
     * caller's callback therefore receives the getUserProfile outcome, not the login response. A
     * 2xx without a body goes to the caller as it came.
     */
    public void login(Context context, Bundle params, final JsonCallback callback) {
        String deviceId = params.getString("deviceId");
        String deviceType = params.getString("deviceType");
        String address = params.getString("address");
        String user = params.getString("user");
        String password = params.getString("password");
        params.getString("domain");

        if (TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(address) || TextUtils.isEmpty(user) ||
                TextUtils.isEmpty(password)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            JsonCallback loginCallback = new JsonCallback() {
                @Override
                public void onResponse(Response<JsonElement> call) {
                    if (call.isSuccessful()) {
                        FileLogger.verbose(TAG, "login successful");
                        JsonElement respBody = call.body();
                        if (respBody != null) {
                            Gson mapper = new Gson();
                            Type type = new TypeToken<AccessTokenResponse>(){}.getType();
                            AccessTokenResponse atr = mapper.fromJson(respBody, type);

                            String accessToken = atr.getAccessToken();
                            String refreshToken = atr.getRefreshToken();
                            // clear out old access tokens
                            if (!TextUtils.isEmpty(accessToken)) {
                                clearAccessToken(deviceId);
                                clearRefreshToken(deviceId);
                            }
                            // Both tokens are saved even when empty, as empty strings. E.g. a
                            // reply with an access token but no refresh token clears both old
                            // values, then stores the new access token and an empty refresh token.
                            // A reply with neither token clears nothing but still saves two empty
                            // strings.
                            saveAccessToken(context, "DEVICE_TYPE_LSP_PREMISE", deviceId, TextUtils.isEmpty(accessToken) ? "" : accessToken);
                            saveRefreshToken(context, "DEVICE_TYPE_LSP_PREMISE", deviceId, TextUtils.isEmpty(refreshToken) ? "" : refreshToken);

                            // activate device to load the user profile and home server url
                            getUserProfile(context, params, callback);
                        } else {
                            callback.onResponse(call);
                        }
                    } else {
                        FileLogger.verbose(TAG, "login failed with error: " + call.code());
                        // Login errors reach the caller as the raw response; no refresh is
                        // attempted for login.
                        callback.onResponse(call);
                    }
                }

                @Override
                public void onFailure(JsonElement respBody, Throwable t) {
                    FileLogger.verbose(TAG, "login failed: " + ((ErrorResponse)respBody).getMessage());
                    if (t != null)
                        FileLogger.verbose(TAG, "login failed with throwable: " + t.getMessage());
                    callback.onFailure(respBody, t);
                }
            };
            // passing in the login callback
            _remoteDataSource.exchangeAuthCode(context, params, loginCallback);
        }
    }

    /**
     * Requires address, deviceType and deviceId. The user key is filled from the stored user id,
     * not taken from the bundle. PremiseSubmitDocumentCallback receives both the document and the
     * filled bundle.
     */
    public void submitDocument(Context context, Bundle params, SubmitDocumentMultiPart document,
                               final JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // adding home server url
            params.putString("homeServerUrl", address);

            JsonCallback submitDocumentCallback = new PremiseSubmitDocumentCallback(this, callback, context, params, document);
            _remoteDataSource.uploadPrintJob(context, params, document, submitDocumentCallback);
        }
    }

    /**
     * Requires all seven keys, including docId, color, copyCount and nUp, and fails without
     * logging when one is empty. Only token and user are added. PrintJobRetryCallback reruns this
     * method with the same bundle after a refresh, so the token is read again then.
     */
    public void getUserQuotaPermission(Context context, Bundle params, final JsonCallback callback) {
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");
        String docId = params.getString("docId");
        String color = params.getString("color");
        String copies = params.getString("copyCount");
        String nUp = params.getString("nUp");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(docId) ||
                TextUtils.isEmpty(color) || TextUtils.isEmpty(copies) ||
                TextUtils.isEmpty(nUp)) {
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));

            JsonCallback printJobCallback = new PrintJobCallback(this, callback, context, params);
            _remoteDataSource.getUserQuotaPermission(context, params, printJobCallback);
        }
    }

    /**
     * Requires address, deviceType and deviceId. The response is handled by PremiseAccessCodeCallback,
     * which refreshes tokens on a 401.
     */
    public void decrementQuota(Context context, Bundle params, final JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token and refresh token

            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // passing in device address
            params.putString("apiAddress", params.getString("address"));
            // passing in the user identity id
            params.putString("userIdentityId", params.getString("userIdentityId"));
            params.putString("user", getUserId(context, deviceId));

            JsonCallback accessCodeCallback = new PremiseAccessCodeCallback(this, callback, context, params);
            _remoteDataSource.decrementQuota(context ,params, accessCodeCallback);
        }
    }

    /**
     * Does no argument check and sends every reply to callback.onResponse, success or not; the
     * retry callbacks then use isSuccessful to choose between rerunning the request and logging
     * out. Stored tokens change only on a 2xx with a body, so a 2xx without a body still counts as
     * a good refresh and the rerun reads the old token.
     */
    public void refreshTokens(Context context, Bundle params, final JsonCallback callback) {
        // Null when the bundle lacks deviceId; clearRefreshToken then skips its clear.
        final String deviceId = params.getString("deviceId");
        JsonCallback tokenCallback = new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> call) {
                if (call.isSuccessful()) {
                    JsonElement responseBody2 = call.body();
                    if (responseBody2 != null) {
                        Gson mapper = new Gson();
                        Type type = new TypeToken<AccessTokenResponse>() {
                        }.getType();
                        AccessTokenResponse atr = mapper.fromJson(responseBody2, type);

                        String accessToken = atr.getAccessToken();
                        String refreshToken = atr.getRefreshToken();
                        // clear out old access tokens
                        if (!TextUtils.isEmpty(accessToken)) {
                            clearAccessToken(deviceId);
                            clearRefreshToken(deviceId);
                        }
                        saveAccessToken(context, "DEVICE_TYPE_LSP_PREMISE", deviceId, TextUtils.isEmpty(accessToken) ? "" : accessToken);
                        saveRefreshToken(context, "DEVICE_TYPE_LSP_PREMISE", deviceId, TextUtils.isEmpty(refreshToken) ? "" : refreshToken);
                    }
                }
                callback.onResponse(call);
            }

            @Override
            public void onFailure(JsonElement resp, Throwable t) {
                callback.onFailure(resp,t);
            }
        };
        _remoteDataSource.refreshToken(context, params,tokenCallback);
    }

    /**
     * Requires address, deviceType and deviceId and adds token, user and homeServerUrl.
     * ServerInfoCallback keeps the bundle, and its refresh path reruns this method with it.
     */
    public void getServerInfo(Context context, Bundle params, final JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            params.putString("deviceType", deviceType);
            params.putString("homeServerUrl", address);

            JsonCallback serverInfoCallback = new ServerInfoCallback(this, callback, context, params);
            _remoteDataSource.fetchDeviceInfo(context, params, serverInfoCallback);
        }
    }

    /**
     * Requires address, deviceId and deviceType. A 401 goes through PremiseUserInfoCallback, whose retry
     * calls this method again with the bundle already filled in; the token is reread each time.
     */
    public void getUserInfo(Context context, Bundle params, final JsonCallback callback) {
        String address = params.getString("address");
        String deviceId = params.getString("deviceId");
        String deviceType = params.getString("deviceType");
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(deviceType)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // adding home server url
            params.putString("homeServerUrl", address);

            JsonCallback userInfoCallback = new PremiseUserInfoCallback(this, callback, context, params);
            _remoteDataSource.getUserInfo(context, params, userInfoCallback);
        }
    }

    /**
     * docId travels as its own argument rather than in the bundle, and
     * PremiseProcessAccountingCallback keeps it next to the bundle.
     */
    public void processDocumentAccounting(Context context, Bundle params, String docId,
                                          final JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // adding home server url
            params.putString("homeServerUrl", address);

            JsonCallback processAccountingCallback = new PremiseProcessAccountingCallback(this, callback, context, params, docId);
            _remoteDataSource.submitPrintJob(context, params, docId, processAccountingCallback);
        }

    }

    /**
     * The id list goes unchanged to both the remote call and PremiseDeleteDocumentsCallback.
     */
    public void deleteDocuments(Context context, Bundle params, ArrayList<String> documentIds,
                                final JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // adding home server url
            params.putString("homeServerUrl", address);
            // adding call delay between consecutive calls
            params.putInt("callDelay", delayForConsecutiveCalls);

            JsonCallback deleteDocumentsCallback = new PremiseDeleteDocumentsCallback(this, callback, context, params, documentIds);
            _remoteDataSource.deleteDocuments(context, params, documentIds, deleteDocumentsCallback);
        }
    }

    /**
     * Requires address, deviceType and deviceId and fails without logging otherwise. After a 401
     * and refresh, FetchDocumentsRetryCallback calls this again with the same bundle. The queueId
     * written on the first pass is then no longer empty, so it stays.
     */
    public void getQuotas(final Context context, final Bundle params, final JsonCallback callback) {
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            // the quota request is for the user's own queue unless the caller names one
            if (TextUtils.isEmpty(params.getString("queueId"))) {
                params.putString("queueId", getUserId(context, deviceId));
            }
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // adding home server url
            params.putString("homeServerUrl", address);

            JsonCallback fetchDocsCallback = new FetchDocumentsCallback(this, callback, context, params);
            _remoteDataSource.getQuotas(context, params, fetchDocsCallback);
        }
    }

    /**
     * The access token read here also goes to QuickReleaseCallback, and every status poll of this
     * release uses it. A refreshed token therefore reaches polling only when
     * QuickReleaseRefreshCallback reruns this method.
     */
    public void quickReleaseDocuments(Context context, Bundle params, ArrayList<String> docIds,
                                      final JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token
            final String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // adding home server url
            params.putString("homeServerUrl", _localDataSource.getHomeServerUrl(context, deviceId));
            // adding call delay between consecutive calls
            params.putInt("callDelay", delayForConsecutiveCalls);

            JsonCallback quickReleaseCallback = new QuickReleaseCallback(this, accessToken, callback, context, params, docIds);
            _remoteDataSource.quickReleaseDocuments(context, params, docIds, quickReleaseCallback);

        }
    }

    /**
     * Replaces the whole cache with docList and keeps list order through LinkedHashMap. An empty
     * list leaves an empty map; with a repeated id the later document wins but keeps the first
     * one's position.
     */
    public void cacheDocuments(List<Document> docList) {
        if (documentsById == null)
            documentsById = new LinkedHashMap<>();
        documentsById.clear();

        for (Document doc : docList) {
            documentsById.put(doc.getId(), doc);
        }
    }

    /**
     * Same checks and bundle keys as the other document requests, but the reply goes through the
     * ResponseBodyCallback type, wrapped in PremiseDownloadDocumentCallback.
     */
    public void downloadDocument(Context context, Bundle params, String docId,
                                 final ResponseBodyCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceType) ||
                TextUtils.isEmpty(deviceId)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("user", getUserId(context, deviceId));
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", _localDataSource.getApiGatewayAddress(context, deviceId));
            // adding home server url
            params.putString("homeServerUrl", address);

            ResponseBodyCallback downDocumentCallback = new PremiseDownloadDocumentCallback(this, callback, context, params, docId);
            _remoteDataSource.downloadDocument(context, params, docId, downDocumentCallback);
        }
    }

    /**
     * Same as getUserProfile, including the in-place changes to params.
     */
    public void loadUserProfile(Context context, Bundle params, JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        getUserProfile(context, params, callback);
    }

    /**
     * The stored premise username is removed only when deviceId is present (the default "" covers
     * a missing key), and this happens before the device is deleted. The deletion result is passed
     * on unchanged, and failures are also logged. Internal logouts pass _logoutResponseCallback,
     * which drops the result.
     */
    public void logout(Context context, Bundle params, final JsonCallback callback) {
        String deviceId = params.getString("deviceId","");
        if(!deviceId.isEmpty()){
            BriroTiaPrefs.removePremiseUsername(context,deviceId);
        }
        JsonCallback userProfileCallback = new JsonCallback() {
            @Override
            public void onFailure(JsonElement respBody, Throwable t) {
                FileLogger.verbose(TAG, "logout failed: " + ((ErrorResponse)respBody).getMessage());
                if (t != null)
                    FileLogger.verbose(TAG, "logout failed with throwable: " + t.getMessage());
                callback.onFailure(respBody, t);
            }

            @Override
            public void onResponse(Response<JsonElement> call) {
                callback.onResponse(call);
            }
        };
        _localDataSource.deleteDevice(context, params, userProfileCallback);
    }

    /**
     * Unlike the other requests this checks no keys, so a missing address, deviceType or deviceId
     * is written back into the bundle as null. StrictTimePolicyRefreshCallback reruns it with the
     * same bundle after a refresh.
     */
    public void getStrictTimePolicy(Context context, Bundle params, final JsonCallback callback) {
        FileLogger.verbose(TAG, "getStrictTimePolicy start");
        // only the keys are logged, the values may hold tokens or credentials
        FileLogger.verbose(TAG, "getStrictTimePolicy - bundle passed: " + params.keySet());
        String address = params.getString("address");
        String deviceType = params.getString("deviceType");
        String deviceId = params.getString("deviceId");

        String accessToken = getAccessToken(context, deviceId);
        params.putString("token", accessToken);
        params.putString("user", getUserId(context, deviceId));
        params.putString("deviceType", deviceType);
        params.putString("homeServerUrl", address);

        JsonCallback strictTimePolicyCallback = new StrictTimePolicyCallback(this, callback, context, params);
        _remoteDataSource.getStrictTimePolicy(context, params, strictTimePolicyCallback);
    }

    /**
     * Writes the user id both to the local source and to BriroTiaPrefs. PremiseUserProfileCallback
     * calls this with deviceId and the profile's userId.
     */
    public void saveUserId(Context context, String deviceId, String userId) {
        _localDataSource.saveUserId(context, deviceId, userId);
        BriroTiaPrefs.addPremiseUsername(context,deviceId,userId);
    }

    public void storeRemoteSetting(Context context, String key, String value) {

    }

    public void clearLocalSetting(Context context, String key, String value) {

    }

    /**
     * Read by every request that fills the user key; saveUserId writes the value.
     */
    public String getUserId(Context context, String deviceId) {
        return _localDataSource.getUserId(context, deviceId);
    }

    public void cacheLocalValue(Context context, String key, String value) {

    }

    public void clearLocalValue(Context context, String key, String value) {

    }

    /**
     * Requires address, deviceId and deviceType. Here acimAddress is set to the given address
     * instead of the stored ACIM address. PremiseUserProfileCallback stores the returned userId and home
     * server url for deviceId.
     */
    public void getUserProfile(final Context context, Bundle params, final JsonCallback callback) {
        FileLogger.verbose(TAG, "start");
        String address = params.getString("address");
        String deviceId = params.getString("deviceId");
        String deviceType = params.getString("deviceType");
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deviceId) ||
                TextUtils.isEmpty(deviceType)) {
            FileLogger.verbose(TAG, "missing argument");
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // passing in the access token
            String accessToken = getAccessToken(context, deviceId);
            params.putString("token", accessToken);
            params.putString("refreshToken", getRefreshToken(context, deviceId));
            // adding the ACIM address
            params.putString("acimAddress", address);

            JsonCallback userProfileCallback = new PremiseUserProfileCallback(this, context, deviceId, callback, params);
            _remoteDataSource.getUserProfile(context, params, userProfileCallback);
        }
    }

    public void clearSession(Context context, String key) {

    }

    public void fetchPremiseDetails(Context context, Bundle params, JsonCallback callback) {

    }

    public void fetchPremiseConfig(Context context, Bundle params, JsonCallback callback) {

    }

    public void fetchPremiseStatus(Context context, Bundle params, JsonCallback callback) {

    }

    public void configurePremise(Context context, String premiseKey, String configurations) {

    }

    public void fetchPremiseData(Context context, Bundle params, JsonCallback callback) {

    }

    public void syncPremise(Context context, Bundle params, JsonCallback callback) {

    }

    public void updatePremise(Context context, Bundle params, JsonCallback callback) {

    }

    public void savePremiseValue(Context context, String premiseKey, String premiseValue) {

    }

    public void cachePremiseValue(Context context, String premiseKey, String premiseValue) {

    }

    public void setPremiseValue(Context context, String premiseKEY, String premiseValue) {

    }

    public void setPremiseEnabled(Context context, String premiseKey, boolean enabled) {

    }

    public ServerGateway getGateway(Context context, String premiseKey) {
        return null;
    }

    public String getPremiseUrl(Context context, String premiseKey) {
        return "";
    }

    public String getPremiseToken(Context context, String premiseKey) {
        return null;
    }

    public String getPremiseKey(Context context, String premiseKey) {
        return null;
    }



    public String getPremiseName(Context context, String premiseKey) {

        return null;
    }

    public String getCloudName(Context context, String premiseKey) {
        return "";
    }

    public String getSessionToken(Context context, String premiseKey) {
        return null;
    }

    public String getHomeServerUrl(Context context, String deviceId) {
        return null;
    }

    public String getAcimAddress(Context context, String deviceId) {
        return null;
    }

    public void saveHomeServerUrl(Context context, String deviceId, String homeServerUrl) {
        _localDataSource.saveHomeServerUrl(context, deviceId, homeServerUrl);
    }

    /**
     * Passes the callback straight through, so this path has no 401 refresh and no qr field
     * updates, unlike pollQuickRelease.
     */
    public void getReleaseJobStatus(String _premiseUrl, String accessToken, int _jobId, JsonCallback callback) {
        JsonCallback quickReleaseCallback = callback;
        _remoteDataSource.getReleaseJobStatus(_premiseUrl, accessToken, _jobId, quickReleaseCallback);
    }

    public void setResultCallback(ApiService.ResultCallback resultCallback) {

    }

    // No-op callback for logouts triggered internally when tokens cannot be refreshed
    JsonCallback _logoutResponseCallback = new JsonCallback() {
        @Override
        public void onFailure(JsonElement respBody, Throwable t) {

        }

        @Override
        public void onResponse(Response<JsonElement> call) {

        }
    };

    /**
     * login and refreshTokens always pass "DEVICE_TYPE_LSP_PREMISE" here, whatever deviceType the
     * bundle holds.
     */
    public void saveAccessToken(Context context, String deviceType, String deviceId, String accessToken) {
        _localDataSource.saveAccessToken(context, deviceType, deviceId, accessToken);
    }

    public String getAccessToken(Context context, String deviceId) {
        return _localDataSource.getAccessToken(context, deviceId);
    }

    public void clearAccessToken(String deviceId) {
        _localDataSource.clearAccessToken(deviceId);
    }

    public void saveRefreshToken(Context context, String deviceType, String deviceId, String refreshToken) {
        _localDataSource.saveRefreshToken(context, deviceType, deviceId, refreshToken);
    }

    public String getRefreshToken(Context context, String deviceId) {
        return _localDataSource.getRefreshToken(context, deviceId);
    }

    public void clearRefreshToken(String deviceId) {
        // A null deviceId skips the clear, as when refreshTokens runs with a bundle lacking
        // deviceId.
        if(deviceId!=null){
            _localDataSource.clearRefreshToken(deviceId);
        }
    }

    /**
     * Only asks the local source about a stored access token for premiseKey; no network call is
     * made.
     */
    public boolean hasSession(Context context, String premiseKey) {
        return _localDataSource.hasAccessToken(context, premiseKey);
    }

}
