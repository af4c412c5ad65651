/*
 * WorkManager task that switches event logging off. It writes EVENT_LOGGING as Off and
 * LOGGING_TIMESTAMP as 0 in the config repository, then stops file logging.
 */
package com.dranotia.mobile.more.about;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.ConfigRepository;
import app.log.FileLogger;
import app.resources5.ServiceProvider;

public class LogsWorker extends Worker {

    private static final String TAG = "LogsWorker";

    public LogsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams){
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        FileLogger.verbose(TAG, "8 hrs is done. Logging will be disabled.");

        //Disable logging now
        ConfigRepository settings = ServiceProvider.getConfigRepository(getApplicationContext());
        // Off fails the On check in AppContext, so the logging timer is not restored on the next
        // start.
        settings.saveConfigSettings("EVENT_LOGGING", "Off");
        settings.saveConfigSettings("LOGGING_TIMESTAMP", Long.toString(0));

        //Disable logging to file now
        FileLogger.setShouldLogToFile(false);
        // Success tells WorkManager not to retry this work.
        return ListenableWorker.Result.success();
    }
}
