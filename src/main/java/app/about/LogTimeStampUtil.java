/*
 * Restores the event-logging auto-off timer from the stored start time, for example after the
 * process restarts. A positive timestamp at least eight hours old turns the EVENT_LOGGING setting
 * off. A younger one re-enqueues the logging worker, under the same unique name AboutFragment
 * uses, with only the remaining delay.
 */
package app.about;

import com.dranotia.mobile.more.about.LogsWorker;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.config.ConfigRepository;
import app.log.FileLogger;

public class LogTimeStampUtil {
    private static final String TAG = "TimeStampUtil";

    public static void restoreLoggingTimer(ConfigRepository _configRepository) {
        String value = _configRepository.getConfigSetting("LOGGING_TIMESTAMP");

        if (value != null && !value.isEmpty()) {
            // A non-numeric stored value makes parseLong throw NumberFormatException.
            Long lastTimeStamp = Long.parseLong(value);
            lastTimeStamp = new Long(lastTimeStamp);

            if (lastTimeStamp > 0) {
                Long now = System.currentTimeMillis();

                if ((now - lastTimeStamp >= 28800000L)) {
                    FileLogger.verbose(TAG, "Timestamp expired");
                    _configRepository.saveConfigSettings("EVENT_LOGGING", "Off");
                } else {
                    FileLogger.verbose(TAG, "Has remaining time. ");
                    // Example: logging started three hours ago, so 28,800,000 − 10,800,000 =
                    // 18,000,000 ms, which leaves five hours.
                    long remainingTime = 28800000L - (now - lastTimeStamp);
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(LogsWorker.class).setInitialDelay(remainingTime, TimeUnit.MILLISECONDS).addTag("EVENTS_LOGGING_WORKER_UUID").build();

                    WorkManager.getInstance()
                            .beginUniqueWork("EVENTS_LOGGING_WORKER_UUID", ExistingWorkPolicy.REPLACE, workRequest).enqueue();
                }
            }
        }
    }
}
