package api.callback;

import android.content.Context;
import app.gateway.ServerGateway;

/**
 * Getters and setters for stored values. Each takes a Context and a string key or device id.
 */
public interface StorageOperations{
    String getLocalCode(Context context, String deviceId);
    String getCloudCode(Context context, String deviceId);
    String getCloudName(Context context, String deviceId);
    void saveCloudUrl(Context context, String deviceId, String url);
    String getCloudSetting(Context context, String deviceId);
    void setHomeServerUrl(Context context, String deviceId, String url);
    String getCloudHost(Context context, String deviceId);
    void setCloudUrl(Context context, String deviceId, String url);
    ServerGateway getCloudSession(Context context, String deviceId);
    String getCloudPreference(Context context, String deviceId);
    void configureCloud2(Context context, String deviceId, String dataCenter);
    String getCloudId(Context context, String deviceId);
    String getCloudToken(Context context, String deviceId);
    void setCloudValue(Context context, String deviceId, String value);
    boolean hasLocalEntry(Context context, String deviceId);
    void storeCloudSetting(Context context, String deviceId, String code);
    void updateDeviceConfig(Context context, String deviceType, String deviceId, String refreshToken);
    void saveDeviceConfig(Context context, String deviceType, String deviceId, String accessToken);
    void resetCloud(Context context, String deviceId, String value);
}
