package api.callback;

import android.content.Context;
import android.os.Bundle;

/**
 * Cloud-side operations. Calls that take a JsonCallback report their result through it, not
 * through a return value.
 */
public interface CloudServerApi {
    String getLocalValue(Context context, String k1);
    String getCloudValue(Context context, String k2);
    void syncCloud(Context context, Bundle bundle, JsonCallback callback);
    void fetchCloudStatus(Context context, Bundle bundle, JsonCallback callback);
    String getCloudKey(Context context, String k2);
    void configureCloud(Context context, String dictionaryKey, String value);
    void storeLocalSetting(Context context, String key, String sk);
    void cacheCloudValue(Context context, String key, String value);
    /**
     * The flag is passed on under its given name, isNightMode.
     */
    void setCloudEnabled(Context context, String dictionaryKey, boolean isNightMode);
    void startPremise(Context context, Bundle bundle, JsonCallback callback);
    void stopPremise(Context context, Bundle bundle, JsonCallback callback);
    void fetchCloudInfo(Context context, Bundle bundle, JsonCallback callback);
    void updateCloud(Context context, Bundle bundle, JsonCallback callback);
    void fetchCloudData(Context context, Bundle bundle, JsonCallback callback);
    void activateDevice(Context context, Bundle bundle, JsonCallback callback);
    void checkDeviceState(Context context, Bundle bundle, JsonCallback callback);
}
