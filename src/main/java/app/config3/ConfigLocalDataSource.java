/*
 * Stores configuration values as raw strings in a SecurePreferences store opened under the alias
 * "bpconfig", and hands dashboard source rows to a SourceRepository. Repository work runs on the
 * disk executor, and reads are delivered back on the main thread. The single shared instance keeps
 * only a weak reference to the Context it was first built with, and it creates the preferences
 * object and its editor on first use. getDefaultConfigSettings seeds the store from the app's
 * default restriction entries by routing each one through saveConfigEntry to a category save
 * method. It then records a hash of the entry keys and a "configSource" marker, so later calls can
 * skip reseeding. The category getters all read the same key space, and the category save methods
 * differ only in the text they log.
 */
package app.config3;

import android.content.Context;
import android.content.RestrictionEntry;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.config.ConfigDataSource;
import app.log.FileLogger;
import app.model.DefaultConfigSettings;
import app.model.OptionItem;

import executors.AppExecutors;

import lannoza.SecurePreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ConfigLocalDataSource implements ConfigDataSource {

    private static final String TAG = "ConfigLocalDataSource";

    /**
     * Values for these keys are routed to saveConfigNetwork.
     */
    public static final ArrayList<String> portKeys = new ArrayList<String>(Arrays.asList(
            "direct-printing-port",
            "secure-print-release-port",
            "web-port",
            "printer-capabilities-data-port",
            "premise-server-ssl-port"));

    /**
     * Keys that saveConfigEntry skips, so restriction entries with these keys are never written to
     * the preferences store.
     */
    private final ArrayList<String> PROVIDER_TAGS = new ArrayList<String>(Arrays.asList(
            "name",
            "address",
            "providerType",
            "auto-discover"
    ));

    /**
     * Lives as long as the class, so the Context is held weakly; once the Context is collected,
     * _weakContext.get() returns null.
     */
    private static ConfigLocalDataSource INSTANCE;
    /**
     * Null until the first getLannoZa call; the same object is reused after that.
     */
    private SecurePreferences _lannoZa;
    private final AppExecutors _appExecutors;
    private WeakReference<Context> _weakContext;
    private final SourceRepository _sourcesDao;
    /**
     * One editor is shared by every write, and each write calls apply() straight after its put.
     */
    private SecurePreferences.SecureEditor _editor;

    // Prevent direct instantiation.
    private ConfigLocalDataSource(Context context, AppExecutors appExecutors, SourceRepository sourcesDao) {
        _weakContext = new WeakReference<>(context);
        _appExecutors = appExecutors;
        _sourcesDao = sourcesDao;
    }

    /**
     * Creating the editor also forces getLannoZa to open the store if it has not been opened yet.
     */
    private SecurePreferences.SecureEditor getEditor() {
        if (_editor == null) {
            _editor = getLannoZa().edit();
        }
        return _editor;
    }

    /**
     * Double-checked creation under the class lock. Once INSTANCE exists, the arguments of later
     * calls are ignored, so the first caller's Context, executors and repository stay in use.
     */
    public static ConfigLocalDataSource getInstance(@NonNull Context context, @NonNull AppExecutors appExecutors, @NonNull SourceRepository sourcesDao) {
        if (INSTANCE == null) {
            synchronized (ConfigLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConfigLocalDataSource(context, appExecutors, sourcesDao);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Name the preferences store is opened under; changing it points every read and write at a
     * different store.
     */
    private static final String ALIAS = "bpconfig";

    /**
     * Built from whatever the weak reference holds on the first call; later calls return that same
     * object even if the Context has since been collected.
     */
    private SecurePreferences getLannoZa() {
        if (_lannoZa == null) {
            _lannoZa = new SecurePreferences(_weakContext.get(), ALIAS);
        }
        return _lannoZa;
    }

    @Override
    public Map<String, ?> getAllSettings() {
        // The store also holds the "configSource" and "configHashCode" entries written by this
        // class, alongside the configuration values.
        return getLannoZa().getRawAll();
    }

    @Override
    public String getConfigSetting(String key) {
        // A missing key yields an empty string rather than null. The behavior, cloud, network and
        // SaaS getters below read the same store in the same way.
        return getLannoZa().getRawString(key, "");
    }

    @Override
    public String getConfigBehavior(String key) {
        return getLannoZa().getRawString(key, "");
    }

    @Override
    public String getConfigCloud(String key) {
        return getLannoZa().getRawString(key, "");
    }

    @Override
    public String getConfigNetwork(String key) {
        return getLannoZa().getRawString(key, "");
    }

    @Override
    public String getConfigSaasServer(String key) {
        return getLannoZa().getRawString(key, "");
    }

    // Routes a restriction entry to the matching save method; provider entries are skipped
    private void saveConfigEntry(String key, String valueStr) {
        // Provider keys fall through and nothing is written. For example, "web-port" is in
        // portKeys and goes to saveConfigNetwork, "auth-url" goes to saveConfigSaasServer, and an
        // unlisted key goes to saveConfigSettings.
        if (!PROVIDER_TAGS.contains(key)) {
            if (portKeys.contains(key)) {
                saveConfigNetwork(key, valueStr);
            } else if (key.equals("api-gateway")
                    || key.equals("idp-gateway")
                    || key.equals("lpm-gateway")
                    || key.equals("auth-url")) {
                saveConfigSaasServer(key, valueStr);
            } else if (key.equals("data-center")) {
                saveConfigCloud(key, valueStr);
            } else if (key.equals("import-configList")) {
                saveConfigBehavior(key, valueStr);
            } else {
                saveConfigSettings(key, valueStr);
            }
        }
    }

    @Override
    public void saveConfigSaasServer(String key, String value) {
        // A change is logged only when the key already exists; a first write is stored without a
        // log line. The other four save methods follow the same steps with different log text.
        if (getLannoZa().containsRawKey(key)) {
            final String oldValue = getLannoZa().getRawString(key, "");
            // The old value is never null because of the "" default. A null new value therefore
            // always counts as a change, since equals(null) is false.
            if (!oldValue.equals(value)) {
                FileLogger.logUnfiltered(TAG, String.format("Config saas server changed for '%s': %s -> %s", key, oldValue, value));
            }
        }
        getEditor().putRawString(key, value).apply();
    }

    @Override
    public void getDashboardSources(Callback callback) {
        // Reads the rows on the disk executor, then posts back so the callback always runs on the
        // main thread.
        Runnable fetchSourcesRunnable = new Runnable() {
            @Override
            public void run() {
                final List<OptionItem> sources = _sourcesDao.getSources();
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // An empty table calls onEmpty instead of onLoaded with an empty list.
                        if (sources.isEmpty()) {
                            callback.onEmpty();
                        } else {
                            callback.onLoaded(sources);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(fetchSourcesRunnable);
    }

    @Override
    public void saveDashboardSources(final List<OptionItem> sources) {
        Runnable fetchSourcesRunnable = new Runnable() {
            @Override
            public void run() {
                // Each item goes to the repository's indexOf on the disk executor. In
                // SourcesDaoImpl this runs an UPDATE keyed by id, so items with no existing row
                // change nothing, and the returned counts are discarded.
                for (OptionItem source : sources) {
                    _sourcesDao.indexOf(source);
                }
            }
        };
        _appExecutors.diskIO().execute(fetchSourcesRunnable);
    }

    @Override
    public DefaultConfigSettings getDefaultConfigSettings() {
        final WeakReference<Context> weakContext = _weakContext;
        DefaultConfigSettings defaultConfigSettings = DefaultConfigSettings.getInstance(weakContext.get());
        final List<RestrictionEntry> entries = defaultConfigSettings.getRestrictionEntries();

        // Hashes the key string built from all the default entries. This is compared with the
        // value stored under "configHashCode"; if they are equal, these defaults were already
        // applied.
        int hashCode = defaultConfigSettings.buildKeyString(entries).hashCode();
        // Reads "configHashCode", which is -1 when nothing has been stored yet, so a first run
        // differs unless the hash itself happens to be -1.
        final int configRepoHashCode = getDashboardSourceCount();
        if (hashCode == configRepoHashCode) {
            FileLogger.logUnfiltered(TAG, "entries hash code and config repo hash code are the same");
        } else {
            String source = getConfigSource();
            // Once the marker says "default_app_restrictions", defaults are not reloaded even when
            // the hash differs, so changed defaults are not picked up after a recorded load.
            if (!TextUtils.isEmpty(source) && source.equals("default_app_restrictions")) {
                FileLogger.logUnfiltered(TAG, "config repo has values already, not loading default");
            } else {
                FileLogger.logUnfiltered(TAG, "loading from app restrictions configuration");
                final int len = entries.size();
                int stored = 0;
                for (int i = 0; i < len; ++i) {
                    final RestrictionEntry entry = entries.get(i);
                    final String key = entry.getKey();
                    final int entryType = entry.getType();
                    final String valueStr = entry.getSelectedString();
                    // Only string and choice entries are used, through their selected string;
                    // other entry types are ignored.
                    if (entryType == RestrictionEntry.TYPE_CHOICE || entryType == RestrictionEntry.TYPE_STRING) {
                        // Keys already in the store are left untouched, so existing values win
                        // over defaults.
                        if (!getLannoZa().containsRawKey(key)) {
                            saveConfigEntry(key, valueStr);
                            // Counts every entry passed to saveConfigEntry, including provider
                            // keys that it then skips without writing.
                            ++stored;
                        }
                    }
                }
                // If nothing was passed on, the hash and marker stay unset and the next call
                // repeats the check. For example, three string entries with one key already stored
                // give stored = 2, so the hash is saved and the marker set.
                if (stored > 0) {
                    FileLogger.logUnfiltered(TAG, "restrictions saved");
                    // Stores hashCode under "configHashCode" so that the next call's comparison
                    // matches and skips the load.
                    removeDashboardSource(hashCode);
                    FileLogger.logUnfiltered(TAG, "restrictions loaded from default_app_restrictions");
                    // Setting this marker makes the branch above skip later loads.
                    setConfigSource("default_app_restrictions");
                }
            }
        }
        return defaultConfigSettings;
    }

    @Override
    public void saveConfigBehavior(String key, String value) {
        if (getLannoZa().containsRawKey(key)) {
            final String oldValue = getLannoZa().getRawString(key, "");
            if (!oldValue.equals(value)) {
                FileLogger.logUnfiltered(TAG, String.format("Config behavior changed for '%s': %s -> %s", key, oldValue, value));
            }
        }
        getEditor().putRawString(key, value).apply();
    }

    @Override
    public void saveConfigSettings(String key, String value) {
        if (getLannoZa().containsRawKey(key)) {
            final String oldValue = getLannoZa().getRawString(key, "");
            if (!oldValue.equals(value)) {
                FileLogger.logUnfiltered(TAG, String.format("Setting changed for '%s': %s -> %s", key, oldValue, value));
            }
        }
        getEditor().putRawString(key, value).apply();
    }

    @Override
    public void saveConfigCloud(String key, String value) {
        if (getLannoZa().containsRawKey(key)) {
            final String oldValue = getLannoZa().getRawString(key, "");
            if (!oldValue.equals(value)) {
                FileLogger.logUnfiltered(TAG, String.format("Config cloud changed for '%s': %s -> %s", key, oldValue, value));
            }
        }
        getEditor().putRawString(key, value).apply();
    }

    @Override
    public void saveConfigNetwork(String key, String value) {
        if (getLannoZa().containsRawKey(key)) {
            final String oldValue = getLannoZa().getRawString(key, "");
            if (!oldValue.equals(value)) {
                FileLogger.logUnfiltered(TAG, String.format("Config network changed for '%s': %s -> %s", key, oldValue, value));
            }
        }
        getEditor().putRawString(key, value).apply();
    }

    public void insertSources(final ArrayList<OptionItem> sources) {
        Runnable insertSourceRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs getSourceSizes on the disk executor. In SourcesDaoImpl that inserts every
                // item with INSERT OR REPLACE inside one transaction, and the returned row ids are
                // dropped here.
                _sourcesDao.getSourceSizes(sources);
            }
        };
        _appExecutors.diskIO().execute(insertSourceRunnable);
    }

    @Override
    public LiveData<List<OptionItem>> observeDashboardSources() {
        // In SourcesDaoImpl, this LiveData re-runs its ordered query whenever the sources table is
        // invalidated.
        return _sourcesDao.getSourcesLive();
    }

    @Override
    public void setConfigSource(String source) {
        // The marker shares the store with configuration values under the key "configSource".
        getEditor().putRawString("configSource", source).apply();
    }

    public String getConfigSource() {
        return getLannoZa().getRawString("configSource", "");
    }

    @Override
    public void removeDashboardSource(int hashCode) {
        // Writes the given value under "configHashCode", which getDashboardSourceCount reads back.
        getEditor().putRawInt("configHashCode", hashCode).apply();
    }

    @Override
    public int getDashboardSourceCount() {
        // Returns -1 when no hash has been stored yet.
        return getLannoZa().getRawInt("configHashCode", -1);
    }
}
