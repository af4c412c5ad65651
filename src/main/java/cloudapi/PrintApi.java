/*
 * Builds calls against PrintDocumentApi for documents, workflows, jobs and QR codes, then queues
 * them through the ApiBase helpers. Each method resolves the server address and sets the base URL
 * before it creates the service. Most calls use createWithBearerToken with authToken and name an
 * organization and a user identity; downloadDocument and putFileToUrl use createService with no
 * token. downloadDocument returns a raw body, createJob and putFileToUrl report through
 * ServerCallback with no body, and the rest deliver JSON to a JsonCallback on the main-thread
 * executor.
 */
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
 * Every call except downloadDocument and putFileToUrl carries the token through
 * createWithAuthHeader. Most also send the fixed client type "mobile".
 */
public class PrintApi extends ApiBase {

    /**
     * Intent value sent with every startWorkflow workflow.
     */
    private static final String QUICK_PRINT_INTENT = "native_print";

    static void createDeviceQrCode(String serverUrl, String authToken, String userIdentityId, String organizationId, String code, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // organizationId is sent twice: as its own argument and inside the body with the code
        // and user identity id.
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .createDeviceQrCode(organizationId, new QrAuthenticationBody(code, userIdentityId, organizationId));
        enqueue(call, callback);

    }

    /**
     * documentRequest is passed through as the caller built it; the organization and user identity
     * go as separate arguments ahead of it.
     */
    static void uploadDocuments(String serverUrl, String authToken, String organizationId, String userIdentityId, DocumentRequest documentRequest, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .uploadDocuments(organizationId, userIdentityId, documentRequest, "mobile");
        enqueue(call, callback);

    }

    /**
     * documents is wrapped as given in a DocumentInputBody; nothing here checks for a null or
     * empty array.
     */
    static void startWorkflow(String serverUrl, String authToken, String userIdentityId, String organizationId, String[] documents, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // organizationId and userIdentityId appear both as call arguments and in the body.
        CreateWorkflowBody createWorkflowBody = new CreateWorkflowBody("mobile", QUICK_PRINT_INTENT,
                userIdentityId, organizationId, new DocumentInputBody(documents));
        // The body is built before the service is created; the call and the body carry the same
        // two ids, so changing one without the other sends mismatched ids.
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .startWorkflow(organizationId, userIdentityId, createWorkflowBody);
        enqueue(call, callback);
    }

    /**
     * Unlike CloudPrintApi.deleteDocument, this one is scoped by organization and user identity
     * and sends the bearer token.
     */
    static void deleteDocument(String serverUrl, String authToken, String organizationId, String userIdentityId, String documentId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .deleteDocument(organizationId, userIdentityId, documentId, "mobile");
        enqueue(call, callback);
    }

    /**
     * fileUrl is used twice: resolved into the base URL, and sent raw as a request argument. No
     * token is attached, and the callback runs without a main-thread switch.
     */
    static void downloadDocument(String fileUrl, final ResponseBodyCallback callback) {
        // fileUrl goes through resolveUrl, so it is normalized and mapped by ServerConfig like any
        // server address before it becomes the base URL.
        String url = resolveUrl(fileUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<ResponseBody> call = ServiceBuilder.createService(PrintDocumentApi.class).downloadDocument(fileUrl, "mobile");
        enqueueRaw(call, callback);

    }

    static void getDocumentUrl(String serverUrl, String authToken, String organizationId, String userIdentityId, String documentId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getDocumentUrl(organizationId, userIdentityId, documentId, "mobile");
        enqueue(call, callback);
    }

    static void getDocuments(String serverUrl, String authToken, String organizationId, String userIdentityId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getDocuments(organizationId, userIdentityId, "mobile");
        enqueue(call, callback);
    }

    /**
     * Calls the service's getDocumentInfo with the organization and user identity and returns its
     * JSON unchanged.
     */
    static void getUserInfo(String serverUrl, String authToken, String organizationId, String userIdentityId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getDocumentInfo(organizationId, userIdentityId, "mobile");
        enqueue(call, callback);
    }

    /**
     * Same scoping as getDocuments; the quotas come back as JSON, with no parsing here.
     */
    static void getQuotas(String serverUrl, String authToken, String organizationId, String userIdentityId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .getQuotas(organizationId, userIdentityId, "mobile");
        enqueue(call, callback);
    }

    /**
     * No body is returned: enqueueVoid calls onSuccess for any received response, so the caller
     * has to check the status code in the Response itself.
     */
    static void createJob(String serverUrl, String authToken, String organizationId, SoltaVioJob soltaVioJob, final ServerCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<Void> call = ServiceBuilder.createWithBearerToken(PrintDocumentApi.class, authToken)
                .createJob(organizationId, soltaVioJob, "mobile");
        enqueueVoid(call, callback);
    }

    /**
     * The caller supplies the headers, the path and the query map, and no token is added here, so
     * any authorization has to travel in headers; the file body is sent as given.
     */
    static void putFileToUrl(String serverUrl, Map<String, String> headers, RequestBody file, String path, Map<String, String> queryMap, final ServerCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<Void> call = ServiceBuilder.createService(PrintDocumentApi.class).putFileToUrl(headers, file, path, queryMap);
        enqueueVoid(call, callback);
    }

}
