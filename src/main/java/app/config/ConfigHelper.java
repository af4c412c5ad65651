/*
 * Copies a parsed ConfigSet into the ConfigRepository in separate passes, one per section, and
 * each pass keeps only the keys it knows and records in a flag whether it found anything. The
 * configData and configManager fields must be assigned before any load method runs;
 * ConfigJsonHelper does this. The settings pass also collects the source toggles into
 * _sourcesFromConfigMap. It then merges them with the dashboard sources stored in the repository
 * through a callback. hasNoTags reports whether any pass found usable entries, and getProviders
 * exposes the providers that passed validation.
 */
package app.config;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config2.BehaviorItem;
import app.config2.CloudConfigItem;
import app.config2.ConfigSet;
import app.config2.NetworkItem;
import app.config2.Provider;
import app.config2.SaasConfigItem;
import app.config2.SettingItem;
import app.log.FileLogger;
import app.model.OptionItem;
import id.AddressUtils;

public class ConfigHelper {
    protected ConfigSet configData;
    protected ConfigRepository configManager;

    private final String TAG = "ConfigHelper";
    /**
     * Holds only providers whose address passed validation in loadConfigProviders, and is emptied
     * at the start of each such pass.
     */
    private List<Provider> _providersList = new ArrayList<>();
    /**
     * Maps the source toggle keys from the settings (supports-camera, -photos, -web, -scan) to
     * their parsed flag; loadConfigSettings creates it anew, and it is cleared once the dashboard
     * sources are saved.
     */
    private Map<String, Boolean> _sourcesFromConfigMap = null;
    /**
     * The merged dashboard source list that registerSourceCallback builds and saves through the
     * repository.
     */
    private List<OptionItem> _sourcesList = null;

    /**
     * Each flag records whether the matching load pass stored at least one entry; hasNoTags
     * combines them all.
     */
    private boolean _hasProviderTag = false;
    private boolean _hasSettingTag = false;
    private boolean _hasBehaviorTag = false;
    private boolean _hasNetworkTag = false;
    private boolean _hasCloudConfigTag = false;
    private boolean _hasSaaSConfigTag = false;
    private boolean _hasPremConfigTag = false;

    /**
     * Starts a new source list and asks the repository for the stored dashboard sources; the
     * callback that runs decides whether the configured toggles are merged into the stored list or
     * become a new list. It needs _sourcesFromConfigMap to be filled first, which
     * loadConfigSettings does just before calling this.
     */
    private void registerSourceCallback() {

        _sourcesList = new ArrayList<>();

        configManager.getDashboardSources(new ConfigDataSource.Callback() {

            @Override
            public void onLoaded(List<OptionItem> sourcesList) {

                for (OptionItem source : sourcesList) {

                    // Stored sources absent from the config map keep their saved state, and
                    // toggles in the map that have no stored source are not added on this path.
                    if (_sourcesFromConfigMap.containsKey(source.getId())) {

                        if (_sourcesFromConfigMap.get(source.getId()) == true) {
                            source.setEnabled(1);

                            // An enabled source with no slot is appended after those already
                            // collected: with two sources already in _sourcesList, it gets index
                            // 3.
                            if (source.getDisplayIndex() == -1)
                                source.setDisplayIndex(_sourcesList.size() + 1);

                        } else {
                            // Disabled sources give up their slot by taking -1, the same marker
                            // checked above for enabled ones.
                            source.setDisplayIndex(-1);
                            source.setEnabled(0);
                        }

                    }

                    _sourcesList.add(source);
                }

                configManager.saveDashboardSources(_sourcesList);
                // Cleared after saving; loadConfigSettings builds a new map on its next run.
                _sourcesFromConfigMap.clear();
            }

            // No stored sources: build the list from the configured ones
            @Override
            public void onEmpty() {

                int displayIdx = 0;

                // HashMap iteration order is unspecified, so the indices 0, 1, 2 follow that order
                // and not the order of the settings entries.
                for (Iterator<Map.Entry<String, Boolean>> it = _sourcesFromConfigMap.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Boolean> entry = it.next();
                    addSource(entry.getKey(), displayIdx, entry.getValue());
                    displayIdx++;
                }

                configManager.saveDashboardSources(_sourcesList);
                _sourcesFromConfigMap.clear();
            }

        });

    }

