/*
 * Declares the stored server settings and credentials for each device, each read or written with
 * an Android Context and the id of the device it belongs to. Values are strings except the boolean
 * from hasAccessToken and the ServerGateway from getGatewayConfig. ApiService inherits every
 * method here along with the request and recent-server methods.
 */
package api.callback;

import android.content.Context;
import app.gateway.ServerGateway;

public interface StorageOperations{
    String getAuthCode(Context context, String deviceId);
    String getGatewayAddress(Context context, String deviceId);
    String getOrganizationId(Context context, String deviceId);
    void setGatewayAddress(Context context, String deviceId, String url);
    String getCloudSetting(Context context, String deviceId);
    void setHomeServerUrl(Context context, String deviceId, String url);
    String getAcimAddress(Context context, String deviceId);
    void setAcimAddress(Context context, String deviceId, String url);
    ServerGateway getGatewayConfig(Context context, String deviceId);
    String getDataCenter(Context context, String deviceId);
    void setDataCenter(Context context, String deviceId, String dataCenter);
    String getAccessToken(Context context, String deviceId);
    String getCloudAuthCode(Context context, String deviceId);
    void setApiAddress(Context context, String deviceId, String value);
    boolean hasAccessToken(Context context, String deviceId);
    void saveAuthCode(Context context, String deviceId, String code);
    /**
     * The two token-saving methods take the device type as well as the device id, unlike the other
     * setters here.
     */
    void saveRefreshToken(Context context, String deviceType, String deviceId, String refreshToken);
    void saveAccessToken(Context context, String deviceType, String deviceId, String accessToken);
    void setIdpGatewayAddress(Context context, String deviceId, String value);
}
