/*
 * Keeps in-memory caches of configuration values, routed into five groups, in front of a local
 * data source, and builds the dashboard source list from those cached flags. The constructor runs
 * in a set order: it loads the defaults, copies every stored entry that has a default into the
 * group caches, then fills or reads the dashboard sources. Getters answer from a cache and fall
 * back to the local source. Savers check values against the defaults and write through to both
 * cache and store. Keys missing from a cache after loading are never added to it later, so custom
 * keys only ever live in the local store.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.config3.ConfigLocalDataSource;
import app.log.FileLogger;
import app.model.ConfigSetting;
import app.model.DefaultConfigSettings;
import app.model.OptionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigRepository implements ConfigDataSource
{
    private static final String TAG = "ConfigRepository";
    /**
     * Keys that cacheConfigValue sends to the network group rather than the general settings
     * group.
     */
    public static final ArrayList<String> NETWORK_PORT_KEYS = new ArrayList<>(Arrays.asList(
            "direct-printing-port",
            "secure-print-release-port",
            "web-port",
            "printer-capabilities-data-port",
            "premise-server-ssl-port"));
    /**
     * Keys that cacheConfigValue skips, so they are never held in any group cache even when they
     * have a default.
     */
    private final ArrayList<String> PROVIDER_TAGS =
            new ArrayList<>(Arrays.asList("name", "address", "providerType", "auto-discover"));

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile ConfigRepository INSTANCE = null;
    private final ConfigDataSource _localDataSource;
    private ArrayList<OptionItem> _cachedDashboardSources;
    private HashMap<String, String> _cachedConfigSettings;
    private HashMap<String, String> _cachedConfigCloud;
    private HashMap<String, String> _cachedConfigSaasServer;
    private HashMap<String, String> _cachedConfigBehavior;
    private HashMap<String, String> _cachedConfigNetwork;
    private DefaultConfigSettings _appDefaultConfigSettings;

    /**
     * Order matters: loadConfigSettings needs _appDefaultConfigSettings to filter keys, and
     * initDashboardSources reads the supports-* flags from _cachedConfigSettings, so each step
     * must run after the one before it.
     */
    private ConfigRepository(@NonNull ConfigDataSource remoteDataSource,
                             @NonNull ConfigDataSource localDataSource)
    {
        FileLogger.logUnfiltered(TAG, "");
        _localDataSource = localDataSource;
        _cachedDashboardSources = new ArrayList<>();
        _cachedConfigSettings = new HashMap<>();
        _cachedConfigCloud = new HashMap<>();
        _cachedConfigSaasServer = new HashMap<>();
        _cachedConfigBehavior = new HashMap<>();
        _cachedConfigNetwork = new HashMap<>();
        _appDefaultConfigSettings = getDefaultConfigSettings();
        loadConfigSettings();
        initDashboardSources();
    }

    /**
     * Puts one loaded value into exactly one group by matching its key, and anything unmatched
     * lands in _cachedConfigSettings. For example "web-port" goes to network, "auth-url" to the
     * SaaS server group, and "supports-camera" to general settings.
     */
    private void cacheConfigValue(String key, String validatedValue)
    {
        if (!PROVIDER_TAGS.contains(key)) {
            if (NETWORK_PORT_KEYS.contains(key))
                _cachedConfigNetwork.put(key, validatedValue);
            else if (key.equals("api-gateway") || key.equals("idp-gateway") || key.equals("lpm-gateway") || key.equals("auth-url"))
                _cachedConfigSaasServer.put(key, validatedValue);
            else if (key.equals("data-center"))
                _cachedConfigCloud.put(key, validatedValue);
            else if (key.equals("import-configList"))
                _cachedConfigBehavior.put(key, validatedValue);
            else
                _cachedConfigSettings.put(key, validatedValue);
        }
    }

    /**
     * Reads every stored entry, keeps only keys that have a default, turns the value into a string
     * and routes it through cacheConfigValue. If the store returns null, nothing is cleared or
     * cached.
     */
    private void loadConfigSettings() {
        Map<String, ?> allEntries = getAllSettings();

        HashMap<String, ConfigSetting> defaultConfigSettings =
                _appDefaultConfigSettings.getDefaultConfigSettings();

        String validatedValue;
        if (null != allEntries) {
            clearCachedSettings();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                // Stored keys with no default are ignored, so they stay out of every cache and
                // each getter and saver treats them as custom keys.
                if (defaultConfigSettings.containsKey(key)) {
                    Object value = entry.getValue();
                    // Strings pass through unchanged and the listed boxed types become their
                    // string form. For example Integer 9100 becomes "9100" and Boolean true
                    // becomes "true". Any other type is cached as null, which makes the getters
                    // fall back to the local source.
                    validatedValue = value instanceof String ? (String) value : null;
                    if (value instanceof Integer)
                        validatedValue = Integer.toString((Integer) value);
                    else if (value instanceof Boolean)
                        validatedValue = Boolean.toString((Boolean) value);
                    else if (value instanceof Long)
                        validatedValue = Long.toString((Long) value);
                    else if (value instanceof Float)
                        validatedValue = Float.toString((Float) value);
                    else if (value instanceof Double)
                        validatedValue = Double.toString((Double) value);

                    cacheConfigValue(key, validatedValue);
                }
            }

            FileLogger.logUnfiltered(TAG, "config settings cached");
        }
    }

    /**
     * Empties the five value caches but leaves the dashboard source cache untouched.
     */
    private void clearCachedSettings()
    {
        _cachedConfigSettings.clear();
        _cachedConfigSaasServer.clear();
        _cachedConfigNetwork.clear();
        _cachedConfigBehavior.clear();
        _cachedConfigCloud.clear();
    }

    /**
     * Builds the list from scratch and writes it to the store. The cast means the local source
     * must be a ConfigLocalDataSource, or a ClassCastException is thrown here.
     */
    private void refreshDashboardSources()
    {
        ArrayList<OptionItem> dashboardSourcesList = new ArrayList<>();
        buildDashboardSources(dashboardSourcesList);
        ((ConfigLocalDataSource) _localDataSource).insertSources(dashboardSourcesList);
    }

    /**
     * Adds one source when its cached flag parses as true, and always adds "supports-files"
     * whatever its flag, so the dashboard never ends up without any source.
     */
    private void addDashboardSourceIfEnabled(List<OptionItem> dashboardSourceList,
                                             String configKey,
                                             int enabledValue) {
        String configValue = _cachedConfigSettings.get(configKey);
        // Boolean.parseBoolean gives false for null or any text other than "true" in any case, so
        // a missing key turns its source off.
        boolean isSourceEnabled = Boolean.parseBoolean(configValue);
        FileLogger.logUnfiltered(TAG, String.format("%s = (%s) %s", configKey, configValue, isSourceEnabled));
        if (isSourceEnabled || configKey.equals("supports-files"))
        {
            boolean isItemAdded = false;
            // The item's position is the current list size, so positions follow the order of the
            // calls. For example, if only camera and photos are on, the list ends up camera at 0,
            // photos at 1 and files at 2.
            OptionItem sourceToAdd = new OptionItem(configKey, dashboardSourceList.size(), enabledValue);

            // Skips an id that is already present, so the same config key never appears twice in
            // the list.
            for (OptionItem source : dashboardSourceList) {
                if (source.getId().equals(sourceToAdd.getId())) {
                    isItemAdded = true;
                    break;
                }
            }
            if (!isItemAdded) {
                // Written to both lists, so _cachedDashboardSources stays a copy of what is being
                // built.
                _cachedDashboardSources.add(sourceToAdd);
                dashboardSourceList.add(sourceToAdd);
            }
        }
    }

    /**
     * Later calls return the first instance and ignore their arguments, so the data sources chosen
     * on the first call are used for the life of the process.
     */
    public static ConfigRepository getInstance(@NonNull ConfigDataSource remoteDataSource,
                                               @NonNull ConfigDataSource localDataSource)
    {
        if (INSTANCE == null)
        {
            synchronized (ConfigRepository.class)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new ConfigRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    private void buildDashboardSources(ArrayList<OptionItem> dashboardSourcesList)
    {
        // Replacing null only changes the local variable, so a caller passing null would not see
        // the built list.
        if (dashboardSourcesList == null)
            dashboardSourcesList = new ArrayList<>();

        // Resets the cache to the incoming list before adding, so the two lists hold the same
        // items when building starts.
        _cachedDashboardSources.clear();
        _cachedDashboardSources.addAll(dashboardSourcesList);

        // camera
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-camera", 1);
        // photos
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-photos", 1);
        // files
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-files", 1);
        // web
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-web", 1);
        // scanner
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-scan", 1);
        // cloud sources
        // Google Drive
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-gdrive", 0);
        // One Drive
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-onedrive", 0);
        // Drop Box
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-dropbox", 0);
        // Box Drive
        addDashboardSourceIfEnabled(dashboardSourcesList, "supports-box", 0);
        FileLogger.logUnfiltered(TAG, "dashboard sources found: " + dashboardSourcesList.size());
    }

    private void initDashboardSources()
    {
        FileLogger.logUnfiltered(TAG, "");
        // At construction the cache is empty, so this always asks the local store. A non-empty
        // store is left alone, and an empty one is filled with the default list.
        getDashboardSources(new Callback() {
            @Override
            public void onLoaded(List<OptionItem> dashboardSourcesList) {
                FileLogger.logUnfiltered(TAG, "dashboard sources has data for init method");
            }

            @Override
            public void onEmpty() {
                FileLogger.logUnfiltered(TAG, "creating dashboard sources data");
                refreshDashboardSources();
            }
        });
    }

    @NonNull
    @Override
    public String getConfigBehavior(@NonNull String key) {
        FileLogger.logUnfiltered(TAG, "getConfigBehavior BEGIN");

        String cachedValue = null;
        if (_cachedConfigBehavior.containsKey(key))
            cachedValue = _cachedConfigBehavior.get(key);

        if (cachedValue != null) return cachedValue;

        cachedValue = _localDataSource.getConfigBehavior(key);

        // Writes back only when the key is already cached, which happens when it was loaded with a
        // null value, so the cache never grows here.
        if (_cachedConfigBehavior.containsKey(key))
            _cachedConfigBehavior.put(key, cachedValue);

        if (!cachedValue.equals("use_config") && !cachedValue.equals("merge") && !cachedValue.equals("reset_all"))
            cachedValue = "merge";

        FileLogger.logUnfiltered(TAG, "getConfigBehavior END");
        return cachedValue;
    }

    @Override
    public void saveConfigSaasServer(@NonNull String key, @NonNull String value) {
        // Only keys loaded at start are checked against the defaults. Any other key is written to
        // the store without checks and is not cached.
        if (_cachedConfigSaasServer.containsKey(key)) {
            if (_appDefaultConfigSettings.isValueAllowed(key, value)) {
                _localDataSource.saveConfigSaasServer(key, value);
                _cachedConfigSaasServer.put(key, value);
                FileLogger.logUnfiltered(TAG, String.format("Config saas server '%s' saved", key));
            } else {
                // A value that is not allowed is replaced by the key's default in both the store
                // and the cache, so the disallowed value is never stored.
                String defaultValue = _appDefaultConfigSettings.getValue(key);
                _localDataSource.saveConfigSaasServer(key, defaultValue);
                _cachedConfigSaasServer.put(key, defaultValue);
                FileLogger.logUnfiltered(TAG, String.format("The '%s' is not part of the allowed list for '%s'", defaultValue, key));
                FileLogger.logUnfiltered(TAG, String.format("Saving '%s' default value for key '%s'", defaultValue, key));
            }
        }else{
            _localDataSource.saveConfigSaasServer(key, value);
            FileLogger.logUnfiltered(TAG, String.format("Custom setting '%s' saved", key));
        }
    }

    @Override
    public void getDashboardSources(@NonNull Callback callback) {
        FileLogger.logUnfiltered(TAG, "");
        // A non-empty cache is passed straight to the callback as the same list object, with no
        // copy and no store read.
        if (_cachedDashboardSources != null && _cachedDashboardSources.size() > 0)
        {
            FileLogger.logUnfiltered(TAG, "returning cached dashboard sources data");
            callback.onLoaded(_cachedDashboardSources);
            return;
        }

        FileLogger.logUnfiltered(TAG, "getting dashboard sources from local source");
        _localDataSource.getDashboardSources(new Callback() {
            @Override
            public void onLoaded(List<OptionItem> dashboardSources) {
                FileLogger.logUnfiltered(TAG, "loaded dashboard sources");
                _cachedDashboardSources.clear();
                // Fills the cache so later calls are answered from memory until
                // saveDashboardSources clears it.
                _cachedDashboardSources.addAll(dashboardSources);
                callback.onLoaded(dashboardSources);
            }
            @Override
            public void onEmpty() {
                FileLogger.logUnfiltered(TAG, "no dashboard sources data");
                callback.onEmpty();
            }
        });
    }

    @Override
    public String getConfigCloud(@NonNull String key) {
        FileLogger.logUnfiltered(TAG, "");
        String cachedValue = null;
        if (_cachedConfigCloud.containsKey(key))
            cachedValue = _cachedConfigCloud.get(key);

        if (cachedValue != null) return cachedValue;

        cachedValue = _localDataSource.getConfigCloud(key);

        // Only keys that are already cached get the stored value written back, as in the other
        // getters.
        if (_cachedConfigCloud.containsKey(key))
            _cachedConfigCloud.put(key, cachedValue);

        return cachedValue;
    }

    @Override
    public void saveDashboardSources(@NonNull List<OptionItem> dashboardSources) {
        FileLogger.logUnfiltered(TAG, "");
        int filesIndex = 0;
        int currentIdx = 0;
        boolean hasEnabledSources = false;
        // The loop stops at the first enabled item, so filesIndex is only read after a full pass
        // with nothing enabled, and by then it points at the files item. If no files item exists,
        // index 0 is used.
        for (OptionItem item: dashboardSources) {
            // looking for "FILES" item
            if (item.getId().equals("supports-files"))
                filesIndex = currentIdx;
            currentIdx++;

            // checking if any source is enabled
            if (item.getEnabled() == 1) {
                hasEnabledSources = true;
                break;
            }
        }

        // if no source is enabled, enable "FILES" always
        if (!hasEnabledSources)
            dashboardSources.get(filesIndex).setEnabled(1);

        _localDataSource.saveDashboardSources(dashboardSources);

        // cached sources are obsolete
        _cachedDashboardSources.clear();
    }

    @Override
    public DefaultConfigSettings getDefaultConfigSettings() {
        FileLogger.logUnfiltered(TAG, "initialize default config settings");
        return _localDataSource.getDefaultConfigSettings();
    }

    @Override
    public void saveConfigBehavior(@NonNull String key, @NonNull String value) {
        FileLogger.logUnfiltered(TAG, "saveConfigBehavior BEGIN");
        // Same rules as saveConfigSaasServer: known keys are checked and may fall back to their
        // default, while custom keys go only to the store.
        if (_cachedConfigBehavior.containsKey(key)) {
            if (_appDefaultConfigSettings.isValueAllowed(key, value)) {
                _localDataSource.saveConfigBehavior(key, value);
                _cachedConfigBehavior.put(key, value);
                FileLogger.logUnfiltered(TAG, String.format("Config behavior '%s' saved", key));
            }
            else {
                String defaultValue = _appDefaultConfigSettings.getValue(key);
                _localDataSource.saveConfigBehavior(key, defaultValue);
                _cachedConfigBehavior.put(key, defaultValue);
                FileLogger.logUnfiltered(TAG, String.format("The '%s' is not part of the allowed list for '%s'", defaultValue, key));
                FileLogger.logUnfiltered(TAG, String.format("Saving '%s' default value for key '%s'", defaultValue, key));
            }
        }
        else {
            _localDataSource.saveConfigBehavior(key, value);
            FileLogger.logUnfiltered(TAG, String.format("Custom setting '%s' saved", key));
        }
        FileLogger.logUnfiltered(TAG, "saveConfigBehavior END");
    }

    @Override
    public void saveConfigSettings(@NonNull String key, @NonNull String value) {
        // Changes to supports-* keys update the cache, but the dashboard list is not rebuilt here.
        if (_cachedConfigSettings.containsKey(key)) {
            if (_appDefaultConfigSettings.isValueAllowed(key, value)) {
                _localDataSource.saveConfigSettings(key, value);
                _cachedConfigSettings.put(key, value);
                FileLogger.logUnfiltered(TAG, String.format("Setting '%s' saved", key));
            }
            else{
                String defaultValue = _appDefaultConfigSettings.getValue(key);
                _localDataSource.saveConfigSettings(key, defaultValue);
                _cachedConfigSettings.put(key, defaultValue);
                FileLogger.logUnfiltered(TAG, String.format("The '%s' is not part of the allowed list for '%s'", defaultValue, key));
                FileLogger.logUnfiltered(TAG, String.format("Saving '%s' default value for key '%s'", defaultValue, key));
            }
        }
        else{
            _localDataSource.saveConfigSettings(key, value);
            FileLogger.logUnfiltered(TAG, String.format("Custom setting '%s' saved", key));
        }
    }

    @Override
    public void setConfigSource(@NonNull String source) {
        FileLogger.logUnfiltered(TAG, "");
        // Only these five names are passed to the store. Any other name is logged and ignored, so
        // the stored source does not change.
        if (!source.equals("default_app_restrictions")
                && !source.equals("app_config")
                && !source.equals("emm_push")
                && !source.equals("config_file_shared")
                && !source.equals("read_from_disk")
        ){
            FileLogger.debug(TAG, "Invalid config source");
            return;
        }
        _localDataSource.setConfigSource(source);
    }

    @Override
    public String getConfigSetting(@NonNull String key) {
        FileLogger.logUnfiltered(TAG, "");
        String cachedValue = null;
        if (_cachedConfigSettings.containsKey(key))
            cachedValue = _cachedConfigSettings.get(key);

        // A non-null cached value wins. A miss or a cached null reads from the store.
        if (cachedValue != null) return cachedValue;

        cachedValue = _localDataSource.getConfigSetting(key);

        if (_cachedConfigSettings.containsKey(key))
            _cachedConfigSettings.put(key, cachedValue);

        return cachedValue;
    }

    @Override
    public String getConfigSaasServer(@NonNull String key) {
        FileLogger.logUnfiltered(TAG, "");
        String cachedValue = null;
        if (_cachedConfigSaasServer.containsKey(key))
            cachedValue = _cachedConfigSaasServer.get(key);

        // Follows the same read path as getConfigSetting, using the SaaS server cache.
        if (cachedValue != null) return cachedValue;

        cachedValue = _localDataSource.getConfigSaasServer(key);

        if (_cachedConfigSaasServer.containsKey(key))
            _cachedConfigSaasServer.put(key, cachedValue);

        return cachedValue;
    }

    @Override
    public LiveData<List<OptionItem>> observeDashboardSources() {
        FileLogger.logUnfiltered(TAG, "");
        return _localDataSource.observeDashboardSources();
    }

    @Override
    public void removeDashboardSource(int id) {
        FileLogger.logUnfiltered(TAG, "");
        // Changes only the store, so an already filled _cachedDashboardSources can still hold the
        // removed item.
        _localDataSource.removeDashboardSource(id);
    }

    @Override
    public void saveConfigCloud(@NonNull String key, @NonNull String value) {
        // Follows the same validate-or-default rule as the other savers, using the cloud cache.
        if (_cachedConfigCloud.containsKey(key)) {
            if (_appDefaultConfigSettings.isValueAllowed(key, value)) {
                _localDataSource.saveConfigCloud(key, value);
                _cachedConfigCloud.put(key, value);
                FileLogger.logUnfiltered(TAG, String.format("Config cloud '%s' saved", key));
            }
            else{
                String defaultValue = _appDefaultConfigSettings.getValue(key);
                _localDataSource.saveConfigCloud(key, defaultValue);
                _cachedConfigCloud.put(key, defaultValue);
                FileLogger.logUnfiltered(TAG, String.format("The '%s' is not part of the allowed list for '%s'", defaultValue, key));
                FileLogger.logUnfiltered(TAG, String.format("Saving '%s' default value for key '%s'", defaultValue, key));
            }
        }else{
            _localDataSource.saveConfigCloud(key, value);
            FileLogger.logUnfiltered(TAG, String.format("Custom setting '%s' saved", key));
        }
    }

    @Override
    public void saveConfigNetwork(@NonNull String key, @NonNull String value) {
        FileLogger.logUnfiltered(TAG, "saveConfigNetwork");
        // Port keys are in this cache only if the store held them at load time. Otherwise they are
        // saved without any check against the defaults.
        if (_cachedConfigNetwork.containsKey(key)) {
            if (_appDefaultConfigSettings.isValueAllowed(key, value)) {
                _localDataSource.saveConfigNetwork(key, value);
                _cachedConfigNetwork.put(key, value);
                FileLogger.logUnfiltered(TAG, String.format("Config network '%s' saved", key));
            }
            else{
                String defaultValue = _appDefaultConfigSettings.getValue(key);
                _localDataSource.saveConfigNetwork(key, defaultValue);
                _cachedConfigNetwork.put(key, defaultValue);
                FileLogger.logUnfiltered(TAG, String.format("The '%s' is not part of the allowed list for '%s'", defaultValue, key));
                FileLogger.logUnfiltered(TAG, String.format("Saving '%s' default value for key '%s'", defaultValue, key));
            }
        }else{
            _localDataSource.saveConfigNetwork(key, value);
            FileLogger.logUnfiltered(TAG, String.format("Custom setting '%s' saved", key));
        }
    }

    @Override
    public int getDashboardSourceCount() {
        FileLogger.logUnfiltered(TAG, "");
        // Counts rows in the store, which can differ from the size of _cachedDashboardSources.
        return _localDataSource.getDashboardSourceCount();
    }

    @Override
    public String getConfigNetwork(@NonNull String key) {
        FileLogger.logUnfiltered(TAG, "");
        String cachedValue = null;
        if (_cachedConfigNetwork.containsKey(key))
            cachedValue = _cachedConfigNetwork.get(key);

        if (cachedValue != null) return cachedValue;

        // Follows the same fallback as the other getters, using the network cache.
        cachedValue = _localDataSource.getConfigNetwork(key);

        if (_cachedConfigNetwork.containsKey(key))
            _cachedConfigNetwork.put(key, cachedValue);

        return cachedValue;
    }

    @Override
    public Map<String, ?> getAllSettings() {
        return _localDataSource.getAllSettings();
    }
}
