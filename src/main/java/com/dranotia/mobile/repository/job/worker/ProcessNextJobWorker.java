/*
 * Asks jobManager to start the next job, then finishes with success.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.log.FileLogger;

public class ProcessNextJobWorker extends BaseJobWorker {
    private static final String TAG = "ProcessNextJobWorker";

    @Override
    void doJob() {
        FileLogger.logUnfiltered(TAG, "");

        // finishWork runs right after processNextJob returns, and success is reported whatever
        // processNextJob did, unless it throws.
        jobManager.processNextJob();

        finishWork(ListenableWorker.Result.success());
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        FileLogger.logUnfiltered(TAG, "");

        return super.doWork();
    }

    public ProcessNextJobWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
