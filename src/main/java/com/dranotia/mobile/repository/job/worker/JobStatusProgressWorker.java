/*
 * A worker step with no job logic of its own: doJob only logs and finishes with success, so the
 * step never fails from its own code.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.log.FileLogger;

public class JobStatusProgressWorker extends BaseJobWorker {
    private static final String TAG = "JobStatusProgressWorker";

    @Override
    void doJob() {
        FileLogger.logUnfiltered(TAG, "");

        finishWork(ListenableWorker.Result.success());
    }

    @NonNull
    @Override
    public Result doWork() {
        FileLogger.logUnfiltered(TAG, "");

        return super.doWork();
    }

    public JobStatusProgressWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