    /**
     * Writes baseline values before the configured settings are applied, so any key missing from
     * the config keeps these values after every settings load.
     */
    private void setDefaultSettings() {
        configManager.saveConfigSettings("quick-print-release", "false");
        configManager.saveConfigSettings("quick-print-release-type", "QR|IP");
        configManager.saveConfigSettings("supports-camera", "true");
        configManager.saveConfigSettings("eula", "");
        configManager.saveConfigSettings("terms-of-use", "user_choice");
        configManager.saveConfigSettings("add-providers", "true");
        configManager.saveConfigSettings("delete-providers", "true");

        configManager.saveConfigSettings("supports-qrcode", "true");
        configManager.saveConfigSettings("supports-network-search", "true");
        configManager.saveConfigSettings("supports-manual-add", "true");
    }

    public void loadConfigBehaviors() {
        FileLogger.verbose(TAG, "loadConfigBehaviors BEGIN");

        List<BehaviorItem> list = getBehaviorConfigs();

        _hasBehaviorTag = false;

        for (BehaviorItem i : list) {
            String key = i.getBehavior();

            // Only this key is stored and counted; other behavior entries are ignored, so the flag
            // stays false when it is missing.
            if (key.equals("import-configList")) {
                _hasBehaviorTag = true;

                String value = i.getValue();
                value = value.trim();
                configManager.saveConfigBehavior(key, value);
            }
        }

        FileLogger.verbose(TAG, "loadConfigBehaviors END");
    }

    public void loadConfigCloud() {
        FileLogger.verbose(TAG, "loadConfigCloud");

        List<CloudConfigItem> list = getCloudConfigs();

        FileLogger.verbose(TAG, "loadConfigCloud:" + list.size());

        _hasCloudConfigTag = false;

        for (CloudConfigItem i : list) {
            String key = i.getName();

            // Only data-center is stored, trimmed; any other cloud key is skipped and does not set
            // the flag.
            if (key.equals("data-center")) {
                _hasCloudConfigTag = true;

                String value = i.getValue();
                value = value.trim();

                configManager.saveConfigCloud(key, value);
            }
        }
    }

    public void loadConfigNetwork() {
        FileLogger.verbose(TAG, "loadConfigNetwork");

        List<NetworkItem> list = getNetworkConfigs();

        // A null or empty list clears the flag; unlike the other passes, every entry is stored
        // without filtering or trimming.
        if (list != null && list.size() > 0) {
            _hasNetworkTag = true;

            for (NetworkItem i : list) {
                configManager.saveConfigNetwork(i.getName(), i.getValue());
            }
        } else
            _hasNetworkTag = false;
    }

    public void loadConfigProviders() {

        // Cleared first so repeated loads do not accumulate providers.
        clearProviders();

        List<Provider> list = getProviderConfigs();

        FileLogger.verbose(TAG, "loadConfigProviders");

        int providerCnt = 0;

        for (Provider i : list) {

            String providerUri = i.getAddress();

            try {
                // An address that fails checkUri or normalizeUri with URISyntaxException is logged
                // and skipped, leaving it out of both the list and the count.
                AddressUtils.checkUri(providerUri);

                providerUri = AddressUtils.normalizeUri(providerUri);
                providerUri = providerUri.replaceAll("/$", "");
                i.setAddress(providerUri);

                _providersList.add(i);
                providerCnt++;

            } catch (URISyntaxException use) {
                FileLogger.verbose(TAG, "Invalid address");
            }
        }

        // The flag is true only if at least one provider passed validation.
        _hasProviderTag = (providerCnt > 0) ? true : false;
    }

