/*
 * Handles the "easy-saas" setup: whether its config file exists or the setting is on, which
 * gateway name applies, and pushing SaaS gateway URLs into the shared auto gateway.
 * createEasySaasServer builds a cloud Device for the id and passes it to removeDevice. It then
 * records the device as the recent server and calls DeviceHelper.unregisterDevice.
 * getEasySaasServerName goes through DataCenterHelper.getDataCenter, so it can also trigger
 * saveGatewayConfig.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import api.callback.JsonCallback;
import api.callback.ServerRepository;
import com.google.gson.JsonElement;

import app.config.ConfigFileHelper;
import app.config.ConfigRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;
import app.log.FileLogger;

import retrofit2.Response;

public class EasySaasHelper {

    public static void createEasySaasServer(ServerRepository server, DevicesRepository devices, String id) {

        FileLogger.verbose("createNewEasySaas", "");

        Device device = new Device();
        device.setAddress(id);
        device.setName("");
        device.setType("DEVICE_TYPE_LSP_CLOUD");
        device.setState(10);

        devices.removeDevice(device);

        // The same Device object handed to removeDevice is stored as the recent server.
        server.setRecentServer(device);

        FileLogger.verbose("createNewEasySaas", "set recent server" + device.getAddress());

        // Passes the id read back from the Device, not the id argument that was set as its
        // address.
        DeviceHelper.unregisterDevice(devices, device.getId());
    }

    public static boolean isEasySaasEnabled(ConfigRepository config) {
        String json = config.getConfigSetting("easy-saas");
        if (json != null && !json.isEmpty()) {
            // parseBoolean is true only for "true" in any case, so "yes" or "1" give false. This
            // setting defaults to false, unlike SettingsHelper.getBooleanSetting.
            return Boolean.parseBoolean(json);
        }
        return false;
    }

    public static String getEasySaasServerName(ConfigRepository config, Application application) {

        String serverName;
        String dataCenter = DataCenterHelper.getDataCenter(config, application);
        // While a SaaS config exists, getDataCenter always gives "auto", so this picks the auto
        // gateway. Any key other than "americas" or "europe" also lands on the auto gateway.
        switch (dataCenter) {

            case "americas": serverName = GatewayRegistry.getInstance().getAmericasGateway().getName();
                             break;

            case "europe": serverName = GatewayRegistry.getInstance().getEuropeGateway().getName();
                           break;

            default: serverName = GatewayRegistry.getInstance().getAutoGateway().getName();
        }
        return serverName;
    }

    public static void sendDeviceInfo(Context context, ServerRepository server, Device device) {
        // A null device sends nothing.
        if (device != null) {

            Bundle credentials = new Bundle();
            credentials.putString("deviceType", device.getType());
            credentials.putString("deviceId", device.getId());

            // The device type and id travel in the credentials bundle. Both callbacks are empty,
            // so success and failure are both ignored.
            server.logout(context, credentials, new JsonCallback() {
                @Override
                public void onFailure(JsonElement error, Throwable cause) {
                }

                @Override
                public void onResponse(Response<JsonElement> response) {
                }
            });
        }
    }

    public static void saveGatewayConfig(ConfigRepository config) {

        ServerGateway autoGateway = GatewayRegistry.getInstance().getAutoGateway();
        // Changes the registry's auto gateway in place, one URL per key read from the SaaS section
        // of the config.
        autoGateway.setLpmGateway(config.getConfigSaasServer("lpm-gateway"));
        autoGateway.setIdpGateway(config.getConfigSaasServer("idp-gateway"));
        autoGateway.setApiGateway(config.getConfigSaasServer("api-gateway"));
        GatewayRegistry.getInstance().setAutoGateway(autoGateway);
    }

    public static boolean isEasySaasAvailable(Application application) {
        ConfigFileHelper ssiConfig = ConfigFileHelper.getInstance(application);
        // True when the config file helper reports a SaaS config. DataCenterHelper uses this to
        // force the "auto" data center.
        return ssiConfig.hasSaasConfig();
    }

}
