/*
 * Holds the app version name and the "WHATS_NEW" config text as observable strings for binding;
 * loadVersionInfo fills the version from the package and then calls loadConfig.
 */
package app.whatsnew;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;

import app.resources5.AppPackageUtil;

public class WhatsNewViewModel extends AndroidViewModel {
    private static final String TAG = "WhatsNewModel";

    public ObservableField<String> version = new ObservableField<>();
    public ObservableField<String> configText = new ObservableField<>();

    private final ConfigRepository _configRepository;

    public WhatsNewViewModel(@NonNull Application application, ConfigRepository configRepo) {
        super(application);
        _configRepository = configRepo;
    }

    public void loadConfig() {
        // Whatever the repository returns is stored as is, so configText may be null if the
        // setting is absent.
        String cfg = _configRepository.getConfigSetting("WHATS_NEW");
        configText.set(cfg);
    }

    public void loadVersionInfo() {
        version.set(AppPackageUtil.getPackageVersionName(getApplication().getApplicationContext()));
        loadConfig();
    }
}
