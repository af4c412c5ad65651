/*
 * Loads the stored config file in the background and reports the outcome through broadcasts. A
 * caller queues work with enqueue. onHandleWork reads the EXTRA_CONFIG_FROM_DISK extra, and if it
 * is set, ConfigFileHelper parses the file that ConfigFileStore returns. The helper then loads its
 * behavior, provider, settings, network, SaaS and cloud sections. Once extras are present, a
 * started broadcast goes out first and one done broadcast follows, either plain or carrying error
 * extras. A static running flag is shared across instances, so overlapping requests are ignored
 * until finishProcessing or an error path clears it.
 */
package com.dranotia.mobile.common.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.config.ConfigException;
import app.config.ConfigFileHelper;
import app.config.ConfigFileStore;
import app.log.FileLogger;

import java.io.File;

public class ConfigFileService extends JobIntentService {
    private static final String TAG = "ConfigFileService";
    /**
     * JobIntentService expects every enqueueWork call for this class to pass this same job ID.
     */
    private static final int JOB_ID = 1;
    private Intent firedIntent;

    public enum Status {PENDING, RUNNING, FINISHED}

    private volatile Status mStatus = Status.PENDING;

    /**
     * Whether loading the config file stored on disk was requested.
     */
    private static boolean fromDisk;

    private long _startTime = 0;
    private long _endTime = 0;
    private long _elapsedTime = 0;
    /**
     * Static, so it blocks work across service instances; it is set before processing and cleared
     * only in the error and finish paths.
     */
    private static boolean isRunning;

    //true when an error occurred while loading the config file
    private boolean hasError = false;

    @Override
    protected void onHandleWork(Intent intent) {
        FileLogger.verbose(TAG, "onHandleIntent");
        firedIntent = intent;

        // A null intent, or one arriving while the flag is set, is dropped without any broadcast.
        if (firedIntent != null && !isRunning) {
            isRunning = true;
            Bundle extras = firedIntent.getExtras();
            if (extras != null) {
                _startTime = System.currentTimeMillis();
                fromDisk = extras.getBoolean("EXTRA_CONFIG_FROM_DISK");
                broadcastProcessingStarted();
                String errorMessage = "";
                String errorReason = "";
                try {

                    // The branch uses this local value, which defaults to false when the extra is
                    // absent, so the file is read only when the caller explicitly passes true.
                    boolean fromDisk = extras.getBoolean("EXTRA_CONFIG_FROM_DISK", false);

                    if (fromDisk) {
                        FileLogger.verbose(TAG, "fromDisk");
                        final File configFile = ConfigFileStore.getInstance(getApplicationContext()).getConfigFile();

                        final ConfigFileHelper configFileHelper = ConfigFileHelper.getInstance(getApplication());
                        configFileHelper.loadFromFile(configFile, getContentResolver());
                    } else {
                        FileLogger.verbose(TAG, "NOT fromDisk");
                    }
                } catch (final ConfigException ex) {
                    hasError = true;
                    errorMessage = ex.getMessage();
                    errorReason = ex.getReason();
                } finally {

                    // The error flag is instance state, so it is reset before the error is
                    // broadcast; a later work item on this instance then starts without a stale
                    // error.
                    if (hasError) {
                        isRunning = false;
                        hasError = false;
                        broadcastError(errorReason, errorMessage);
                    } else {

                        // The sections load from whatever ConfigFileHelper already holds, even
                        // when no file was read from disk in this run.
                        ConfigFileHelper.getInstance(getApplication()).loadConfigBehaviors();
                        ConfigFileHelper.getInstance(getApplication()).loadConfigProviders();
                        ConfigFileHelper.getInstance(getApplication()).loadConfigSettings();
                        ConfigFileHelper.getInstance(getApplication()).loadConfigNetwork();
                        ConfigFileHelper.getInstance(getApplication()).loadConfigSaas();
						ConfigFileHelper.getInstance(getApplication()).loadConfigCloud();

                        // A config with no tags counts as a failure and is reported with reason
                        // "empty" and an empty message, instead of a done broadcast.
                        if (ConfigFileHelper.getInstance(getApplication()).hasNoTags()) {
                            broadcastError("empty", "");
                        } else {
                            finishProcessing();
                        }
                    }
                }
            }
        }
    }

    public static void enqueue(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, ConfigFileService.class, JOB_ID, intent);
    }

    /**
     * Marks the processing as finished and broadcasts that it is done
     */
    private void finishProcessing() {
        mStatus = Status.FINISHED;

        Log.d(TAG, "processing is done");

        _endTime = System.currentTimeMillis();
        // Wall-clock duration of the run; for example, a start of 1000 and an end of 1450 log 450
        // ms.
        _elapsedTime = _endTime - _startTime;

        Log.d(TAG, "elapse time ms = " + _elapsedTime);
        broadcastProcessingDone();
        // Cleared only after the done broadcast has been sent.
        isRunning = false;
    }

    private void broadcastProcessingDone() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE");
        sendBroadcast(broadcastIntent);


    }

    /**
     * Uses the same done action as success; receivers tell the two apart by EXTRA_HAS_ERROR being
     * true. Clearing the running flag here lets the next request proceed.
     */
    private void broadcastError(final String reason, final String message) {
        isRunning = false;
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE");
        broadcastIntent.putExtra("EXTRA_HAS_ERROR", true);
        broadcastIntent.putExtra("EXTRA_ERROR_REASON", reason);
        broadcastIntent.putExtra("EXTRA_ERROR_MSG", message);
        sendBroadcast(broadcastIntent);

    }

    private void broadcastProcessingStarted() {

        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_STARTED");
        sendBroadcast(broadcastIntent);

    }
}
