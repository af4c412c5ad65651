package cloudapi;

import api.callback.JsonCallback;
import api.callback.ResponseBodyCallback;
import api.callback.ServerCallback;

import java.util.Map;

import api.request.CreateWorkflowBody;
import api.request.DocumentInputBody;
import api.request.DocumentRequest;
import api.request.SoltaVioJob;
import api.request.QrAuthenticationBody;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import api.service.PrintDocumentApi;
import api.service.ServiceBuilder;

import com.google.gson.JsonElement;

import retrofit2.Call;

/**
 * Every call except searchPrinters and sendBatchRequest carries the token through
 * createWithAuthHeader. Most also send the fixed client type "mobile".
 */
public class PrintApi extends ApiBase {

    /**
     * Intent value sent with every submitPrintJob workflow.
     */
    private static final String QUICK_PRINT_INTENT = "native_print";

    static void addPrinter(String serverUrl, String authToken, String hostName, String deviceName, String pairToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // deviceName is sent twice: as its own argument and inside the body with the pair token
        // and host name.
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .createDeviceQrCode(deviceName, new QrAuthenticationBody(pairToken, hostName, deviceName));
        enqueue(call, callback);

    }

    static void updatePrinter(String serverUrl, String authToken, String deviceName, String printerId, DocumentRequest documentRequest, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .uploadDocuments(deviceName, printerId, documentRequest, "mobile");
        enqueue(call, callback);

    }

    static void submitPrintJob(String serverUrl, String authToken, String deviceName, String printerId, String[] workflows, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // printerId and deviceName appear both as call arguments and in the body.
        CreateWorkflowBody createWorkflowBody = new CreateWorkflowBody("mobile", QUICK_PRINT_INTENT,
                deviceName, printerId, new DocumentInputBody(workflows));
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .startWorkflow(printerId, deviceName, createWorkflowBody);
        enqueue(call, callback);
    }

    /**
     * port stays a String and is passed unparsed.
     */
    static void getPrinterStatus(String serverUrl, String authToken, String hostName, String port, String printerId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .deleteDocument(hostName, port, printerId, "mobile");
        enqueue(call, callback);
    }

    /**
     * serverUrl is used twice: resolved into the base URL, and sent raw as a request argument. No
     * token is attached, and the callback runs without a main-thread switch.
     */
    static void searchPrinters(String serverUrl, final ResponseBodyCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<ResponseBody> call = ServiceBuilder.createService(PrintDocumentApi.class).downloadDocument(serverUrl, "mobile");
        enqueueRaw(call, callback);

    }

    /**
     * Here apiVersion comes from the caller, unlike releaseDocument, which reads it from
     * ServerConfig.
     */
    static void removePrinter(String serverUrl, String authToken, String deviceName, String printerId, String apiVersion, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getDocumentUrl(deviceName, printerId, apiVersion, "mobile");
        enqueue(call, callback);
    }

    static void getPrinterCapabilities(String serverUrl, String authToken, String deviceName, String printerId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getDocuments(deviceName, printerId, "mobile");
        enqueue(call, callback);
    }

    static void getPrintJobs(String serverUrl, String authToken, String deviceName, String printerId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getDocumentInfo(deviceName, printerId, "mobile");
        enqueue(call, callback);
    }

    static void getPrinterState(String serverUrl, String authToken, String deviceName, String printerId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getQuotas(deviceName, printerId, "mobile");
        enqueue(call, callback);
    }

    /**
     * The callback receives the raw response; its status is not checked here.
     */
    static void getPrintJobStatus(String serverUrl, String authToken, String hostName, SoltaVioJob soltaVioJob, final ServerCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<Void> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .createJob(hostName, soltaVioJob, "mobile");
        enqueueVoid(call, callback);
    }

    /**
     * No token is attached; path and headers come entirely from the caller.
     */
    static void sendBatchRequest(String serverUrl, Map<String, String> body, RequestBody file, String path, Map<String, String> headers, final ServerCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<Void> call = ServiceBuilder.createService(PrintDocumentApi.class).putFileToUrl(body, file, path, headers);
        enqueueVoid(call, callback);
    }

}
