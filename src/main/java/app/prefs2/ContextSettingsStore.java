/*
 * Supplies ConfigDataSource from a single shared instance that holds its context only through a
 * weak reference. The one call that does work, getDefaultConfigSettings, hands that context to
 * DefaultConfigSettings.getInstance. The other members return fixed values (empty strings, null,
 * zero or a new empty LiveData), and the save, remove and set calls change nothing.
 */
package app.prefs2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import app.config.ConfigDataSource;
import app.model.DefaultConfigSettings;
import app.model.OptionItem;

/**
 * The first call to getInstance fixes the context. Only getDefaultConfigSettings reads it.
 */
public class ContextSettingsStore implements ConfigDataSource {

    /**
     * Weak so the store does not keep the context alive; once the context is collected, get()
     * yields null.
     */
    private final WeakReference<Context> weakContext;
    /**
     * Set by the first getInstance call and never cleared afterwards.
     */
    private static ContextSettingsStore INSTANCE;

    private ContextSettingsStore(Context context) {
        this.weakContext = new WeakReference<Context>(context);
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static ContextSettingsStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ContextSettingsStore(context);
        }
        return INSTANCE;
    }

    @Override
    public Map<String, ?> getAllSettings() {
        return null;
    }

    @Override
    public String getConfigSetting(String key) {
        return "";
    }

    @Override
    public void saveConfigSettings(String key, String value) {

    }

    @Override
    public void getDashboardSources(ConfigDataSource.Callback callback) {

    }

    @Override
    public String getConfigBehavior(String key) {
        return "";
    }

    @Override
    public void saveDashboardSources(List<OptionItem> options) {

    }

    @Override
    public DefaultConfigSettings getDefaultConfigSettings() {
        // Passes null through if the context has already been collected.
        return DefaultConfigSettings.getInstance(weakContext.get());
    }

    @Override
    public void saveConfigBehavior(String key, String value) {

    }

    @Override
    public void saveConfigCloud(String key, String value) {

    }

    @Override
    public void setConfigSource(String key) {

    }

    @Override
    public String getConfigCloud(String key) {
        return "";
    }

    @Override
    public String getConfigNetwork(String key) {
        return "";
    }

    @Override
    public LiveData<List<OptionItem>> observeDashboardSources() {
        // Each call builds a new LiveData with no value set, so observers of it receive nothing.
        return new MutableLiveData<>();
    }

    @Override
    public void removeDashboardSource(int mode) {

    }

    @Override
    public void saveConfigNetwork(String label, String value) {

    }

    @Override
    public void saveConfigSaasServer(String label, String value) {

    }

    @Override
    public int getDashboardSourceCount() { return 0; }

    @Override
    public String getConfigSaasServer(String key) { return ""; }
}
