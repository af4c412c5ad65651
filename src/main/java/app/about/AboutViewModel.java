/*
 * Holds the About screen's bound state and one-shot click events, and reads and writes the
 * persisted settings behind them through ConfigRepository. The bound observables are filled by
 * refresh, which AboutFragment calls on each resume. The fragment observes the click events and
 * calls back into the setters here when logging is toggled. Settings are strings: DATA_AGREEMENT
 * and EVENT_LOGGING hold "On" or "Off", and LOGGING_TIMESTAMP holds a millisecond count where 0
 * means no timer.
 */
package app.about;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;

import androidx.work.WorkManager;

import event.SingleLiveEvent;

import app.more.StringIds;
import app.config.ConfigRepository;
import app.log.FileLogger;
import app.resources5.AppPackageUtil;
import app.util.SettingsHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutViewModel extends AndroidViewModel {
    public ObservableField<String> versionText = new ObservableField<>();
    public ObservableField<String> dataCollectionText = new ObservableField<>();
    public ObservableField<String> loggingText = new ObservableField<>();
    public ObservableBoolean loggingAvailable = new ObservableBoolean();
    public ObservableBoolean eventLoggingEnabled = new ObservableBoolean();
    public ObservableBoolean dataCollectionEnabled = new ObservableBoolean();

    private static final String LOGS_ZIP_FILE = "app_logs";

    private static final String LOGS_DIR = "logs";
    private final ConfigRepository _configRepository;
    /**
     * Obtained once at construction; getLogWorkerManager hands it to the fragment for scheduling
     * and observing the logging job.
     */
    private final WorkManager _logWorkerManager = WorkManager.getInstance();

    private static final String TAG = "AboutModel";

    /**
     * Each trigger method below fires one of these events; AboutFragment observes them and runs
     * the matching action.
     */
    public final SingleLiveEvent<Void> userAgreementClick = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> userGuideClick = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> privacyPolicyClick = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> openSourceClick = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> dataCollectionClick = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> loggingToggleClick = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> shareLogsClick = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> crashTestClick = new SingleLiveEvent<>();

    public AboutViewModel(Application application, ConfigRepository configRepo) {
        super(application);
        _configRepository = configRepo;
    }

    public WorkManager getLogWorkerManager() {
        return _logWorkerManager;
    }

    public void refresh(FragmentActivity activity) {
        versionText.set(AppPackageUtil.getPackageVersionName(getApplication().getApplicationContext()));
        dataCollectionEnabled.set(SettingsHelper.migrateTermsOfUse(_configRepository));
        String dataCollectionHandling = _configRepository.getConfigSetting("DATA_AGREEMENT");
        // Only the exact string "On" gives the on text; null, "Off" or any other value gives the
        // off text.
        String value = (dataCollectionHandling != null) ?
                (dataCollectionHandling.equals("On") ?
                 activity.getString(StringIds.data_collection_on) : activity.getString(StringIds.data_collection_off)) :
                activity.getString(StringIds.data_collection_off);

        // A missing setting is written as "Off", so later reads find a stored value.
        if (dataCollectionHandling == null) {
            _configRepository.saveConfigSettings("DATA_AGREEMENT", "Off");
        }

        dataCollectionText.set(value);

        String eventLogging = _configRepository.getConfigSetting("EVENT_LOGGING");
        if (eventLogging != null && eventLogging.equals("On")) {
            FileLogger.verbose(TAG, "Event logging is enabled. " + eventLogging);
            eventLoggingEnabled.set(true);
            loggingText.set(activity.getString(StringIds.logging_enabled));
        } else {
            eventLoggingEnabled.set(false);
            loggingText.set(activity.getString(StringIds.logging_disabled));
            setLoggingTimestamp(0);
        }
        loggingAvailable.set((isLoggingAvailable(activity)));
    }

    public File createLogsZip(Context context, String AUTHORITY) {
        // getFilesDir creates the app files directory if needed, so a single mkdir level is enough
        // for the logs folder.
        File file = new File(context.getFilesDir(), LOGS_DIR);
        if (!file.exists()) {
            file.mkdir();
        }

        // The name is app_logs followed by this pattern, in the default locale and time zone; at
        // minute resolution, two exports in the same minute get the same file name.
        DateFormat dateFormat = new SimpleDateFormat("-yyyy-MM-dd-HH-mm'.zip'");
        Date date = new Date();
        file = new File(file, LOGS_ZIP_FILE + dateFormat.format(date));

        // The result, possibly null, comes from FileLogger.exportLogs; AboutFragment skips sharing
        // when it is null.
        return FileLogger.exportLogs(context, file);
    }

    public boolean isEventLoggingOn() {
        String eventLogging = _configRepository.getConfigSetting("EVENT_LOGGING");
        return (eventLogging != null && eventLogging.equals("On"));
    }

    public void triggerUserAgreement() {
        userAgreementClick.call();
    }

    public void triggerUserGuide() {
        userGuideClick.call();
    }

    public void triggerPrivacyPolicy() {
        privacyPolicyClick.call();
    }

    public void triggerOpenSource() {
        openSourceClick.call();
    }

    public void triggerDataCollection() {
        dataCollectionClick.call();
    }

    public void triggerLoggingToggle() {
        loggingToggleClick.call();
    }

    public void triggerShareLogs() {
        shareLogsClick.call();
    }

    public void triggerCrashTest() {
        crashTestClick.call();
    }

    /**
     * True only when FileLogger reports existing log files; the logging state is not considered
     * here.
     */
    public boolean isLoggingAvailable(Context context) {
        return FileLogger.hasLogFiles(context);
    }

    public void applyLoggingState(boolean state) { FileLogger.setShouldLogToFile(state); }

    public void setEventLogging(String state) { _configRepository.saveConfigSettings("EVENT_LOGGING", state); }

    /**
     * Stored as a decimal string, so 0 becomes "0", which LogTimeStampUtil parses back.
     */
    public void setLoggingTimestamp(long newTimestamp) { _configRepository.saveConfigSettings("LOGGING_TIMESTAMP", Long.toString(newTimestamp)); }
}
