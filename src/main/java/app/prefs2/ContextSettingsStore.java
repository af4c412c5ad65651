package app.prefs2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import app.config.ConfigDataSource;
import app.model.DefaultConfigSettings;
import app.model.OptionItem;

/**
 * The first call to getInstance fixes the context. Only getDefaultConfig reads it.
 */
public class ContextSettingsStore implements ConfigDataSource {

    /**
     * Held weakly so the singleton does not keep the context alive. get() returns null once the
     * context is collected.
     */
    private final WeakReference<Context> weakContext;
    private static ContextSettingsStore INSTANCE;

    private ContextSettingsStore(Context context) {
        this.weakContext = new WeakReference<Context>(context);
    }

    /**
     * Later calls return the existing instance and ignore the context they pass.
     */
    public static ContextSettingsStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ContextSettingsStore(context);
        }
        return INSTANCE;
    }

    @Override
    public Map<String, ?> getAll() {
        return null;
    }

    @Override
    public String getString(String key) {
        return "";
    }

    @Override
    public void setString(String key, String value) {

    }

    @Override
    public void registerCallback(ConfigDataSource.Callback callback) {

    }

    @Override
    public String getRawValue(String key) {
        return "";
    }

    @Override
    public void setOptions(List<OptionItem> options) {

    }

    @Override
    public DefaultConfigSettings getDefaultConfig() {
        return DefaultConfigSettings.getInstance(weakContext.get());
    }

    @Override
    public void putValue(String key, String value) {

    }

    @Override
    public void updateValue(String key, String value) {

    }

    @Override
    public void removeKey(String key) {

    }

    @Override
    public String getSetting(String key) {
        return "";
    }

    @Override
    public String getSettingValue(String key) {
        return "";
    }

    @Override
    public LiveData<List<OptionItem>> observeOptions() {
        return new b0_2<>();
    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public void saveEntry(String label, String value) {

    }

    @Override
    public void deleteEntry(String label, String value) {

    }

    @Override
    public int getVersion() { return 0; }

    @Override
    public String getLabel(String key) { return ""; }
}
