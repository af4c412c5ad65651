package api.callback;

import android.content.Context;
import android.os.Bundle;
import app.print.SubmitDocumentMultiPart;
import java.util.ArrayList;

/**
 * Requests to a server device; the Bundle carries "deviceType", "deviceId" and the call's ids.
 */
public interface ApiRequests{
    void registerDevice(Context context, Bundle bundle, JsonCallback serverCallback);
    void unregisterDevice(Context context, Bundle bundle, JsonCallback callback);
    void sendDeviceRequest(Context context, Bundle bundle, SubmitDocumentMultiPart multiPart, JsonCallback callback);
    void syncDevice(Context context, Bundle bundle, JsonCallback callback);
    void loadDeviceSettings(Context context, Bundle bundle, JsonCallback callback);
    void resetDevice(Context context, Bundle bundle, JsonCallback serverCallback);
    void pairDevice(Context context, Bundle bundle, String azCode, JsonCallback serverCallback);
    void removeDevices(Context context, Bundle bundle, ArrayList<String> printerId, JsonCallback callback);
    void handleCloud(Context context, Bundle bundle, JsonCallback callback);
    void handlePremise(Context context, Bundle bundle, JsonCallback callback);
    /**
     * Uses ResponseBodyCallback to receive the raw body rather than a parsed JsonElement.
     */
    void requestToken(Context context, Bundle bundle, String data, ResponseBodyCallback callback);
    void verifyDevice(Context context, Bundle bundle, JsonCallback callback);
    void submitPremise(Context context, Bundle bundle, ArrayList<String> printerId, JsonCallback callback);
    /**
     * Unlike the other requests, this takes no Context or Bundle, only the url and ids.
     */
    void connectPremise(String url, String jobDate, int kvp, JsonCallback callback);
}
