package api.callback;

import android.content.Context;
import android.os.Bundle;
import app.print.SubmitDocumentMultiPart;
import java.util.ArrayList;

/**
 * Requests to a server device; the Bundle carries "deviceType", "deviceId" and the call's ids.
 */
public interface ApiRequests{
    void getDocuments(Context context, Bundle bundle, JsonCallback serverCallback);
    void login(Context context, Bundle bundle, JsonCallback callback);
    void submitDocument(Context context, Bundle bundle, SubmitDocumentMultiPart multiPart, JsonCallback callback);
    void refreshToken(Context context, Bundle bundle, JsonCallback callback);
    void getServerInfo(Context context, Bundle bundle, JsonCallback callback);
    void getUserInfo(Context context, Bundle bundle, JsonCallback serverCallback);
    void processDocumentAccounting(Context context, Bundle bundle, String documentId, JsonCallback serverCallback);
    void deleteDocuments(Context context, Bundle bundle, ArrayList<String> documentIds, JsonCallback callback);
    void revokeToken(Context context, Bundle bundle, JsonCallback callback);
    void getStrictTimePolicy(Context context, Bundle bundle, JsonCallback callback);
    /**
     * Uses ResponseBodyCallback to receive the raw body rather than a parsed JsonElement.
     */
    void downloadDocument(Context context, Bundle bundle, String documentId, ResponseBodyCallback callback);
    void logout(Context context, Bundle bundle, JsonCallback callback);
    void quickReleaseDocuments(Context context, Bundle bundle, ArrayList<String> documentIds, JsonCallback callback);
    /**
     * Unlike the other requests, this takes no Context or Bundle, only the url, access token and job id.
     */
    void getReleaseJobStatus(String url, String accessToken, int jobId, JsonCallback callback);
}
