/*
 * A job worker whose job step only logs and reports success; the base class loads the job and its
 * devices first and calls doJob once they are found, so a job without a destination device still
 * ends in failure.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.log.FileLogger;

public class AnalyticsWorker extends BaseJobWorker {
    private static final String TAG = "AnalyticsWorker";

    public AnalyticsWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        FileLogger.info(TAG,"");
        return super.doWork();
    }

    @Override
    void doJob() {
        FileLogger.info(TAG,"");
        finishWork(Result.success());
    }
}
