/*
 * Builds a fresh ConfigSet from a JSON object and then runs every inherited load pass to push it
 * into the repository. load is the entry point. It replaces configData, parses the settings,
 * behavior, network, saas-server-config, cloud-config, premise-server-config and providers
 * sections in that order, then calls loadAll. Each section is required, since getJSONObject and
 * getJSONArray throw when a key is absent. Every parser logs and rethrows, so a failure stops the
 * later sections and loadAll never runs, leaving configData partly filled.
 */
package app.config;

import android.app.Application;
import android.util.Log;

import java.util.Iterator;

import app.config2.BehaviorItem;
import app.config2.CloudConfigItem;
import app.config2.ConfigSet;
import app.config2.NetworkItem;
import app.config2.PremConfigItem;
import app.config2.Provider;
import app.config2.SaasConfigItem;
import app.config2.SettingItem;
import app.di.RepositoryModule;
import app.log.FileLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonHelper extends ConfigHelper {

    private static final String TAG = "ConfigJsonHelper";
    /**
     * Placeholder value; cloud and SaaS entries that carry it are not added to the set.
     */
    private static final String VALUE_NOT_FOUND = "NOT_FOUND";

    /**
     * Provider type codes as they appear in the JSON, translated by mapProviderType.
     */
    private static final String TYPE_IPP_DIRECT = "TYPE_IPP_DIRECT";
    private static final String TYPE_LSP_PREMISE = "TYPE_LSP_PREMISE";
    private static final String TYPE_LSPSAAS = "TYPE_LSPSAAS";

    public ConfigJsonHelper(Application application) {
        super();
        // Only the repository is set here; configData stays unset until load creates it.
        this.configManager = RepositoryModule.provideConfigRepository(application.getApplicationContext());
    }

    /**
     * name, address and providerType must be present or getString throws; auto-discover is
     * optional, and optBoolean yields false when it is absent.
     */
    private void parseProvider(JSONObject json) throws JSONException {
        try {
            Provider provider = new Provider();
            provider.setName(json.getString("name"));
            provider.setAddress(json.getString("address"));
            provider.setAutoDiscovery(json.optBoolean("auto-discover"));
            String providerType = json.getString("providerType");
            providerType = mapProviderType(providerType);
            provider.setType(providerType);
            provider.repairFields();

            // Checked after repairFields, so a provider whose address is null or empty at that
            // point is dropped without logging.
            if (provider.getAddress() != null && !provider.getAddress().isEmpty()) {
                this.configData.addProvider(provider);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse provider json", e);
            throw e;
        }
    }

    private void parseBehaviors(JSONObject json) throws JSONException {
        try {
            JSONObject jsonBehaviors = json.getJSONObject("behavior");
            Iterator<String> keys = jsonBehaviors.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                // Every behavior key is kept here; ConfigHelper later stores only
                // import-configList.
                BehaviorItem item = new BehaviorItem(key, jsonBehaviors.getString(key));
                this.configData.addBehavior(item);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse behavior json", e);
            throw e;
        }
    }

    private void parseCloudConfig(JSONObject json) throws JSONException {
        try {
            JSONObject jsonCloudConfig = json.getJSONObject("cloud-config");
            Iterator<String> keys = jsonCloudConfig.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonCloudConfig.getString(key);
                // Entries holding the placeholder are left out, so the load passes never see them.
                if (!value.equals(VALUE_NOT_FOUND)) {
                    CloudConfigItem item = new CloudConfigItem(key, value);
                    this.configData.addCloudConfig(item);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse cloud config json", e);
            throw e;
        }
    }

    /**
     * Sections are parsed in this order, and the first missing or malformed one ends the parse, so
     * the sections after it are not added.
     */
    private void parseConfig(JSONObject json, String restrictions) throws JSONException {
        parseSettings(json, restrictions);
        parseBehaviors(json);
        parseNetwork(json);
        parseSaasConfig(json);
        parseCloudConfig(json);
        parsePremiseConfig(json);
        parseProviders(json);
    }

    private void parseNetwork(JSONObject json) throws JSONException {
        try {
            JSONObject jsonNetwork = json.getJSONObject("network");
            Iterator<String> keys = jsonNetwork.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are stored as read, without the placeholder check used for the cloud and
                // SaaS sections.
                String value = jsonNetwork.getString(key);
                NetworkItem item = new NetworkItem(key, value);
                this.configData.addNetwork(item);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse network json", e);
            throw e;
        }
    }

    private void parsePremiseConfig(JSONObject json) throws JSONException {
        try {
            JSONObject jsonPremConfig = json.getJSONObject("premise-server-config");
            Iterator<String> keys = jsonPremConfig.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonPremConfig.getString(key);
                PremConfigItem item = new PremConfigItem(key, value);
                this.configData.addPremConfig(item);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse premise config json", e);
            throw e;
        }
    }

    /**
     * Unknown type codes map to an empty string rather than failing: TYPE_LSPSAAS gives "server",
     * while any code not listed gives "".
     */
    private String mapProviderType(String providerType) {
        String output = "";

        if (providerType.equals(TYPE_IPP_DIRECT)) {
            output = "printer";
        } else if (providerType.equals(TYPE_LSP_PREMISE)) {
            output = "server-premise";
        } else if (providerType.equals(TYPE_LSPSAAS)) {
            output = "server";
        }

        return output;
    }

    private void parseProviders(JSONObject json) throws JSONException {
        try {
            JSONArray jsonProviders = json.getJSONArray("providers");
            // A bad provider entry rethrows out of this loop, so providers after it are not
            // parsed.
            for (int i = 0; i < jsonProviders.length(); i++) {
                JSONObject o = jsonProviders.getJSONObject(i);
                parseProvider(o);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse providersList json", e);
            throw e;
        }
    }

    private void parseSaasConfig(JSONObject json) throws JSONException {
        try {
            JSONObject jsonSaasConfig = json.getJSONObject("saas-server-config");
            Iterator<String> keys = jsonSaasConfig.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonSaasConfig.getString(key);
                if (!value.equals(VALUE_NOT_FOUND)) {
                    SaasConfigItem item = new SaasConfigItem(key, value);
                    this.configData.addSaasConfig(item);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse saas config json", e);
            throw e;
        }
    }

    private void parseSettings(JSONObject json, String restrictions) throws JSONException {
        try {
            JSONObject jsonSetting = json.getJSONObject("settings");
            Iterator<String> keys = jsonSetting.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonSetting.getString(key);
                SettingItem setting = new SettingItem(key, value);
                // Restrictions are a comma-separated list matched by whole entry. With
                // "supports-camera,eula", the key "eula" is skipped and "camera" is kept.
                if (isRestricted(restrictions, key)) {
                    FileLogger.verbose(TAG, "skipping " + key);
                    continue;
                }
                this.configData.addSetting(setting);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse settings json", e);
            throw e;
        }
    }

    /**
     * Splits on commas and trims each entry, so " eula , terms-of-use" restricts exactly eula and
     * terms-of-use, while a partial name such as supports-cam does not match supports-camera.
     */
    private static boolean isRestricted(String restrictions, String key) {
        for (String entry : restrictions.split(",")) {
            if (entry.trim().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the inherited passes against configData in this order. A failure is logged and rethrown
     * unchanged, so the remaining passes are skipped. The catch needs no throws clause because
     * only unchecked exceptions can reach it.
     */
    public void loadAll() {
        try {
            loadConfigBehaviors();
            loadConfigProviders();
            loadConfigSettings();
            loadConfigNetwork();
            loadConfigSaas();
            loadConfigCloud();
        } catch (Exception ex) {
            Log.e(TAG, "Failed Loading Configuration", ex);
            throw ex;
        }
    }

    public void load(JSONObject json, String restrictions) throws Exception {
        // A new set on each call, so entries from an earlier load are discarded before parsing.
        this.configData = new ConfigSet();
        parseConfig(json, restrictions);
        loadAll();
    }
}
