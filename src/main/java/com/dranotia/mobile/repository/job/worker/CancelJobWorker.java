/*
 * After the base class resolves the job's devices, waits three seconds and then reloads the job by
 * id, succeeding only if it was neither aborted nor completed in the meantime. The reload is
 * posted to the main looper while the base class's doWork thread keeps polling until one of the
 * callbacks calls finishWork. A failed load marks the job failed.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.jobs.ScanDocumentStore;
import app.log.FileLogger;
import app.jobs.model.Job;

import java.util.List;

public class CancelJobWorker extends BaseJobWorker {
    private static final String TAG = "CancelJobWorker";
    /**
     * Delay in milliseconds before the job is reloaded.
     */
    private static final long SENDING_DELAY = 3000;

    public CancelJobWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        FileLogger.verbose(TAG,"");
        return super.doWork();
    }

    @Override
    void doJob() {
        FileLogger.verbose(TAG,"");
        // The delayed reload runs on the main looper's thread, so doWork's thread only keeps
        // polling in the base class meanwhile.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                loadCurrentJob();
            }
        }, SENDING_DELAY);
    }

    private void loadCurrentJob() {
        jobManager.queryJobs(job.getId(), new ScanDocumentStore.DocumentListCallback() {
            @Override
            public void onDocumentsLoaded(List<Job> data) {
                // Success only when the reloaded job is neither aborted nor completed. Otherwise,
                // an empty list included, the job manager moves on and the worker fails.
                if (data.size() > 0) {
                    // Replaces the shared job field with the reloaded copy, so the status checks
                    // and any later calls see its current state.
                    job = data.get(0);
                    if (job != null && !isJobAborted(job) && !isJobCompleted(job)) {
                        finishWork(Result.success());
                        return;
                    }
                }
                releaseJobManager();
                finishWork(Result.failure());
            }

            @Override
            public void onLoadFailed() {
                failJob(job, "INTERNAL ERROR", 0);
                finishWork(Result.failure());
            }
        });
    }
}
