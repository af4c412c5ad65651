package api.callback;

import android.content.Context;
import android.os.Bundle;

/**
 * Cloud-side operations. Calls that take a JsonCallback report their result through it, not
 * through a return value.
 */
public interface CloudServerApi {
    String getLocalValue(Context context, String deviceId);
    String getCloudValue(Context context, String deviceId);
    void syncCloud(Context context, Bundle bundle, JsonCallback callback);
    void fetchCloudStatus(Context context, Bundle bundle, JsonCallback callback);
    String getCloudKey(Context context, String deviceId);
    void configureCloud(Context context, String deviceId, String organizationId);
    void storeLocalSetting(Context context, String deviceId, String userId);
    void cacheCloudValue(Context context, String deviceId, String userIdentityId);
    /**
     * The flag is stored as the device's federated setting.
     */
    void setCloudEnabled(Context context, String deviceId, boolean isFederated);
    void startPremise(Context context, Bundle bundle, JsonCallback callback);
    void stopPremise(Context context, Bundle bundle, JsonCallback callback);
    void fetchCloudInfo(Context context, Bundle bundle, JsonCallback callback);
    void updateCloud(Context context, Bundle bundle, JsonCallback callback);
    void fetchCloudData(Context context, Bundle bundle, JsonCallback callback);
    void activateDevice(Context context, Bundle bundle, JsonCallback callback);
    void checkDeviceState(Context context, Bundle bundle, JsonCallback callback);
}
