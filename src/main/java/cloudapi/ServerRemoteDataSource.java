/*
 * Sends print-service requests to one of two backends, chosen by the deviceType extra in a Bundle
 * of string extras. The DEVICE_TYPE_LSP_CLOUD branch calls PrintApi or OAuthApi, and the
 * DEVICE_TYPE_LSP_PREMISE branch calls CloudPrintApi. Most request methods check network state
 * first, then the token, then the arguments they need. They report the first problem through the
 * callback as one of the shared static ErrorResponse values, and no request goes out in that case.
 * Results come back only through the callbacks passed in, and the multi-document deletes and
 * releases and the job status request run on the IO executor from AppExecutors. The class is a
 * lazily created singleton, and the storage-style methods at the end do nothing or return empty
 * defaults.
 */
package cloudapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import api.callback.ApiService;
import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ResponseBodyCallback;
import api.callback.ServerCallback;
import api.part.ColorPart;
import api.part.CopiesPart;
import api.part.DuplexPart;
import api.part.NupPart;
import api.request.ClientApp;
import api.request.ClientInfo;
import api.request.DocumentMetadata;
import api.request.DocumentRequest;
import api.request.DocumentRequestResponse;
import api.request.SoltaVioJob;
import api.request.PrinterCapabilities;
import api.request.PrinterDevice;
import api.request.RequiredHeaders;

import app.device.Device;
import app.gateway.ServerGateway;
import app.print.SubmitDocumentMultiPart;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import network.NetworkInfoSource;

import executors.AppExecutors;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * The private constructor is reached only through getInstance, so the static error values and the
 * ApiBase setup happen once, when the first instance is created. Every public request method takes
 * its inputs from a Bundle keyed by fixed strings such as "token", "deviceType" and "address". A
 * missing key reads as null, which TextUtils.isEmpty treats the same as an empty string.
 */
public class ServerRemoteDataSource {

    private static final String TAG = "ServerRemoteDataSource";

    /**
     * Null until the first getInstance call creates the instance, then returned unchanged by every
     * later call.
     */
    private static ServerRemoteDataSource INSTANCE;

    /**
     * Passed as the first argument of onFailure so callers can tell failure kinds apart. They are
     * assigned in the constructor, so they stay null until the first getInstance call.
     * INVALID_ARGUMENT_ERROR is reused for unknown device types, for non-success cloud responses
     * and for a bad file link.
     */
    private static JsonElement INVALID_ARGUMENT_ERROR;
    private static JsonElement MISSING_ARGUMENT_ERROR;
    private static JsonElement MISSING_TOKEN_ERROR;
    private static JsonElement MISSING_REFRESH_TOKEN_ERROR;
    private static JsonElement NO_NETWORK_ERROR;
    private static JsonElement INVALID_RESOURCE_OWNER;

    /**
     * Provides the IO executor that runs the per-document loops and the job status request, so
     * their Thread.sleep pauses hold an executor thread and not the caller's thread.
     */
    private final AppExecutors _appExecutors;

    /**
     * Held weakly so the singleton does not keep the context from being garbage collected; get()
     * can therefore return null once that context is gone, and that null is what reaches
     * isNetworkConnected.
     */
    private WeakReference<Context> _weakContext;

    /**
     * Asked at the start of nearly every request method; when it reports no connection, the method
     * posts NO_NETWORK_ERROR and returns before it reads any extras.
     */
    private final NetworkInfoSource _connection;

    /**
     * The error bodies are built here and not in static initializers, so they exist only once an
     * instance has been created.
     */
    private ServerRemoteDataSource(Context context,
                                   AppExecutors appExecutors,
                                   NetworkInfoSource networkInfo) {
        _weakContext = new WeakReference<>(context);
        _connection = networkInfo;

        ServerRemoteDataSource.INVALID_ARGUMENT_ERROR = new ErrorResponse("invalid_argument", "server types only");
        ServerRemoteDataSource.MISSING_ARGUMENT_ERROR = new ErrorResponse("missing_argument", "missing argument");
        ServerRemoteDataSource.MISSING_TOKEN_ERROR = new ErrorResponse("missing_token", "missing token");
        ServerRemoteDataSource.MISSING_REFRESH_TOKEN_ERROR = new ErrorResponse("missing_refresh_token", "missing refresh token");
        ServerRemoteDataSource.NO_NETWORK_ERROR = new ErrorResponse("no_network", "no network");
        ServerRemoteDataSource.INVALID_RESOURCE_OWNER = new ErrorResponse("invalid_resource_owner", "invalid resource owner");

        _appExecutors = appExecutors;

        // The same executors and context are also handed to ApiBase, so one getInstance call sets
        // up both this class and that shared base.
        ApiBase.setExecutors(appExecutors);
        ApiBase.setContext(context);
    }

    /**
     * Parses the string with a new Gson instance and wraps the resulting tree in a successful
     * Retrofit Response, so a call that only returned a status can still be reported through
     * JsonCallback.onResponse; submitPrintJob uses it with an empty string.
     */
    private Response<JsonElement> parseTokenResponse(String response) {
        return Response.success(new Gson().fromJson(response, JsonElement.class));
    }

    /**
     * Only the arguments of the first call are used; later calls return the existing instance and
     * ignore the context, executors and network source they pass.
     */
    public static ServerRemoteDataSource getInstance(Context context,
                                                     AppExecutors appExecutors,
                                                     NetworkInfoSource networkInfo) {
        if (INSTANCE == null) {
            INSTANCE = new ServerRemoteDataSource(context, appExecutors, networkInfo);
        }

        return INSTANCE;
    }

