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

/**
 * Every call here uses createWithToken or create, never createWithAuthHeader.
 */
public class CloudPrintApi extends ApiBase {

    /**
     * Hides ApiBase.resolveUrl with the same body. Calls inside this class bind to this copy, so a
     * change to one does not reach the other.
     */
    static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String serverUrl = AddressUtils.normalizeAddress(url);
            return AddressUtils.toBaseUrl(ServerConfig.getInstance(contextRef.get()).getServerUrl(serverUrl));
        }
        return url;
    }


    /**
     * pageOffset and pageSize are passed unchecked.
     */
    static void getPrinterJobs(String serverUrl, String authToken, String filter, int pageOffset, int pageSize, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .updateQuota(filter, pageOffset, pageSize);
        enqueue(call, callback);
    }

    static void updateCloudPrinter(String serverUrl, String authToken, String pid, String title, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .deleteDocument(pid, title);
        enqueue(call, callback);
    }

    static void fetchCloudPrinter(String serverUrl, String authToken, String pid, String fields, final ResponseBodyCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // Raw body with no main-thread switch, unlike the JSON calls here.
        Call<ResponseBody> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getDocumentContent(pid, fields);
        enqueueRaw(call, callback);
    }


    static void deleteCloudPrinter(String serverUrl, String authToken, String pid, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getPrintDocuments(pid);
        enqueue(call, callback);
    }

    public static void listCloudPrinters(String serverUrl, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createService(MobilePrintApi.class)
                .getDomain("mobile");
        enqueue(call, callback);
    }

    /**
     * pid is an int here, but a String in the other methods.
     */
    static void getCloudPrinterShare(String serverUrl, String authToken, int pid, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getJobStatus(pid);
        enqueue(call, callback);
    }

    static void getCloudPrinterInfo(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getMobileInfo();
        enqueue(call, callback);
    }

    static void shareCloudPrinter(String serverUrl, String authToken, String pid, String shareList, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getStrictTimePolicy(pid);
        enqueue(call, callback);
    }

    static void getCloudPrintJob(String serverUrl, String authToken, String pid, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getUserInfo(pid);
        enqueue(call, callback);
    }

    static void getCloudPrinterCaps(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getProfile();
        enqueue(call, callback);
    }

    static void registerCloudPrinter(String serverUrl, String authToken, String state, boolean isEnabled, int page, int itemsPerPage, String uid, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // The token factory gets uid, and authToken goes in as the first call argument.
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, uid)
                .checkSoltaVioPermission(authToken, state, isEnabled, page, itemsPerPage, "mobile");
        enqueue(call, callback);
    }

    static void getCloudPrinterTags(String serverUrl, String authToken, String pid, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .getQuotas(pid, "mobile");
        enqueue(call, callback);
    }

    static void requestPasswordToken(String serverUrl, String authToken, String deviceName, String deviceType, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // No token header; authToken goes as a call argument under grant type "password".
        Call<JsonElement> call = ServiceBuilder.createService(MobilePrintApi.class)
                .login("password", authToken, deviceName, deviceType);
        enqueue(call, callback);
    }

    /**
     * The arguments reach submitCloudPrintJob in a different order from these parameters. For
     * example, title moves after jobPriority, and jobSource and duplex follow it. Any reordering
     * must be matched in both places.
     */
    static void submitCloudPrintJob(String serverUrl, String authToken, String userId, String jobType, String deviceName,
                                    String printerId, String email, String user, String fileSize,
                                    String lastModified, String title, String kind, String description,
                                    String version, String numCopies, String sourceId, String jobSource,
                                    String duplex, String color, String page, String nup, String jobPriority,
                                    String shareList, String mimeType, String layout, String type,
                                    String fileName, String originalFileExtension, String teardrop, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .releaseMobileJob(jobType, "mobile", userId, deviceName, printerId, email, user,
                        fileSize, lastModified, kind, description, version, numCopies, sourceId,
                        color, page, nup, jobPriority, title, jobSource, duplex,
                        shareList, mimeType, layout, type, fileName, originalFileExtension, teardrop);
        enqueue(call, callback);
    }

    static void updateCloudPrintJob(String serverUrl, String authToken, String fileName, String jobKeywords, Boolean asynchronous, Boolean keep, String pid, final JsonCallback callback) {
        // The only call here whose base URL carries an API version. It is read from ServerConfig
        // on every call.
        int apiVersion = ServerConfig.getInstance(contextRef.get()).getApiVersion();
        String url = encodeServerUrlWithVersion(serverUrl, apiVersion);
        ServiceBuilder.setBaseUrl(url);
        // jobKeywords is sent under the form field "address". A null asynchronous or keep throws
        // at toString before anything is sent.
        RequestBody body = new FormBody.Builder()
                .add("address", jobKeywords)
                .add("asynchronous", asynchronous.toString())
                .add("keep", keep.toString())
                .build();
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .releaseDocument(fileName, pid, body);
        enqueue(call, callback);
    }

    static void refreshCloudToken(String serverUrl, String authCode, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // Grant type refresh_token, with authCode as the token value and no token header.
        Call<JsonElement> call = ServiceBuilder.createService(MobilePrintApi.class)
                .refreshToken("refresh_token", authCode);
        enqueue(call, callback);
    }


    /**
     * Same as resolveUrl, but asks ServerConfig for the versioned URL. A null or empty URL is
     * returned unchanged.
     */
    static String encodeServerUrlWithVersion(String serverUrl, int apiVersion) {
        if (!TextUtils.isEmpty(serverUrl)) {
            String url = AddressUtils.normalizeAddress(serverUrl);
            return AddressUtils.toBaseUrl(ServerConfig.getInstance(contextRef.get()).getVersionedServerUrl(url, apiVersion));
        }
        return serverUrl;
    }

    static void uploadMultipartJob(String serverUrl, String authToken, String pid, SubmitDocumentMultiPart submitDocumentMultiPart, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        MultipartBody.Part filePart = submitDocumentMultiPart.createFilePart();
        RequestBody description = submitDocumentMultiPart.createDescriptionBody();
        // The keyword part comes from createEmailBody, and teardrop carries the mime type.
        RequestBody jobKeyword = submitDocumentMultiPart.createEmailBody();
        RequestBody copies = submitDocumentMultiPart.createCopiesBody();
        RequestBody duplex = submitDocumentMultiPart.createDuplexBody();
        RequestBody color = submitDocumentMultiPart.createColorBody();
        RequestBody nup = submitDocumentMultiPart.createNupBody();
        RequestBody jobName = submitDocumentMultiPart.createTitleBody();
        RequestBody priority = submitDocumentMultiPart.createPriorityBody();

        RequestBody teardrop = RequestBody.create(MediaType.parse("multipart/form-data"), submitDocumentMultiPart.getMimeType());
        RequestBody asynchronous = submitDocumentMultiPart.createAsynchronousBody();
        // The argument order differs from the build order above: jobName comes before description,
        // and copies after nup. Keep it matched to the service.
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(MobilePrintApi.class, authToken)
                .uploadDocument(pid, "mobile", filePart, jobName, description,
                        jobKeyword, duplex, color, nup, copies, priority, teardrop, asynchronous);
        enqueue(call, callback);
    }
}
