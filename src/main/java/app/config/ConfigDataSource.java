/*
 * A key-value contract for configuration, split into behavior, cloud, network, SaaS-server and
 * settings groups, each with a string getter and a save method by key. The dashboard sources are a
 * separate list that can be saved, removed by id, counted, read once through a Callback or
 * observed as LiveData. getAllSettings and getDefaultConfigSettings return the stored values as a
 * whole rather than by key.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.model.DefaultConfigSettings;
import app.model.OptionItem;

import java.util.List;
import java.util.Map;

/**
 * Configuration store that ConfigRepository reads and writes through: settings by key category,
 * the dashboard sources and the stored config hash.
 */
public interface ConfigDataSource
{
    /**
     * Receives the answer of getDashboardSources, either as a loaded list or as onEmpty.
     */
    interface Callback
    {
        void onLoaded(List<OptionItem> dashboardSources);

        void onEmpty();
    }

    String getConfigBehavior(@NonNull String key);

    void saveConfigSaasServer(@NonNull String key, @NonNull String value);

    void getDashboardSources(@NonNull Callback callback);

    String getConfigCloud(@NonNull String key);

    void saveDashboardSources(@NonNull List<OptionItem> dashboardSources);

    DefaultConfigSettings getDefaultConfigSettings();

    void saveConfigBehavior(@NonNull String key, @NonNull String value);

    void saveConfigSettings(@NonNull String key, @NonNull String value);

    void setConfigSource(@NonNull String source);

    String getConfigSetting(@NonNull String key);

    String getConfigSaasServer(@NonNull String key);

    /**
     * Unlike getDashboardSources, this keeps delivering the list to observers as it changes.
     */
    LiveData<List<OptionItem>> observeDashboardSources();

    void removeDashboardSource(int id);

    void saveConfigCloud(@NonNull String key, @NonNull String value);

    void saveConfigNetwork(@NonNull String key, @NonNull String value);

    int getDashboardSourceCount();

    String getConfigNetwork(@NonNull String key);

    /**
     * Values may be of any type, so callers must check before casting.
     */
    Map<String, ?> getAllSettings();
}