    /**
     * Sends one CloudPrintApi.deleteDocument per id on the IO executor and returns at once. Every
     * request gets the same callback, so the caller should expect results per document, not one
     * combined result.
     */
    private void sendDocumentsDelayed(final String serverUrl, final String token, final String user,
                                      final ArrayList<String> documents, final JsonCallback callback,
                                      final int callDelay) {
        final Runnable _sendRunnable = new Runnable() {

            @Override
            public void run() {
                // Ids are sent in list order; an empty list submits a runnable that makes no calls
                // at all.
                for (String id : documents) {
                    CloudPrintApi.deleteDocument(serverUrl,
                                                     token,
                                                     user,
                                                     id,
                                                     callback);

                    // The pause comes after every request, the last one included, so for 3 ids and
                    // a callDelay of 500 the runnable holds its executor thread for about 1500 ms.
                    // A negative delay makes sleep throw, and the catch swallows that, so the loop
                    // simply goes on without a pause.
                    try {
                        Thread.sleep(callDelay);
                    } catch(Exception ignored) {
                    }
                }
            }
        };

        // Running on the IO executor keeps the sleeps off the calling thread; this method returns
        // before any request is made.
        _appExecutors.getIoExecutor().execute(_sendRunnable);
    }

    /**
     * Works like sendDocumentsDelayed but releases each document through
     * CloudPrintApi.releaseDocument, passing the same address, asynchronous and keep flags for
     * every id.
     */
    private void sendDocumentsWithOptions(final String serverUrl, final String token, final String user,
                                          final ArrayList<String> documents, final String address,
                                          final Boolean asynchronous, final Boolean keep, final JsonCallback callback,
                                          final int callDelay) {
        final Runnable _sendRunnable = new Runnable() {

            @Override
            public void run() {
                // Each iteration sends one release and then sleeps callDelay milliseconds, so the
                // gap between consecutive releases is at least callDelay.
                for (String id : documents) {
                    CloudPrintApi.releaseDocument(serverUrl,
                                                      token,
                                                      user,
                                                      address,
                                                      asynchronous,
                                                      keep,
                                                      id,
                                                      callback);

                    try {
                        Thread.sleep(callDelay);
                    } catch(Exception ignored) {
                    }
                }
            }
        };

        _appExecutors.getIoExecutor().execute(_sendRunnable);
    }

    //no-op for remote source
    public void addListener(ApiService.ResultCallback callback) {
    }

