/*
 * Declares the calls a cloud print server backend offers, each keyed by an Android Context plus
 * either a device id or a Bundle of request values. Id and address lookups return their String at
 * once, and the save and set calls store a value for one device. Server work instead takes a
 * Bundle and reports back through a JsonCallback, so its results arrive later, not as a return
 * value.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

public interface CloudServerApi {
    String getUserId(Context context, String deviceId);
    String getApiAddress(Context context, String deviceId);
    /**
     * Methods with a Bundle and a JsonCallback return nothing; the caller learns the outcome only
     * when the callback is invoked.
     */
    void getOrganizationDetails(Context context, Bundle bundle, JsonCallback callback);
    void createQuickPrintWorkflow(Context context, Bundle bundle, JsonCallback callback);
    String getUserIdentityId(Context context, String deviceId);
    void saveOrganizationId(Context context, String deviceId, String organizationId);
    void saveUserId(Context context, String deviceId, String userId);
    void saveUserIdentityId(Context context, String deviceId, String userIdentityId);
    /**
     * The flag is stored as the device's federated setting.
     */
    void setFederatedSupported(Context context, String deviceId, boolean isFederated);
    void getUserQuotaPermission(Context context, Bundle bundle, JsonCallback callback);
    void decrementQuota(Context context, Bundle bundle, JsonCallback callback);
    void getAccessCode(Context context, Bundle bundle, JsonCallback callback);
    void getAcimProfile(Context context, Bundle bundle, JsonCallback callback);
    void authenticateQrCode(Context context, Bundle bundle, JsonCallback callback);
    void getUserProfile(Context context, Bundle bundle, JsonCallback callback);
    void getQuotas(Context context, Bundle bundle, JsonCallback callback);
}
