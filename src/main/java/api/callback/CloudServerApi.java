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
    void getOrganizationDetails(Context context, Bundle bundle, JsonCallback callback);
    void createQuickPrintWorkflow(Context context, Bundle bundle, JsonCallback callback);
    String getCloudKey(Context context, String deviceId);
    void configureCloud(Context context, String deviceId, String organizationId);
    void storeLocalSetting(Context context, String deviceId, String userId);
    void cacheCloudValue(Context context, String deviceId, String userIdentityId);
    /**
     * The flag is stored as the device's federated setting.
     */
    void setCloudEnabled(Context context, String deviceId, boolean isFederated);
    void getUserQuotaPermission(Context context, Bundle bundle, JsonCallback callback);
    void decrementQuota(Context context, Bundle bundle, JsonCallback callback);
    void getAccessCode(Context context, Bundle bundle, JsonCallback callback);
    void getAcimProfile(Context context, Bundle bundle, JsonCallback callback);
    void authenticateQrCode(Context context, Bundle bundle, JsonCallback callback);
    void getUserProfile(Context context, Bundle bundle, JsonCallback callback);
    void getQuotas(Context context, Bundle bundle, JsonCallback callback);
}