    /**
     * Lists the user's documents. Cloud devices also need organizationId, apiAddress and
     * userIdentityId; premise devices need user. Both kinds must pass address, homeServerUrl,
     * deviceType and deviceId, though neither branch forwards address or deviceId.
     */
    public void getDocuments(Context context, Bundle extras, JsonCallback callback) {
        // The checks run in a fixed order, and only the first failure is reported: with no network
        // and no token, the callback gets NO_NETWORK_ERROR, not MISSING_TOKEN_ERROR.
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");

        final String token = extras.getString("token");
        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        // This check comes after the token check, so a request that lacks both a token and an
        // address is reported as MISSING_TOKEN_ERROR.
        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        // deviceType matching is exact and case-sensitive; a value such as "device_type_lsp_cloud"
        // is not empty, so it passes the checks above and then lands in the final else as
        // INVALID_ARGUMENT_ERROR.
        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final String organizationId = extras.getString("organizationId");
            final String apiAddress = extras.getString("apiAddress");
            final String identityId = extras.getString("userIdentityId");

            if (TextUtils.isEmpty(organizationId)
                    || TextUtils.isEmpty(apiAddress)
                    || TextUtils.isEmpty(identityId)) {
                //something is missing
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }

            // The cloud request goes to apiAddress, not homeServerUrl, with organizationId and
            // identityId naming whose documents to list.
            PrintApi.getDocuments(apiAddress, token, organizationId, identityId, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            final String user = extras.getString("user");
            if (TextUtils.isEmpty(user)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }

            // The premise request goes to homeServerUrl with the user name.
            CloudPrintApi.getPrintDocuments(serverUrl, token, user, callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Starts a quick-print workflow; only cloud devices are supported, and every other deviceType
     * gets INVALID_ARGUMENT_ERROR.
     */
    public void createQuickPrintWorkflow(Context context, Bundle extras,
                                 JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String apiAddress = extras.getString("apiAddress");
        final String deviceType = extras.getString("deviceType");

        final String token = extras.getString("token");
        final String organizationId = extras.getString("organizationId");
        final String identityId = extras.getString("userIdentityId");
        // Read as a string array; only null is rejected below, so an empty array passes and is
        // forwarded as is.
        final String[] description = extras.getStringArray("submittedDocuments");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(apiAddress)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(organizationId)
                || TextUtils.isEmpty(identityId)
                || description == null) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            // The order of arguments differs from the other PrintApi calls here: identityId comes
            // before organizationId.
            PrintApi.startWorkflow(apiAddress, token, identityId, organizationId, description, callback);
        }  else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Exchanges sign-in data for tokens. There is no token check because this call is what obtains
     * one. Cloud devices send acimAddress, redirectUrl and code to OAuthApi, and premise devices
     * log in with address, user, password and domain.
     */
    public void exchangeAuthCode(Context context, Bundle extras,
                                 JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String deviceType = extras.getString("deviceType");

        // Only null is rejected here; an empty deviceType falls through to INVALID_ARGUMENT_ERROR.
        // Apart from user in the premise branch, none of the extras specific to a branch are
        // checked before they are forwarded.
        if (deviceType == null) {
            //invalid request
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final String acimServer = extras.getString("acimAddress");
            final String redirectUrl = extras.getString("redirectUrl");
            final String code = extras.getString("code");
            OAuthApi.exchangeAuthCode(acimServer, redirectUrl, code, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            final String serverUrl = extras.getString("address");
            final String user = extras.getString("user");
            final String password = extras.getString("password");
            final String domain = extras.getString("domain");
            if (user == null) {
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }
            // user is lower-cased before sending, so the server always receives the name in lower
            // case.
            CloudPrintApi.login(serverUrl, user.toLowerCase(), password, domain, callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Uploads a document. Premise devices hand the whole multipart document to CloudPrintApi in
     * one call. Cloud devices take two requests: first they register the document's metadata, then
     * they PUT the file bytes to the link the server returns. The callback gets a single outcome
     * either way, and every listed extra except the three cloud-only ones must be present whatever
     * the device type.
     */
    public void uploadPrintJob(Context context, Bundle extras,
                               final SubmitDocumentMultiPart document, final JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");

        final String token = extras.getString("token");
        final String user = extras.getString("user");

        final String apiAddress = extras.getString("apiAddress");
        final String organizationId = extras.getString("organizationId");
        final String identityId = extras.getString("userIdentityId");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(user)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            if (TextUtils.isEmpty(apiAddress)
                    || TextUtils.isEmpty(organizationId)
                    || TextUtils.isEmpty(identityId)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }

            // Job size is the file length in bytes, sent as a decimal string: a 2048-byte file
            // gives "2048".
            final DocumentMetadata metadata = new DocumentMetadata();
            metadata.setMimeType(document.getMimeType());
            metadata.setJobSize("" + document.getFile().length());

            // Declared as a raw ArrayList so the four option parts of different classes can share
            // one list; they are added in the order color, copies, duplex, nup.
            final ArrayList options = new ArrayList<>();

            final ColorPart color = new ColorPart(document.getColor(), null);
            options.add(color);

            final CopiesPart copies = new CopiesPart(document.getCopies(), null);
            options.add(copies);

            // The duplex value is lower-cased before sending, so "LONG_EDGE" goes out as
            // "long_edge".
            final DuplexPart duplex = new DuplexPart(document.getDuplex().toLowerCase(), null);
            options.add(duplex);

            final NupPart nup = new NupPart(document.getNup(), null);
            options.add(nup);

            DocumentRequest request = new DocumentRequest();
            // Name and title are both the file's own name, so a file named report.pdf is sent with
            // both set to "report.pdf".
            request.setName(document.getFile().getName());
            request.setTitle(document.getFile().getName());
            request.setDescription(document.getDescription());
            request.setClient(new ClientInfo());
            request.setMetadata(metadata);
            request.setRequestedOptions(options);

            // First request: register the document. Its response must carry a file link, and the
            // file itself is uploaded only from inside this callback.
            PrintApi.uploadDocuments(apiAddress, token, organizationId, identityId, request, new JsonCallback() {
                @Override
                public void onResponse(Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        final JsonElement responseBody2 = response.body();
                        if (responseBody2 != null) {
                            // The JSON body is mapped onto DocumentRequestResponse with a fresh
                            // Gson; the file link, required headers and metadata used below all
                            // come from this object.
                            final DocumentRequestResponse requestResponse = (DocumentRequestResponse) new Gson().fromJson(responseBody2, new TypeToken<DocumentRequestResponse>() {}.getType());
                            // An empty or missing file link ends the flow with
                            // INVALID_ARGUMENT_ERROR, and no upload is tried.
                            if (!TextUtils.isEmpty(requestResponse.getFileLink())) {
                                final String link = requestResponse.getFileLink();
                                try {
                                    URL url = new URL(link);
                                    final String baseUrl = url.getProtocol() + "://" + url.getAuthority() + "/";
                                    final String path = url.getPath();
                                    final String query = url.getQuery();

                                    // The map keeps the query's order. A name given twice keeps
                                    // only its last value.
                                    final Map<String, String> queries = new LinkedHashMap<>();
                                    // Each value is URL-decoded as UTF-8 and names are left as
                                    // they are: a query "a=1&b=x%2By&c=d+e" yields a→"1", b→"x+y"
                                    // and c→"d e".
                                    final String[] pairs = query.split("&");
                                    for (String pair : pairs) {
                                        final String[] parts = pair.split("=");
                                        final String name = parts[0];
                                        final String value = parts[1];
                                        queries.put(name, URLDecoder.decode(parts[1], "UTF-8"));
                                    }

                                    // Only headers that the server actually returned are copied,
                                    // in the order Content-Type, Content-Length, x-ms-blob-type; a
                                    // null RequiredHeaders object gives an empty map.
                                    final RequiredHeaders headers = requestResponse.getRequiredHeaders();
                                    final Map<String, String> requiredHeaders = new LinkedHashMap<>();
                                    if (headers != null) {
                                        if (headers.getContentType() != null) {
                                            requiredHeaders.put("Content-Type", headers.getContentType());
                                        }
                                        if (headers.getContentLength() != null) {
                                            requiredHeaders.put("Content-Length", headers.getContentLength());
                                        }
                                        if (headers.getXmsBlobType() != null) {
                                            requiredHeaders.put("x-ms-blob-type", headers.getXmsBlobType());
                                        }
                                    }

                                    // The body's media type comes from the metadata in the
                                    // server's response, not from the local DocumentMetadata, and
                                    // the content is streamed from the document's file.
                                    PrintApi.putFileToUrl(baseUrl, requiredHeaders, RequestBody.create(MediaType.parse(requestResponse.getMetadata().getMimeType()), document.getFile()), path, queries, new ServerCallback() {
                                        @Override
                                        public void onSuccess(Response<Void> uploadResponse) {
                                            if (uploadResponse.isSuccessful()) {
                                                // On a successful PUT, the caller gets the first
                                                // registration response, not the upload response, so
                                                // the body it reads is the DocumentRequestResponse
                                                // JSON.
                                                callback.onResponse(response);
                                            } else {
                                                // A PUT that completes with a non-success status is
                                                // reported as INVALID_ARGUMENT_ERROR with no
                                                // throwable, so the HTTP status is not passed on.
                                                callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                                            }

                                        }

                                        @Override
                                        public void onError(JsonElement responseBody2, Throwable throwable) {
                                            // Transport-level errors from the upload are passed
                                            // through unchanged, with their own body and
                                            // throwable.
                                            callback.onFailure(responseBody2, throwable);
                                        }
                                    });

                                } catch (MalformedURLException | UnsupportedEncodingException e) {
                                    // A malformed link or a failed decode ends the flow here, and
                                    // the exception goes to the caller as the throwable beside
                                    // INVALID_ARGUMENT_ERROR.
                                    e.printStackTrace();
                                    callback.onFailure(INVALID_ARGUMENT_ERROR, e);
                                }
                            } else {
                                callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                            }
                        } else {
                            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                        }
                    } else {
                        // A non-success registration response is reduced to
                        // INVALID_ARGUMENT_ERROR; the server's error body is not forwarded from
                        // this path.
                        callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                    }
                }

                @Override
                public void onFailure(JsonElement responseBody2, Throwable throwable) {
                    // Failures of the registration request itself are forwarded unchanged.
                    callback.onFailure(responseBody2, throwable);
                }
            });
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            CloudPrintApi.uploadDocument(serverUrl, token, user, document, callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Despite the shared inputs, the two branches do different work: cloud devices request a
     * federated access code from OAuthApi, while premise devices send new quota totals through
     * CloudPrintApi.updateQuota to apiAddress.
     */
    public void getAccessCode(Context context, Bundle extras,
                               JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String apiAddress = extras.getString("apiAddress");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String token = extras.getString("token");
        // The userIdentityId extra serves as the user for both branches.
        final String user = extras.getString("userIdentityId");

        final String organizationId = extras.getString("organizationId");
        final String totalQuota = extras.getString("totalQuota");
        final String colorQuota = extras.getString("colorQuota");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(apiAddress)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(user)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            // organizationId is not among the checked values, so it is forwarded even when it is
            // null or empty.
            OAuthApi.getFederatedAccessCode(apiAddress, token,  user, organizationId, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            // The quotas are checked and parsed only in the premise branch. Both must hold decimal
            // integers.
            if (TextUtils.isEmpty(totalQuota) || TextUtils.isEmpty(colorQuota)) {
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }
            // For example, totalQuota "100" and colorQuota "20" are sent as the integers 100 and
            // 20.
            CloudPrintApi.updateQuota(apiAddress, token, user, Integer.parseInt(totalQuota), Integer.parseInt(colorQuota), callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Asks the premise service whether the user may print a document with the given color, copy
     * count and n-up settings. The deviceType must be non-empty but is not compared with either
     * constant, so this call always goes through CloudPrintApi.
     */
    public void getUserQuotaPermission(Context context, Bundle extras,
                             JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String token = extras.getString("token");
        final String user = extras.getString("user");

        final String docId = extras.getString("docId");
        final String color = extras.getString("color");
        final String copyCount = extras.getString("copyCount");
        final String nUp = extras.getString("nUp");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(docId)
                || TextUtils.isEmpty(color)
                || TextUtils.isEmpty(copyCount)
                || TextUtils.isEmpty(nUp)
                || TextUtils.isEmpty(user)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        // queueId must be non-empty before the permission request is made; this check comes after
        // the shared checks, so their errors take priority.
        final String queueId = extras.getString("queueId");
        if (TextUtils.isEmpty(queueId)) {
            //something is wrong here
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else {
            // color goes through Boolean.parseBoolean, so only "true" in any letter case gives
            // true and a value such as "yes" gives false. copyCount and nUp must be decimal
            // integers, for example "2" and "4". The token is passed last here, unlike in most
            // other calls.
            CloudPrintApi.checkSoltaVioPermission(address, user, docId, Boolean.parseBoolean(color), Integer.parseInt(copyCount), Integer.parseInt(nUp), token, callback);
        }
    }

    /**
     * Updates the user's quota. Both quota values and userIdentityId are required for both device
     * types, and cloud devices also need queueId.
     */
    public void decrementQuota(Context context, Bundle extras,
                            JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String token = extras.getString("token");
        final String user = extras.getString("user");

        final String totalQuota = extras.getString("totalQuota");
        final String colorQuota = extras.getString("colorQuota");
        final String userId = extras.getString("userIdentityId");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(totalQuota)
                || TextUtils.isEmpty(colorQuota)
                || TextUtils.isEmpty(user)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final String queueId = extras.getString("queueId");
            if (TextUtils.isEmpty(queueId)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            } else {
                // The cloud branch forwards both quotas as the strings received and sends the
                // request to address, identifying the quota by queueId rather than by user.
                OAuthApi.updateQuota(address, token, queueId, totalQuota, colorQuota, callback);
            }
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            // The premise branch parses both quotas to int first, so a value such as "5" becomes
            // 5.
            CloudPrintApi.updateQuota(address, token, user, Integer.parseInt(totalQuota), Integer.parseInt(colorQuota), callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     Get a new access token based on the refresh token.
     **/
    public void refreshToken(Context context, Bundle extras, JsonCallback callback) {
        // This method reads the refreshToken extra instead of token, so a missing one is reported
        // as MISSING_REFRESH_TOKEN_ERROR. The target server is acimAddress for cloud devices and
        // address for premise devices, and each is checked only in its own branch.
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String serverUrl = extras.getString("address");
        final String aciServer = extras.getString("acimAddress");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String token = extras.getString("refreshToken");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_REFRESH_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            if (TextUtils.isEmpty(aciServer)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            } else {
                OAuthApi.refreshAccessToken(aciServer, token, callback);
            }
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            if (TextUtils.isEmpty(serverUrl)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            } else {
                CloudPrintApi.refreshToken(serverUrl, token, callback);
            }
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Takes its inputs as arguments, not as a Bundle. It issues one CloudPrintApi.getJobStatus
     * call for the given number of jobs from the IO executor and returns before the request is
     * made.
     */
    public void getReleaseJobStatus(String serverUrl, String token, final int jobCount, JsonCallback callback) {

        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(serverUrl)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        // A count of 0 or below is rejected as INVALID_ARGUMENT_ERROR, not MISSING_ARGUMENT_ERROR;
        // a count of 1 passes.
        if (jobCount <= 0) {
            //a positive job count is required
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
            return;
        }

        // The runnable makes a single request; it does not repeat it.
        final Runnable _pollRunnable = new Runnable() {

            @Override
            public void run() {
                CloudPrintApi.getJobStatus(serverUrl,
                                                   token,
                                                   jobCount,
                                                   callback);

                // Sleeps after the request, so each call holds an IO executor thread for about one
                // second beyond the time taken to issue the request.
                try {
                    Thread.sleep(1000);
                } catch(Exception ignored) {
                }
            }
        };

        _appExecutors.getIoExecutor().execute(_pollRunnable);
    }

    /**
     * Both branches send their request to homeServerUrl: cloud devices ask OAuthApi for info and
     * premise devices ask CloudPrintApi for mobile info. user must be present, but neither branch
     * forwards it.
     */
    public void fetchDeviceInfo(Context context, Bundle extras, JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");

        final String token = extras.getString("token");
        final String user = extras.getString("user");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        // deviceType is checked only for null here; an empty one falls through to
        // INVALID_ARGUMENT_ERROR.
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(user) || deviceType == null) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            OAuthApi.getInfo(serverUrl, token, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            CloudPrintApi.getMobileInfo(serverUrl, token, callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Fetches user details. Cloud devices need organizationId, apiAddress and userIdentityId and
     * send the request to apiAddress. Premise devices need user and send it to homeServerUrl.
     */
    public void getUserInfo(Context context, Bundle extras, JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");

        final String token = extras.getString("token");
        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final String organizationId = extras.getString("organizationId");
            final String apiAddress = extras.getString("apiAddress");
            final String identityId = extras.getString("userIdentityId");

            if (TextUtils.isEmpty(organizationId)
                    || TextUtils.isEmpty(apiAddress)
                    || TextUtils.isEmpty(identityId)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }

            PrintApi.getUserInfo(apiAddress, token, organizationId, identityId, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            final String user = extras.getString("user");
            if (TextUtils.isEmpty(user)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            } else {
                CloudPrintApi.getUserInfo(serverUrl, token, user, callback);
            }
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Records that a document has been released at a printer. It reads about thirty string extras
     * that describe the printer, the job settings and the impression counts. Cloud devices build a
     * SoltaVioJob for PrintApi.createJob, and premise devices pass the same values one by one to
     * CloudPrintApi.releaseMobileJob.
     */
    public void submitPrintJob(Context context, Bundle extras,
                               String documentId, final JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceId = extras.getString("deviceId");
        final String deviceType = extras.getString("deviceType");
        final String token = extras.getString("token");

        final String model = extras.getString("printerModelName");
        final String ip = extras.getString("printerIpAddress");
        final String macAddress = extras.getString("printerMacAddress");
        final String serialNo = extras.getString("printerSerialNo");
        final String hostName = extras.getString("printerHostName");
        final String domainName = extras.getString("printerDomainName");
        final String isEna = extras.getString("isEna");
        final String mfpId = extras.getString("mfpId");
        // Like every extra here, this is read as a string, including the counts and flags; any
        // conversion happens only in the cloud branch below.
        final String deviceTypeForAccounting = extras.getString("deviceTypeForAccounting");
        final String esfAppName = extras.getString("esfAppName");
        final String duplex = extras.getString("duplex");
        final String nUp = extras.getString("nUp");
        final String paperTypeId = extras.getString("paperTypeId");
        final String paperSizeId = extras.getString("paperSizeId");
        final String pageCount = extras.getString("physicalPageCount");
        final String copyCount = extras.getString("copyCount");
        final String printState = extras.getString("printedState");
        final String color = extras.getString("color");
        final String supportsMFP = extras.getString("deviceMfp");
        final String supportsColor = extras.getString("deviceColor");
        final String supportsDuplex = extras.getString("deviceDuplex");
        final String impressionCount = extras.getString("impressions");
        final String totalImpressionCount = extras.getString("totalImpressions");
        final String colorImpressionCount = extras.getString("colorImpressions");
        final String deviceJobType = extras.getString("jobType");
        final String organizationId = extras.getString("organizationId");
        final String supportsFinisher = extras.getString("finisher");
        final String identityId = extras.getString("userIdentityId");
        final String printerJobId = extras.getString("printerJobId");
        final String apiAddress = extras.getString("apiAddress");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        // finisher, organizationId, userIdentityId, printerJobId and apiAddress are not in this
        // list, so the cloud branch can send them as null or empty.
        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(documentId)
                || TextUtils.isEmpty(model)
                || TextUtils.isEmpty(ip)
                || TextUtils.isEmpty(macAddress)
                || TextUtils.isEmpty(serialNo)
                || TextUtils.isEmpty(hostName)
                || TextUtils.isEmpty(domainName)
                || TextUtils.isEmpty(isEna)
                || TextUtils.isEmpty(mfpId)
                || TextUtils.isEmpty(esfAppName)
                || TextUtils.isEmpty(duplex)
                || TextUtils.isEmpty(nUp)
                || TextUtils.isEmpty(paperTypeId)
                || TextUtils.isEmpty(paperSizeId)
                || TextUtils.isEmpty(pageCount)
                || TextUtils.isEmpty(copyCount)
                || TextUtils.isEmpty(printState)
                || TextUtils.isEmpty(color)
                || TextUtils.isEmpty(deviceTypeForAccounting)
                || TextUtils.isEmpty(supportsMFP)
                || TextUtils.isEmpty(supportsColor)
                || TextUtils.isEmpty(supportsDuplex)
                || TextUtils.isEmpty(impressionCount)
                || TextUtils.isEmpty(totalImpressionCount)
                || TextUtils.isEmpty(colorImpressionCount)
                || TextUtils.isEmpty(deviceJobType)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final ClientApp clientApp = new ClientApp();
            clientApp.setName("mobile");
            clientApp.setVersion("3.3.0");

            final PrinterCapabilities supports = new PrinterCapabilities();
            // Boolean.valueOf on a string yields true only for "true" in any letter case; anything
            // else, null included, becomes false, so "yes" in deviceDuplex reports no duplex
            // support.
            supports.setDuplex(Boolean.valueOf(supportsDuplex));
            supports.setColor(Boolean.valueOf(supportsColor));
            supports.setMfp(Boolean.valueOf(supportsMFP));
            supports.setFinisher(Boolean.valueOf(supportsFinisher));

            final PrinterDevice device = new PrinterDevice();
            device.setSerialNo(serialNo);
            device.setIpAddress(ip);
            device.setModelName(model);
            device.setHostName(hostName);
            device.setDomainName(domainName);
            device.setMacAddress(macAddress);
            device.setCapabilities(supports);

            SoltaVioJob release = new SoltaVioJob();
            // The counts and settings are copied as the received strings, unconverted, and
            // documentId identifies the released document.
            release.setType("soltaVio");
            release.setIdentityId(identityId);
            release.setTotalImpressions(totalImpressionCount);
            release.setColorImpressions(colorImpressionCount);
            release.setPhysicalPageCount(pageCount);
            release.setDuplex(duplex);
            release.setColor(color);
            release.setPaperTypeId(paperTypeId);
            release.setPaperSizeId(paperSizeId);
            release.setCopyCount(copyCount);
            release.setPrintedState(printState);
            release.setDocumentId(documentId);
            release.setNUp(nUp);
            // Finishing options are fixed to "off" and automatic release to false whatever the
            // extras say.
            release.setStaple("off");
            release.setHolePunch("off");
            release.setFold("off");
            release.setEsfAppName(esfAppName);
            release.setPrinterJobId(printerJobId);
            release.setAutomaticRelease(Boolean.valueOf("false"));
            release.setDevice(device);

            // createJob answers with an empty body, so a ServerCallback adapts it to the caller's
            // JsonCallback.
            PrintApi.createJob(apiAddress, token, organizationId, release, new ServerCallback() {
                @Override
                public void onSuccess(Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Success is reported through a synthetic response built from an empty
                        // string, so callers should rely on onResponse being called, not on its
                        // body.
                        callback.onResponse(parseTokenResponse(""));
                    } else {
                        // A non-success status becomes INVALID_ARGUMENT_ERROR and the server's
                        // status is dropped.
                        callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                    }
                }

                @Override
                public void onError(JsonElement responseBody2, Throwable throwable) {
                    callback.onFailure(responseBody2, throwable);
                }
            });
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            // user is checked only here, after all the shared checks, and only the premise call
            // uses it.
            final String user = extras.getString("user");
            if (TextUtils.isEmpty(user)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            } else {
                // Argument order must match releaseMobileJob's parameter list exactly; every value
                // is still a string, so any conversion is up to CloudPrintApi.
                CloudPrintApi.releaseMobileJob(serverUrl, token, user, documentId, model, ip, macAddress, serialNo, hostName, domainName, isEna, mfpId, deviceTypeForAccounting, esfAppName, duplex, nUp, paperTypeId, paperSizeId, pageCount, copyCount, printState, color, supportsMFP, supportsColor, supportsDuplex, impressionCount, totalImpressionCount, colorImpressionCount, deviceJobType, callback);
            }
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Links a scanned QR code to the user by calling PrintApi.createDeviceQrCode; only cloud
     * devices are supported. userIdentityId is passed as user and comes before organizationId in
     * the call.
     */
    public void authenticateQrCode(Context context, Bundle extras, JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String apiAddress = extras.getString("apiAddress");
        final String deviceType = extras.getString("deviceType");
        final String token = extras.getString("token");

        final String organizationId = extras.getString("organizationId");
        final String user = extras.getString("userIdentityId");
        final String code = extras.getString("qrCode");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(apiAddress)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(organizationId)
                || TextUtils.isEmpty(user)
                || TextUtils.isEmpty(code)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            PrintApi.createDeviceQrCode(apiAddress, token, user, organizationId, code, callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Ignores the device it receives.
     */
    public void onEvent(Device device) {

    }

    /**
     * Deletes each listed document, one request per id, spaced by callDelay milliseconds on the IO
     * executor. The callback can therefore be called once per document, and also for a validation
     * failure that is found later on the executor thread.
     */
    public void deleteDocuments(Context context, Bundle extras,
                              final ArrayList<String> documents, final JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String token = extras.getString("token");
        // Bundle.getInt returns 0 when the key is absent, so a missing callDelay sends the deletes
        // back to back.
        final int callDelay = extras.getInt("callDelay");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final Runnable _runnable = new Runnable() {

                @Override
                public void run() {
                    // In the cloud branch these extras are read and checked inside the runnable,
                    // so a missing one is reported from the IO thread after deleteDocuments has
                    // already returned.
                    final String organizationId = extras.getString("organizationId");
                    final String apiAddress = extras.getString("apiAddress");
                    final String identityId = extras.getString("userIdentityId");
                    if (TextUtils.isEmpty(organizationId)
                            || TextUtils.isEmpty(apiAddress)
                            || TextUtils.isEmpty(identityId)) {
                        //something is wrong here
                        callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                        return;
                    }

                    // Each delete goes to apiAddress; the sleep after it spaces the next one, so 4
                    // ids with a callDelay of 250 take about one second of executor time.
                    for (String id : documents) {
                        PrintApi.deleteDocument(apiAddress, token, organizationId, identityId, id, callback);

                        try {
                            Thread.sleep(callDelay);
                        } catch(Exception ignored) {
                        }
                    }
                }
            };

            _appExecutors.getIoExecutor().execute(_runnable);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            // Unlike the other methods, a missing user here is reported as INVALID_ARGUMENT_ERROR,
            // not MISSING_ARGUMENT_ERROR.
            final String user = extras.getString("user");
            if (TextUtils.isEmpty(user)) {
                //something is wrong here
                callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                return;
            }

            // The premise branch uses the shared delayed helper, which sends one
            // CloudPrintApi.deleteDocument per id.
            sendDocumentsDelayed(serverUrl, token, user, documents, callback, callDelay);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Fetches an organization's details from OAuthApi at apiAddress, using the token and
     * organizationId.
     */
    public void getOrganizationDetails(Context context, Bundle extras,
                          JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String apiAddress = extras.getString("apiAddress");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String accessToken = extras.getString("token");

        final String organizationId = extras.getString("organizationId");

        if (TextUtils.isEmpty(accessToken)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(apiAddress)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(organizationId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            OAuthApi.getOrganization(apiAddress, accessToken, organizationId, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            //nothing is sent for premise devices
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Reads the user's quotas. Cloud devices need organizationId, apiAddress and userIdentityId
     * and ask PrintApi. Premise devices need queueId and ask CloudPrintApi at homeServerUrl for
     * user.
     */
    public void getQuotas(Context context, Bundle extras,
                                 JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String token = extras.getString("token");
        final String user = extras.getString("user");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(user)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final String organizationId = extras.getString("organizationId");
            final String apiAddress = extras.getString("apiAddress");
            final String identityId = extras.getString("userIdentityId");

            if (TextUtils.isEmpty(organizationId)
                    || TextUtils.isEmpty(apiAddress)
                    || TextUtils.isEmpty(identityId)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }

            PrintApi.getQuotas(apiAddress, token, organizationId, identityId, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            final String queueId = extras.getString("queueId");
            // queueId must be non-empty for premise devices before the quotas request is made.
            if (TextUtils.isEmpty(queueId)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            } else {
                CloudPrintApi.getQuotas(serverUrl, token, user, callback);
            }
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Asks OAuthApi at acimAddress about the given access token; only cloud devices send a
     * request.
     */
    public void getAcimProfile(Context context, Bundle extras,
                            JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String acimAddress = extras.getString("acimAddress");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String accessToken = extras.getString("token");

        if (TextUtils.isEmpty(accessToken)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(acimAddress)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            OAuthApi.getTokenInfo(acimAddress, accessToken, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            //nothing is sent for premise devices
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Releases each listed document to the printer at printerIpAddress, one request per id, with
     * callDelay milliseconds between them. Only premise devices send anything.
     */
    public void quickReleaseDocuments(Context context, final Bundle extras, final ArrayList<String> documents, final JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");
        final String token = extras.getString("token");
        final String user = extras.getString("user");
        // printerIpAddress is not among the required values, so the releases can be sent with a
        // null address.
        final String ip = extras.getString("printerIpAddress");
        // getBoolean returns false for an absent key, so a release without these extras is
        // synchronous and does not keep the document; the values are boxed to match the helper's
        // parameters.
        final Boolean async = extras.getBoolean("asynchronous");
        final Boolean keep = extras.getBoolean("keep");
        final int callDelay = extras.getInt("callDelay");

        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(user)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            //nothing is sent for cloud devices
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            sendDocumentsWithOptions(serverUrl, token, user, documents, ip, async, keep, callback, callDelay);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Fetches a document's content. The id to download is the deviceId parameter, while the
     * deviceId extra, read as currentId, must only be present. The callback is a
     * ResponseBodyCallback, so results arrive as raw content rather than parsed JSON.
     */
    public void downloadDocument(Context context, Bundle extras, final String deviceId, final ResponseBodyCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String serverUrl = extras.getString("homeServerUrl");
        final String deviceType = extras.getString("deviceType");
        final String currentId = extras.getString("deviceId");

        final String token = extras.getString("token");
        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(currentId)
                || TextUtils.isEmpty(deviceId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            final String organizationId = extras.getString("organizationId");
            final String apiAddress = extras.getString("apiAddress");
            final String identityId = extras.getString("userIdentityId");

            if (TextUtils.isEmpty(organizationId)
                    || TextUtils.isEmpty(apiAddress)
                    || TextUtils.isEmpty(identityId)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }

            // Cloud downloads take two requests: first they fetch the document's link from
            // apiAddress, then they fetch the content from that link.
            PrintApi.getDocumentUrl(apiAddress, token, organizationId, identityId, deviceId, new JsonCallback() {
                @Override
                public void onResponse(Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        final JsonElement responseBody = response.body();
                        if (responseBody != null) {
                            final DocumentRequestResponse requestResponse = (DocumentRequestResponse) new Gson().fromJson(responseBody, new TypeToken<DocumentRequestResponse>() {}.getType());
                            // The caller's callback is handed straight to the second request, so
                            // its result, success or failure, goes to the caller unchanged.
                            PrintApi.downloadDocument(requestResponse.getFileLink(), callback);
                        } else {
                            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                        }
                    } else {
                        // A non-success answer to the link request becomes INVALID_ARGUMENT_ERROR,
                        // and no download is tried.
                        callback.onFailure(INVALID_ARGUMENT_ERROR, null);
                    }
                }

                @Override
                public void onFailure(JsonElement responseBody2, Throwable throwable) {
                    callback.onFailure(responseBody2, throwable);
                }
            });
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            final String user = extras.getString("user");
            if (TextUtils.isEmpty(user)) {
                //something is wrong here
                callback.onFailure(MISSING_ARGUMENT_ERROR, null);
                return;
            }

            // The premise branch fetches the content from homeServerUrl in a single request.
            CloudPrintApi.getDocumentContent(serverUrl, token, user, deviceId, callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * This method's own network check only makes the no-network case fail before revokeToken is
     * reached; all other behavior is revokeToken's.
     */
    public void connectAccount(Context context, Bundle extras, JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        // revokeToken repeats the network check and performs all of the validation.
        revokeToken(context, extras, callback);
    }

    /**
     * Sends the request straight to CloudPrintApi with address, token, user and domain. This
     * method makes no network check and no argument check, unlike the others, and user is
     * lower-cased as in exchangeAuthCode.
     */
    public void getStrictTimePolicy(Context context, Bundle extras, JsonCallback callback) {
        final String address = extras.getString("address");
        final String user = extras.getString("user");
        final String password = extras.getString("password");
        final String domain = extras.getString("domain");

        final String token = extras.getString("token");
        CloudPrintApi.getStrictTimePolicy(address, token, user.toLowerCase(), domain, callback);
    }

    /**
     * Revokes the token through OAuthApi at acimAddress; only cloud devices send a request.
     */
    public void revokeToken(Context context, Bundle extras, JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String serverUrl = extras.getString("acimAddress");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");

        final String token = extras.getString("token");
        // An else-if chain replaces the early returns used elsewhere, but the order is the same:
        // token first, then arguments, then device type, and only one outcome is reported.
        if (TextUtils.isEmpty(token)) {
            //something is wrong here
            callback.onFailure(MISSING_TOKEN_ERROR, null);
        } else if (TextUtils.isEmpty(serverUrl)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)) {
            //something is wrong here
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            OAuthApi.revokeToken(serverUrl, token, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            //nothing is sent for premise devices
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Both branches send the request to the same address extra, with only the token as a
     * credential; the branches differ only in which API class they call.
     */
    public void getUserProfile(Context context, Bundle extras, JsonCallback callback) {
        if (!_connection.isNetworkConnected(_weakContext.get())) {
            //no network; post error
            callback.onFailure(NO_NETWORK_ERROR, null);
            return;
        }

        final String address = extras.getString("address");
        final String deviceType = extras.getString("deviceType");
        final String deviceId = extras.getString("deviceId");

        final String token = extras.getString("token");
        if (TextUtils.isEmpty(token)) {
            callback.onFailure(MISSING_TOKEN_ERROR, null);
            return;
        }

        if (TextUtils.isEmpty(address)
                || TextUtils.isEmpty(deviceType)
                || TextUtils.isEmpty(deviceId)) {
            //server type and address are required
            callback.onFailure(MISSING_ARGUMENT_ERROR, null);
            return;
        }

        if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            OAuthApi.getProfile(address, token, callback);
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            CloudPrintApi.getProfile(address, token, callback);
        } else {
            //unknown device type
            callback.onFailure(INVALID_ARGUMENT_ERROR, null);
        }
    }

    /**
     * Like the other storage-style methods below, this one ignores its arguments and has no
     * effect.
     */
    public void setSecret(Context context, String secretName, String secretValue) {
    }

    /**
     * Returns an empty string for every account name.
     */
    public String getAccount(Context context, String accountName) {
        return "";
    }

    public String getLocalValue(Context context, String valueName) {
        return "";
    }

    public String getPrinterAddress(Context context, String deviceId) {
        return "";
    }

    public String getDeviceId(Context context, String userId) {
        return "";
    }

    /**
     * Ignores the cache name; there is nothing here to clear.
     */
    public void clearCache(Context context, String cacheName) {
    }

    public void storeValue(Context context, String settingName, String settingValue) {
    }

    public void storeValues(Context context, String valueName, String value1, String value2) {
    }

    public void saveValue(Context context, String saveName, String saveValue) {
    }

    /**
     * Returns an empty string for every setting name, the same as the other getters here.
     */
    public String getPassword(Context context, String settingName) {
        return "";
    }

    public void logEvent(String event) {
    }

    public String getSecret(Context context, String secretName) {
        return "";
    }

    public String getCloudName(Context context, String serviceName) {
        return "";
    }

    public void saveValues(Context context, String saveName, String settingValue, String settingName) {
    }

    /**
     * Each call returns a new ServerGateway built by createEmptyInfo, not a shared instance.
     */
    public ServerGateway getAccountInfo(Context context, String accountName) {
        return createEmptyInfo();
    }

    public void setValue(Context context, String settingName, String settingValue) {
    }

    /**
     * Ignores the account name; no session state is kept in this class.
     */
    public void clearSession(String accountName) {
    }

    public String getCloudKey(Context context, String saveName) {
        return "";
    }

    public String getKey(Context context, String keyName) {
        return "";
    }

    public void setCloudEnabled(Context context, String name, boolean enable) {
    }

    public String getToken(Context context, String tokenName) {
        return "";
    }

    public void storeUser(Context context, String dataName, String userName) {
    }

    public void configureCloud(Context context, String settingName, String configValue) {
    }

    public void storePair(Context context, String pairName, String pairValue) {
    }

    public void storeLocalSetting(Context context, String settingName, String settingValue) {
    }

    public void cacheCloudValue(Context context, String valueName, String valueText) {
    }

    /**
     * Returns false for every name, which agrees with the getters above, all of which return empty
     * strings.
     */
    public boolean hasValue(Context context, String valueName) {
        return false;
    }

    public String readSecret(Context context, String secretName) {
        return "";
    }

    public void removeValue(Context context, String settingName, String settingValue) {
    }

    /**
     * Builds a ServerGateway with all five constructor arguments empty.
     */
    private ServerGateway createEmptyInfo() {
        return new ServerGateway("", "", "", "", "");
    }
}
