/*
 * Runs the shared lifecycle of job workers. doWork creates the repositories, queries the job named
 * by the JOB_ID input, resolves its source and destination devices through asynchronous callbacks,
 * then hands control to the subclass's doJob. Because the results arrive through callbacks, doWork
 * polls _stillWorking every 250 ms and returns the Result that finishWork last stored, so each
 * path, subclass work included, must end in finishWork or the worker thread keeps waiting. Status
 * changes go through saveJobStatus to the job repository, and failJob also asks the job manager to
 * process its next job.
 */
package com.dranotia.mobile.repository.job.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import api.callback.ServerRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.di.RepositoryModule;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.log.FileLogger;
import app.jobs.model.Job;

import java.util.Date;
import java.util.List;

abstract class BaseJobWorker extends Worker {
    private static final String TAG = "BaseJobWorker";

    public BaseJobWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);

    }

    /**
     * Result that doWork returns; it remains failure unless finishWork stores another.
     */
    private Result _doWorkResult = Result.failure();
    /**
     * True while a job query is pending; finishWork clears it, which ends the polling loop in
     * doWork.
     */
    private boolean _stillWorking;

    /**
     * Shared with subclasses: initDependencies sets the repositories and handleJobs sets the job
     * and devices before doJob runs.
     */
    JobRepository jobManager;
    DevicesRepository devicesRepository;
    ServerRepository serverClient;
    Device sourceDevice;
    Device destinationDevice;
    Job job;

    /**
     * A null job is ignored; a null message keeps any earlier error message, while the error code
     * is always overwritten; the job is persisted only when a job repository exists.
     */
    private void saveJobStatus(Job job, int status, String message, int errorCode) {
        if (job != null) {
            job.setStatus(status);
            if (message != null) {
                job.setErrorMessage(message);
            }
            job.setErrorCode(errorCode);
            JobRepository jobManager2 = jobManager;
            if (jobManager2 != null) {
                jobManager2.updateJob(job);
            }
        }
    }

    private void initDependencies() {
        jobManager = RepositoryModule.provideJobRepository(getApplicationContext());
        devicesRepository = RepositoryModule.provideDeviceRepository(getApplicationContext());
        serverClient = RepositoryModule.provideServerRepository(getApplicationContext());
    }

    /**
     * Only the first job in the list is used; a null list, a null destination id or similar null
     * data ends in the NullPointerException handler, which fails the job.
     */
    private void handleJobs(List<Job> data) {
        FileLogger.info(TAG, "");
        this.job = null;
        try {
            Job job2 = data.get(0);
            this.job = job2;
            if (job2 == null) {
                failJob(job2, "Error Submitting Job", 0);
                finishWork(Result.failure());
            } else if (job2.getDestinationId().trim().isEmpty()) {
                FileLogger.info(TAG, "no destination device");
                failJob(this.job, "No destination device", 0);
                finishWork(Result.failure());
            } else {
                Job currentJob = this.job;
                // Exactly one callback calls doJob: for a quick-release job that has a source id
                // it is the source callback, and for any other job it is the destination callback.
                if (!TextUtils.isEmpty(currentJob.getSourceId())) {
                    devicesRepository.getDevicesByName(this.job.getSourceId(), new DeviceRepository.DeviceListCallback() {
                        @Override
                        public void onDevices(List<Device> data) {
                            // Only the first device matching the name is kept.
                            sourceDevice = data.get(0);
                            if (job.getType().equals("LSP_QUICK_RELEASE")) {
                                doJob();
                            }
                        }

                        @Override
                        public void onEmpty() {
                            FileLogger.info(TAG, "no source device, deleted?");
                            failJob(currentJob, "No source device", 0);
                            finishWork(Result.failure());
                        }
                    });
                }
                devicesRepository.getDevicesByName(this.job.getDestinationId(), new DeviceRepository.DeviceListCallback() {
                    @Override
                    public void onDevices(List<Device> data) {
                        destinationDevice = data.get(0);
                        if (!job.getType().equals("LSP_QUICK_RELEASE") || TextUtils.isEmpty(currentJob.getSourceId())) {
                            doJob();
                        }
                    }

                    @Override
                    public void onEmpty() {
                        FileLogger.info(TAG, "no destination device, deleted?");
                        // A quick-release job with a source continues on the source path, so a missing
                        // destination neither fails the job nor finishes the work here.
                        if (job.getType().equals("LSP_QUICK_RELEASE") && !TextUtils.isEmpty(currentJob.getSourceId())) {
                            return;
                        }
                        failJob(currentJob, "No destination device", 0);
                        finishWork(Result.failure());
                    }
                });
            }
        } catch (NullPointerException npe) {
            FileLogger.warningException(TAG, "exception ", npe);
            failJob(job, "Error Releasing Job", 0);
            finishWork(Result.failure());
        }
    }

    abstract void doJob();

    void markJobStarted(Job job) {
        FileLogger.info(TAG,"");
        // Status 1004 is stored when a job starts, 3005 when it completes and 2003 when it fails.
        saveJobStatus(job, 1004, null, 0);
    }

    void markJobCompleted(Job job) {
        FileLogger.info(TAG,"");
        // The completion date is set before saving so the stored record carries it.
        job.setCompleteDate(new Date().getTime());
        saveJobStatus(job, 3005, null, 0);
    }

    void failJob(Job job, String message, int errorCode) {
        FileLogger.info(TAG,"");
        saveJobStatus(job, 2003, message, errorCode);
        // A failed job also lets the job manager move on to its next job.
        releaseJobManager();
    }

    void releaseJobManager() {
        jobManager.processNextJob();
    }

    boolean isJobCompleted(Job job) {
        return job.getStatus() == 4000;
    }

    boolean isJobAborted(Job job) {
        return job.getStatus() == 4001;
    }

    boolean isJobNotQueued(Job job) {
        return job.getStatus() != 1001;
    }

    @Override
    public Result doWork() {
        // Must precede the null check below, which tests what it created.
        initDependencies();
        String jobID = getInputData().getString("JOB_ID");
        String jobKey = getInputData().getString("JOB_KEY");

        if (jobManager == null || devicesRepository == null || serverClient == null) {
            // No job is loaded yet, so saveJobStatus stores nothing; failJob then only asks the
            // job manager to move on.
            failJob(job, "Error Submitting Job", 0);
            return Result.failure();
        }

        // Without a JOB_ID the flag stays false, the loop below is skipped and doWork returns the
        // default failure.
        this._stillWorking = false;
        if (jobID != null) {
            _stillWorking = true;
            jobManager.queryJobs(jobID, new ScanDocumentStore.DocumentListCallback() {
                @Override
                public void onDocumentsLoaded(List<Job> documents) {
                    handleJobs(documents);
                }

                @Override
                public void onLoadFailed() {
                    failJob(job, "Error Submitting Job", 0);
                    finishWork(Result.failure());
                }
            });
        }

        // Blocks the worker thread until a callback calls finishWork; an interrupt is printed and
        // the wait goes on.
        while (_stillWorking) {
            try {
                Thread.sleep(250L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return this._doWorkResult;
    }

    void finishWork(Result result) {
        try {
            // A failing quick-release job also reports false to the job manager's quick-release
            // callback; a null job throws here, is logged, and the finally block still clears the
            // flag and stores the result.
            if (result instanceof Result.Failure && job.getType().equals("LSP_QUICK_RELEASE")) {
                jobManager.notifyQuickReleaseCallback(false);
            }

        } catch (NullPointerException npe) {
            FileLogger.warningException(TAG, "exception ", npe);
        } finally {
            FileLogger.info(TAG, "worker finished: " + result);
            this._stillWorking = false;
            this._doWorkResult = result;
        }
    }
}