    public void loadConfigSaas() {

        FileLogger.verbose(TAG, "loadConfigSaas");

        List<SaasConfigItem> list = getSaasConfigs();

        FileLogger.verbose(TAG, "loadConfigSaas:" + list.size());

        _hasSaaSConfigTag = false;

        for (SaasConfigItem i : list) {

            String key = i.getName();

            // Only these four gateway and auth keys are stored, trimmed; any other SaaS key is
            // ignored.
            if (key.equals("idp-gateway") || key.equals("lpm-gateway") ||
                    key.equals("api-gateway") || key.equals("auth-url")) {

                _hasSaaSConfigTag = true;

                String value = i.getValue();
                value = value.trim();

                configManager.saveConfigSaasServer(key, value);
            }
        }
    }

    public void loadConfigSettings() {
        List<SettingItem> list = getSettingConfigs();

        // A fresh map for each load; registerSourceCallback reads it at the end of this method.
        _sourcesFromConfigMap = new HashMap<>();

        setDefaultSettings();

        for (SettingItem i : list) {

            // Set by any settings entry, even one that is then dropped; this method never sets it
            // back to false, only resetTags does.
            _hasSettingTag = true;

            String key = i.getName();
            String value = i.getValue();

            // quick-print-release is always stored, and quick-print-release-type only when it is
            // non-blank. A blank type falls through every branch, because the last one excludes
            // that key, so the default QR|IP from setDefaultSettings stays.
            if ((key.equals("quick-print-release")) || (key.equals("quick-print-release-type") && !value.trim().equals(""))) {
                configManager.saveConfigSettings(key, value);
            } else if ((key.equals("supports-camera")) ||
                    (key.equals("supports-photos")) ||
                    (key.equals("supports-web")) ||
                    (key.equals("supports-scan"))) {

                // parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
                // record false while the raw string is still saved.
                boolean status = Boolean.parseBoolean(value);

                _sourcesFromConfigMap.put(key, status);

                configManager.saveConfigSettings(key, value);
            } else if (!key.equals("quick-print-release-type")) {
                // Any other key is stored as given, overriding a default of the same name.
                configManager.saveConfigSettings(i.getName(), i.getValue());
            }
        }

        // Runs last so the map holds every toggle before the dashboard sources are merged.
        registerSourceCallback();
    }

    protected void resetTags() {
        _hasProviderTag = false;
        _hasSettingTag = false;
        _hasBehaviorTag = false;
        _hasNetworkTag = false;
        _hasCloudConfigTag = false;
        _hasSaaSConfigTag = false;
        _hasPremConfigTag = false;
    }

    private void addSource(String key, int displayIdx, boolean enable) {

        // OptionItem takes the enabled flag as 1 or 0, the same values setEnabled receives in the
        // merge path.
        int enabled = (enable == true) ? 1 : 0;

        OptionItem option = new OptionItem(key, displayIdx, enabled);
        _sourcesList.add(option);
    }

    public void clearProviders() {
        _providersList.clear();
    }

    public List<CloudConfigItem> getCloudConfigs() {
        return configData.getCloudConfigList();
    }

    protected List<BehaviorItem> getBehaviorConfigs() {
        return configData.getBehaviorList();
    }

    public List<NetworkItem> getNetworkConfigs() {
        return configData.getNetworkList();
    }

    protected List<Provider> getProviderConfigs() {
        return configData.getProviderList();
    }

    protected List<SettingItem> getSettingConfigs() {
        return configData.getSettingList();
    }

    /**
     * Returns the live list, not a copy, so its contents change when the providers are cleared or
     * reloaded.
     */
    public List<Provider> getProviders() {
        return _providersList;
    }

    public List<SaasConfigItem> getSaasConfigs() {
        return configData.getSaasConfigList();
    }

    public boolean hasCloudConfig() {
        return _hasCloudConfigTag;
    }

    public boolean hasSaasConfig() {
        return _hasSaaSConfigTag;
    }

    /**
     * True only when none of the flags is set, that is, when no pass found any usable entry.
     */
    public boolean hasNoTags() {
        return (!_hasBehaviorTag && !_hasProviderTag && !_hasSettingTag && !_hasNetworkTag && !_hasSaaSConfigTag && !_hasCloudConfigTag && !_hasPremConfigTag);
    }
}
