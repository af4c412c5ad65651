package api.callback;

import android.content.Context;
import app.gateway.ServerGateway;

/**
 * Getters and setters for stored values. Each takes a Context and a string key or device id.
 */
public interface StorageOperations{
    String getLocalCode(Context context, String k2);
    String getCloudCode(Context context, String k3);
    String getCloudName(Context context, String dictionaryKey);
    void saveCloudUrl(Context context, String k2, String url);
    String getCloudSetting(Context context, String dictionaryKey);
    void setHomeServerUrl(Context context, String msgId, String url);
    String getCloudHost(Context context, String dictionaryKey);
    void setCloudUrl(Context context, String k3, String url);
    ServerGateway getCloudSession(Context context, String k3);
    String getCloudPreference(Context context, String k3);
    void configureCloud2(Context context, String dictionaryKey, String value);
    String getCloudId(Context context, String dictionaryKey);
    String getCloudToken(Context context, String dictionaryKey);
    void setCloudValue(Context context, String key, String value);
    boolean hasLocalEntry(Context context, String dictionaryKey);
    void storeCloudSetting(Context context, String key, String azEntry);
    void updateDeviceConfig(Context context, String deviceType, String config, String data);
    void saveDeviceConfig(Context context, String deviceType, String config, String data);
    void resetCloud(Context context, String dictionaryKey, String value);
}
