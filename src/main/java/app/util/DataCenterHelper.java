/*
 * Picks the data-center key the app uses, and maps keys to display strings and gateway objects.
 * When a SaaS config file is present, getDataCenter always answers "auto" and, as a side effect,
 * copies that config's gateway URLs into the shared auto gateway. Otherwise it reads the cloud
 * setting "data-center". The server list copies the gateway registry in its own order, and
 * findServerByName picks from such a list. Servers count as selectable only when neither a SaaS
 * nor a cloud config exists.
 */
package app.util;

import android.app.Application;

import app.config.ConfigFileHelper;
import app.config.ConfigRepository;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;
import app.resources5.StringResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataCenterHelper {

    public static String getDataCenter(ConfigRepository config, Application application) {

        String dataCenter;
        if (EasySaasHelper.isEasySaasAvailable(application)) {
            // use the auto gateway, configured from the settings
            dataCenter = "auto";
            // This rewrites the registry's auto gateway on every call while easy-saas is
            // available, so callers of getDataCenter mutate shared state.
            EasySaasHelper.saveGatewayConfig(config);

        } else {
            // easy-saas not available, read data center from settings
            dataCenter = getDataCenterFromSettings(config);
        }
        return dataCenter;
    }

    public static String getDataCenterFromSettings(ConfigRepository config) {
        String dataCenter = null;
        String json = config.getConfigCloud("data-center");
        if (json != null && !json.isEmpty()) {
            // Only the exact strings "1" and "2" are recognised. Null, empty or any other value
            // ends up as "auto".
            if (json.equals("1")) {
                dataCenter = "americas";
            } else if (json.equals("2")) {
                dataCenter = "europe";
            }
        }
        if (dataCenter == null) {
            dataCenter = "auto";
        }
        return dataCenter;
    }

    public static int getDataCenterNameRes(String dataCenter) {

        int nameId;
        // A null key throws NullPointerException here. "auto" and any unknown key fall through to
        // the auto-detect string.
        switch (dataCenter) {
            case "americas": nameId = StringResources.data_center_americas;
                             break;

            case "europe": nameId = StringResources.data_center_europe;
                           break;

            case "dev": nameId = StringResources.data_center_development;
                        break;

            case "us_staging": nameId = StringResources.data_center_americas_staging;
                               break;

            case "eu_staging": nameId = StringResources.data_center_europe_staging;
                               break;


            case "auto_staging": nameId = StringResources.data_center_auto_detect_staging;
                                 break;

            case "qa": nameId = StringResources.data_center_qa;
                       break;

            case "triforce": nameId = StringResources.data_center_triforce;
                             break;

            default: nameId = StringResources.data_center_auto_detect;
        }
        return nameId;
    }

    public static List<ServerGateway> getServerList() {
        // The map is a LinkedHashMap, so the list keeps the registry's insertion order and index 0
        // is the first-registered gateway.
        LinkedHashMap<String, ServerGateway> gateways = GatewayRegistry.getInstance().getGateways();
        List<ServerGateway> serverList = new ArrayList<>();
        for (Map.Entry<String, ServerGateway> entry : gateways.entrySet()) {
            serverList.add(entry.getValue());
        }
        return serverList;
    }

    public static ServerGateway findServerByName(List<ServerGateway> serverList, String name) {
        for (ServerGateway server : serverList) {
            if (server.getName().equals(name)) {
                return server;
            }
        }
        // When no name matches, including when name is null, the first server is returned. An
        // empty list throws IndexOutOfBoundsException.
        return serverList.get(0);
    }

    public static boolean isServerSelectable(Application application) {
        // True only when both checks fail. For example, a SaaS config gives false, a cloud config
        // gives false, and neither gives true.
        return !(EasySaasHelper.isEasySaasAvailable(application) || isEasySaasUnavailable(application));
    }

    public static boolean isEasySaasUnavailable(Application application) {
        ConfigFileHelper ssiConfig = ConfigFileHelper.getInstance(application);
        // The result is true when the config file holds a cloud config.
        return ssiConfig.hasCloudConfig();
    }
}
