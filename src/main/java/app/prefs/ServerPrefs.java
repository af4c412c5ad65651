/*
 * Keeps per-device server settings and sign-in tokens in one SecurePreferences store named by
 * ALIAS, keying every value by device id through buildKey. The store and a single editor are each
 * created on first use and cached in static fields. All writes in the class therefore go through
 * the same editor object, and each call applies its change at once. Getters return an empty
 * string, or false for the federated flag, when nothing is stored for that device. Two delete
 * methods clear a device: one removes every key the save methods write, the other only the tokens
 * and identity values, keeping the data center and gateway addresses.
 */
package app.prefs;

import android.content.Context;
import app.log.FileLogger;
import lannoza.SecurePreferences;
import lannoza.SecurePreferences.SecureEditor;

public class ServerPrefs {

    /**
     * Default for string reads, so a missing key reads as "" instead of requiring callers to
     * handle absence.
     */
    private static final String EMPTY_STRING = "";
    private static final String KEY_PADDING = "00_";
    private static final String TAG = "ServerSharedPrefUtil";
    /**
     * Store name passed to SecurePreferences when the cached instance is first built.
     */
    private static final String ALIAS = "sSpUv10820";

    /**
     * Shared by every save and delete. It is built from the cached store on the first write and
     * reused afterward.
     */
    private static SecureEditor _editor;
    private static SecurePreferences _lannoZa;

    public ServerPrefs() {
    }

    private static SecurePreferences getLannoZa(Context context) {
        if (_lannoZa == null) {
            _lannoZa = new SecurePreferences(context, ALIAS);
        }
        return _lannoZa;
    }

    private static SecureEditor getEditor(Context context) {
        if (_editor == null) {
            _editor = getLannoZa(context).edit();
        }
        return _editor;
    }

    // Values are stored per device under "<deviceId>00_<key>".
    private static String buildKey(String deviceId, String key) {
        // Example: deviceId "dev1" and key "access_token" give "dev100_access_token". The padding
        // is appended straight after the id, with no separator before it.
        return deviceId + KEY_PADDING + key;
    }

    public static void deleteDeviceData(Context context, String deviceId) {
        // Writes the device id to the verbose file log before deleting.
        FileLogger.verbose(TAG, "delete data for device id : " + deviceId);

        // Removes 13 keys with one apply per removal. These cover every key the save methods in
        // this class write for the device.
        SecureEditor editor = getEditor(context);
        editor.remove(buildKey(deviceId, "dataCenter")).apply();
        editor.remove(buildKey(deviceId, "lpmGatewayAddress")).apply();
        editor.remove(buildKey(deviceId, "idpGatewayAddress")).apply();
        editor.remove(buildKey(deviceId, "apiGatewayAddress")).apply();
        editor.remove(buildKey(deviceId, "k8GatewayAddress")).apply();
        editor.remove(buildKey(deviceId, "code")).apply();
        editor.remove(buildKey(deviceId, "access_token")).apply();
        editor.remove(buildKey(deviceId, "refresh_token")).apply();
        editor.remove(buildKey(deviceId, "userIdentityId")).apply();
        editor.remove(buildKey(deviceId, "organizationId")).apply();
        editor.remove(buildKey(deviceId, "federated")).apply();
        editor.remove(buildKey(deviceId, "userId")).apply();
        editor.remove(buildKey(deviceId, "homeServerUrl")).apply();
    }

    public static void deleteDeviceTokens(Context context, String deviceId) {
        // Same removals as deleteDeviceData minus dataCenter and the lpm, idp, api and k8 gateway
        // addresses. The device keeps its server endpoints while losing its tokens and identity
        // values.
        SecureEditor editor = getEditor(context);
        editor.remove(buildKey(deviceId, "code")).apply();
        editor.remove(buildKey(deviceId, "access_token")).apply();
        editor.remove(buildKey(deviceId, "refresh_token")).apply();
        editor.remove(buildKey(deviceId, "userIdentityId")).apply();
        editor.remove(buildKey(deviceId, "organizationId")).apply();
        editor.remove(buildKey(deviceId, "federated")).apply();
        editor.remove(buildKey(deviceId, "userId")).apply();
        editor.remove(buildKey(deviceId, "homeServerUrl")).apply();
    }

    public static String getDataCenter(Context context, String deviceId) {
        // The key literal must match the one in saveDataCenter and deleteDeviceData, or reads,
        // writes and deletes would target different entries.
        String key = buildKey(deviceId, "dataCenter");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static void saveDataCenter(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "dataCenter");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveAccessToken(Context context, String deviceId, String value) {
        // Same key as getAccessToken and both delete methods; a new value replaces any earlier
        // token for this device.
        String key = buildKey(deviceId, "access_token");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveUserId(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "userId");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveK8GatewayAddress(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "k8GatewayAddress");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveFederated(Context context, String deviceId, boolean value) {
        String key = buildKey(deviceId, "federated");
        // The only boolean in the store. getFederated reads it back with false as the default, and
        // both delete methods clear it.
        getEditor(context).putBoolean(key, value).apply();
    }

    public static boolean getFederated(Context context, String deviceId) {
        String key = buildKey(deviceId, "federated");
        return getLannoZa(context).getBoolean(key, false);
    }

    public static void saveUserIdentityId(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "userIdentityId");
        getEditor(context).putString(key, value).apply();
    }

    public static String getUserId(Context context, String deviceId) {
        String key = buildKey(deviceId, "userId");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static void saveHomeServerUrl(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "homeServerUrl");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveCode(Context context, String deviceId, String value) {
        // Read by getCode and removed by both delete methods along with the tokens.
        String key = buildKey(deviceId, "code");
        getEditor(context).putString(key, value).apply();
    }


    public static void saveRefreshToken(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "refresh_token");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveOrganizationId(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "organizationId");
        getEditor(context).putString(key, value).apply();
    }


    public static void saveLpmGatewayAddress(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "lpmGatewayAddress");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveIdpGatewayAddress(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "idpGatewayAddress");
        getEditor(context).putString(key, value).apply();
    }

    public static void saveApiGatewayAddress(Context context, String deviceId, String value) {
        String key = buildKey(deviceId, "apiGatewayAddress");
        getEditor(context).putString(key, value).apply();
    }

    public static String getApiGatewayAddress(Context context, String deviceId) {
        String key = buildKey(deviceId, "apiGatewayAddress");
        // Returns "" when the address was never saved or after deleteDeviceData;
        // deleteDeviceTokens keeps it.
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getK8GatewayAddress(Context context, String deviceId) {
        String key = buildKey(deviceId, "k8GatewayAddress");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getUserIdentityId(Context context, String deviceId) {
        String key = buildKey(deviceId, "userIdentityId");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getHomeServerUrl(Context context, String deviceId) {
        String key = buildKey(deviceId, "homeServerUrl");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getIdpGatewayAddress(Context context, String deviceId) {
        String key = buildKey(deviceId, "idpGatewayAddress");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getLpmGatewayAddress(Context context, String deviceId) {
        String key = buildKey(deviceId, "lpmGatewayAddress");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getAccessToken(Context context, String deviceId) {
        // Returns "" after either delete method runs for this device, because both remove
        // access_token.
        String key = buildKey(deviceId, "access_token");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getRefreshToken(Context context, String deviceId) {
        String key = buildKey(deviceId, "refresh_token");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getCode(Context context, String deviceId) {
        String key = buildKey(deviceId, "code");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }

    public static String getOrganizationId(Context context, String deviceId) {
        String key = buildKey(deviceId, "organizationId");
        return getLannoZa(context).getString(key, EMPTY_STRING);
    }
}
