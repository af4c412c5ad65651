package api.callback;

import android.content.Context;
import android.os.Bundle;
import app.device.Device;

/**
 * An implementation must provide every method of all four parent interfaces plus those declared
 * here.
 */
public interface ApiService extends CloudServerApi, ApiRequests, StorageOperations,ApiOperations {
    void storeDevice(Device device);
    void clearDevice(Context ctx,String deviceId);
    String getStoredDeviceId(Context ctx,String deviceId);
    void renameDevice(Context ctx,String clientID,String ServerGateway);
    void cancelRequests(String tag);
    void deleteRequest(String tag);
    void addResultCallback(ResultCallback callback);
    void refreshStatus(Context ctx,Bundle refs,JsonCallback onResult);
    boolean isConnected(Context ctx, String deviceId);
    void fetchServerInfo(Context ctx,Bundle refs,JsonCallback jsonCallback);
    void checkServerLoad(Context ctx,Bundle refs,JsonCallback onResult);
    /**
     * Receives a Device. Callbacks are registered through addResultCallback.
     */
    public interface  ResultCallback{
        public void onResult(Device device);
    }
}
