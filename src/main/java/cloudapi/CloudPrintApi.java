/*
 * Builds calls against MobilePrintApi for a print server and hands them to the ApiBase enqueue
 * helpers. Each method resolves the server address to a base URL and sets it on ServiceBuilder,
 * and only then creates the service and builds the call. Most methods pass authToken to
 * createWithTokenType; getDomain, login and refreshToken use createService and send no token.
 * releaseDocument alone uses the versioned URL from encodeServerUrlWithVersion, and
 * getDocumentContent alone returns a raw body through enqueueRaw.
 */
package cloudapi;

import android.text.TextUtils;

import api.callback.ResponseBodyCallback;
import api.callback.JsonCallback;

import config.ServerConfig;

import app.print.SubmitDocumentMultiPart;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import api.service.MobilePrintApi;
import api.service.ServiceBuilder;

import id.AddressUtils;

import com.google.gson.JsonElement;

import retrofit2.Call;

public class CloudPrintApi extends ApiBase {

    /**
     * Hides ApiBase.resolveUrl with the same steps; unqualified calls inside this class bind to
     * this copy, so a change to one does not reach the other. Null or empty input comes back
     * unchanged.
     */
    static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String serverUrl = AddressUtils.normalizeAddress(url);
            return AddressUtils.toBaseUrl(ServerConfig.getInstance(contextRef.get()).getServerUrl(serverUrl));
        }
        return url;
    }


    /**
     * decrementTotal and decrementColor are passed unchecked.
     */
    static void updateQuota(String serverUrl, String authToken, String user, int decrementTotal, int decrementColor, final JsonCallback callback) {
        // decrementTotal and decrementColor travel as ints here, while OAuthApi.updateQuota takes
        // them as Strings.
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .updateQuota(user, decrementTotal, decrementColor);
        enqueue(call, callback);
    }

    /**
     * Same arguments as getDocumentContent, but the result comes back as parsed JSON through
     * enqueue rather than as a raw body.
     */
    static void deleteDocument(String serverUrl, String authToken, String user, String documentId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .deleteDocument(user, documentId);
        enqueue(call, callback);
    }

    /**
     * Goes through enqueueRaw, so the callback gets the raw ResponseBody on Retrofit's delivery
     * thread rather than through the main-thread executor.
     */
    static void getDocumentContent(String serverUrl, String authToken, String user, String documentId, final ResponseBodyCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<ResponseBody> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getDocumentContent(user, documentId);
        enqueueRaw(call, callback);
    }


    /**
     * Lists documents for one user; a failed call reaches the same JsonCallback with the shared
     * ErrorResponse.
     */
    static void getPrintDocuments(String serverUrl, String authToken, String user, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getPrintDocuments(user);
        enqueue(call, callback);
    }

    /**
     * Public, unlike its neighbours, and sends no token: the service comes from createService and
     * the only argument is the fixed client type mobile.
     */
    public static void getDomain(String serverUrl, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createService(MobilePrintApi.class)
                .getDomain("mobile");
        enqueue(call, callback);
    }

    /**
     * jobId is an int here, while the other methods take String ids.
     */
    static void getJobStatus(String serverUrl, String authToken, int jobId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getJobStatus(jobId);
        enqueue(call, callback);
    }

    static void getMobileInfo(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getMobileInfo();
        enqueue(call, callback);
    }

    static void getStrictTimePolicy(String serverUrl, String authToken, String user, String domain, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getStrictTimePolicy(user);
        enqueue(call, callback);
    }

    static void getUserInfo(String serverUrl, String authToken, String user, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getUserInfo(user);
        enqueue(call, callback);
    }

    /**
     * Shares its name with OAuthApi.getProfile but goes to MobilePrintApi, so the two reach
     * different services.
     */
    static void getProfile(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getProfile();
        enqueue(call, callback);
    }

    /**
     * copyCount and nUp travel as ints and color as a boolean, unlike releaseMobileJob, where
     * every value is a String.
     */
    static void checkSoltaVioPermission(String serverUrl, String userId, String documentId, boolean color, int copyCount, int nUp, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // The token factory gets authToken, and userId goes in as the first call argument.
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .checkSoltaVioPermission(userId, documentId, color, copyCount, nUp, "mobile");
        enqueue(call, callback);
    }

    /**
     * Sends the fixed client type mobile next to the user, as checkSoltaVioPermission and
     * releaseMobileJob do.
     */
    static void getQuotas(String serverUrl, String authToken, String user, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getQuotas(user, "mobile");
        enqueue(call, callback);
    }

    /**
     * domain travels with the credentials; the JSON result reaches the callback on the main-thread
     * executor through enqueue.
     */
    static void login(String serverUrl, String username, String password, String domain, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // No token header; username goes as a call argument under grant type "password".
        Call<JsonElement> call = ServiceBuilder.createService(MobilePrintApi.class)
                .login("password", username, password, domain);
        enqueue(call, callback);
    }

    /**
     * The arguments reach MobilePrintApi.releaseMobileJob in a different order from these parameters. For
     * example, isEnabled moves after color, and paperTypeId and paperSizeId follow it. Any reordering
     * must be matched in both places.
     */
    static void releaseMobileJob(String serverUrl, String authToken, String userId, String documentId, String printerModelName,
                                    String printerIpAddress, String printerMacAddress, String printerSerialNo, String printerHostName,
                                    String printerDomainName, String isEnabled, String mfpId, String deviceType,
                                    String esfAppName, String duplex, String nUp, String paperTypeId,
                                    String paperSizeId, String physicalPageCount, String copyCount, String printedState, String color,
                                    String deviceMfp, String deviceColor, String deviceDuplex, String impressions,
                                    String totalImpressions, String colorImpressions, String jobType, final JsonCallback callback) {
        // Every field, counts and flags included, is passed on as a String just as given; nothing
        // here parses or checks it, so the format is left to the caller and the service.
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // Besides the reordering, documentId comes first and the fixed client type mobile second,
        // ahead of userId.
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .releaseMobileJob(documentId, "mobile", userId, printerModelName, printerIpAddress, printerMacAddress, printerSerialNo,
                        printerHostName, printerDomainName, mfpId, deviceType, esfAppName, duplex, nUp,
                        physicalPageCount, copyCount, printedState, color, isEnabled, paperTypeId, paperSizeId,
                        deviceMfp, deviceColor, deviceDuplex, impressions, totalImpressions, colorImpressions, jobType);
        enqueue(call, callback);
    }

    /**
     * Both Boolean flags are sent in their string forms, true or false, inside a form body.
     */
    static void releaseDocument(String serverUrl, String authToken, String user, String address, Boolean asynchronous, Boolean keep, String documentId, final JsonCallback callback) {
        // Reads the API version from ServerConfig on every call and builds a versioned base URL in
        // place of resolveUrl, so only this request follows that version.
        int apiVersion = ServerConfig.getInstance(contextRef.get()).getApiVersion();
        String url = encodeServerUrlWithVersion(serverUrl, apiVersion);
        ServiceBuilder.setBaseUrl(url);
        // address is sent under the form field "address". A null asynchronous or keep throws
        // at toString before anything is sent.
        RequestBody body = new FormBody.Builder()
                .add("address", address)
                .add("asynchronous", asynchronous.toString())
                .add("keep", keep.toString())
                .build();
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .releaseDocument(user, documentId, body);
        enqueue(call, callback);
    }

    static void refreshToken(String serverUrl, String refreshToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // Grant type refresh_token, with refreshToken as the token value and no token header.
        Call<JsonElement> call = ServiceBuilder.createService(MobilePrintApi.class)
                .refreshToken("refresh_token", refreshToken);
        enqueue(call, callback);
    }


    /**
     * Follows resolveUrl but maps the normalized address through getVersionedServerUrl with
     * apiVersion; null or empty input is returned unchanged, and contextRef must already be set
     * for anything else.
     */
    static String encodeServerUrlWithVersion(String serverUrl, int apiVersion) {
        if (!TextUtils.isEmpty(serverUrl)) {
            String url = AddressUtils.normalizeAddress(serverUrl);
            return AddressUtils.toBaseUrl(ServerConfig.getInstance(contextRef.get()).getVersionedServerUrl(url, apiVersion));
        }
        return serverUrl;
    }

    /**
     * Uploads one document as a multipart request: the file part, one text part per print option,
     * the MIME type and the asynchronous flag, all sent with the service built from authToken.
     */
    static void uploadDocument(String serverUrl, String authToken, String user, SubmitDocumentMultiPart submitDocumentMultiPart, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // Each part is built by SubmitDocumentMultiPart before the call exists; if any builder
        // throws, the exception leaves this method and nothing is enqueued.
        MultipartBody.Part filePart = submitDocumentMultiPart.createFilePart();
        RequestBody description = submitDocumentMultiPart.createDescriptionBody();
        RequestBody email = submitDocumentMultiPart.createEmailBody();
        RequestBody copies = submitDocumentMultiPart.createCopiesBody();
        RequestBody duplex = submitDocumentMultiPart.createDuplexBody();
        RequestBody color = submitDocumentMultiPart.createColorBody();
        RequestBody nup = submitDocumentMultiPart.createNupBody();
        RequestBody title = submitDocumentMultiPart.createTitleBody();
        RequestBody priority = submitDocumentMultiPart.createPriorityBody();

        // The MIME type string becomes its own part under media type multipart/form-data, separate
        // from the file part.
        RequestBody mimeType = RequestBody.create(MediaType.parse("multipart/form-data"), submitDocumentMultiPart.getMimeType());
        RequestBody asynchronous = submitDocumentMultiPart.createAsynchronousBody();
        // The argument order differs from the build order above: title comes before description,
        // and copies after nup. Keep it matched to the service.
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .uploadDocument(user, "mobile", filePart, title, description,
                        email, duplex, color, nup, copies, priority, mimeType, asynchronous);
        enqueue(call, callback);
    }
}
