package api.callback;

import android.content.Context;
import app.gateway.ServerGateway;

/**
 * Getters and setters for stored values. Each takes a Context and a string key or device id.
 */
public interface StorageOperations{
    String getStoredString(Context context,String key);
    String getStoredToken(Context ctx,String deviceId);
    String getStoredDomain(Context ctx, String key);
    String getStoredName(Context ctx,String key);
    ServerGateway getServerGateway(Context ctx,String key);
    void storeDomain(Context ctx,String key,String value);
    void storeSession(Context ctx, String hostname, String clientID);
    void removeStoredValue(Context ctx,String key,String value);
    void storeValue(Context ctx,String key,String value);
    void putStoredValue(Context ctx,String devicId,String field);

}
