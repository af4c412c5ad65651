/*
 * Coordinates print jobs by forwarding most ScanDocumentStore calls to the local data source with
 * a verbose log line, while startJob, requeueJob, finishJob and processNextJob rewrite a job's
 * status, error and progress fields and save them through updateJob. enqueueJobWorkers turns a job
 * into a WorkManager chain whose steps depend on the job type, with every request receiving the
 * job id and type as input data. A work-manager state string, held by the local source, acts as a
 * busy flag: a chain is enqueued only while that state is empty, the state is set to busy on
 * enqueue, and processNextJob clears it before fetching the next job with status 1001 and starting
 * its chain. startQuickRelease stores a callback that notifyQuickReleaseCallback later invokes.
 */
package app.jobs;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dranotia.mobile.repository.job.worker.AnalyticsWorker;
import com.dranotia.mobile.repository.job.worker.CancelJobWorker;
import com.dranotia.mobile.repository.job.worker.DecrementQuotaWorker;
import com.dranotia.mobile.repository.job.worker.DeleteAfterPrintWorker;
import com.dranotia.mobile.repository.job.worker.DocumentAccountingWorker;
import com.dranotia.mobile.repository.job.worker.DownloadJobWorker;
import com.dranotia.mobile.repository.job.worker.FileCleanUpWorker;
import com.dranotia.mobile.repository.job.worker.FileFormatConverterWorker;
import com.dranotia.mobile.repository.job.worker.FileVerificationWorker;
import com.dranotia.mobile.repository.job.worker.IppPrintWorker;
import com.dranotia.mobile.repository.job.worker.JobStatusProgressWorker;
import com.dranotia.mobile.repository.job.worker.ProcessNextJobWorker;
import com.dranotia.mobile.repository.job.worker.QuickReleaseWorker;
import com.dranotia.mobile.repository.job.worker.QuotaPermissionWorker;
import com.dranotia.mobile.repository.job.worker.ServerReleaseWorker;
import com.dranotia.mobile.repository.job.worker.UploadJobWorker;

import app.log.FileLogger;

import app.jobs.model.Job;
import app.jobs.model.JobHistory;
import app.jobs.model.JobNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobRepository implements ScanDocumentStore {

    /**
     * Declared volatile so that the double-checked locking in getInstance never lets another
     * thread see a partly built instance.
     */
    private static volatile JobRepository INSTANCE;

    private final ScanDocumentStore _localDataSource;
    private final ScanDocumentStore _remoteDataSource;

    /**
     * Replaced on each startQuickRelease call, so only the most recent caller receives the result
     * passed to notifyQuickReleaseCallback.
     */
    private ScanDocumentStore.BooleanCallback quickReleaseCallback;

    /**
     * Written into the shared work-manager state right after a chain is enqueued; while the state
     * holds any non-empty value, enqueueJobWorkers drops new chains.
     */
    private static final String STATE_BUSY = "WORK_STATE_BUSY";

    private JobRepository(
            @NonNull ScanDocumentStore remoteDataSource,
            @NonNull ScanDocumentStore localDataSource) {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
    }

    /**
     * Lazy singleton with double-checked locking; once the instance exists, the data sources
     * passed to later calls are ignored.
     */
    public static JobRepository getInstance(
            @NonNull ScanDocumentStore remoteDataSource,
            @NonNull ScanDocumentStore localDataSource) {
        if (INSTANCE == null) {
            synchronized (JobRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new JobRepository(remoteDataSource, localDataSource);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Builds one request builder per worker class, gives them all the same input data, then links
     * a subset in a type-specific order. WorkManager starts each step only after the one before it
     * succeeds, so a failing step stops the rest of that chain. A job type matching no case leaves
     * the continuation null and nothing is enqueued.
     */
    private void enqueueJobWorkers(@NonNull Job job) {

        WorkManager workManager = WorkManager.getInstance();

        // 0️⃣ Enqueue WorkManager Chain
        String uniqueWorkName = "JOB_WORK_MANAGER_" + job.getId();

        // The unique name comes from the job's own id, so every job's chain is its own.
        FileLogger.verbose("JOB_REPO", " uniqueWorkName = " + uniqueWorkName);

        // Removes any chain already registered under this job's name before a new one is built;
        // beginUniqueWork with REPLACE below replaces it again when the chain is enqueued.
        workManager.cancelUniqueWork(uniqueWorkName);

        // Workers read the job id from JOB_ID and the job type from JOB_KEY; JOB_KEY carries the
        // same string the switch below selects on.
        Data inputData = new Data.Builder()
                .putString("JOB_ID", job.getId())
                .putString("JOB_KEY", job.getType())
                .build();

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> fileVerificationRequest =
                new OneTimeWorkRequest.Builder(FileVerificationWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> fileConversionRequest =
                new OneTimeWorkRequest.Builder(FileFormatConverterWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> ippPrintRequest =
                new OneTimeWorkRequest.Builder(IppPrintWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> uploadJobRequest =
                new OneTimeWorkRequest.Builder(UploadJobWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> downloadJobRequest =
                new OneTimeWorkRequest.Builder(DownloadJobWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> serverReleaseRequest =
                new OneTimeWorkRequest.Builder(ServerReleaseWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> fileCleanUpRequest =
                new OneTimeWorkRequest.Builder(FileCleanUpWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> documentAccountingRequest =
                new OneTimeWorkRequest.Builder(DocumentAccountingWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> jobStatusProgressRequest =
                new OneTimeWorkRequest.Builder(JobStatusProgressWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> deleteAfterPrintRequest =
                new OneTimeWorkRequest.Builder(DeleteAfterPrintWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> quotaPermissionRequest =
                new OneTimeWorkRequest.Builder(QuotaPermissionWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> decrementQuotaRequest =
                new OneTimeWorkRequest.Builder(DecrementQuotaWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> analyticsRequest =
                new OneTimeWorkRequest.Builder(AnalyticsWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> cancelJobRequest =
                new OneTimeWorkRequest.Builder(CancelJobWorker.class);

        // Quick Release Worker

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> quickReleaseRequest =
                new OneTimeWorkRequest.Builder(QuickReleaseWorker.class);

        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> processNextJobRequest =
                new OneTimeWorkRequest.Builder(ProcessNextJobWorker.class);

        // Every builder receives the same Data instance, so each worker in the chain sees
        // identical JOB_ID and JOB_KEY values.
        fileVerificationRequest.setInputData(inputData);
        fileConversionRequest.setInputData(inputData);
        ippPrintRequest.setInputData(inputData);
        uploadJobRequest.setInputData(inputData);
        downloadJobRequest.setInputData(inputData);
        serverReleaseRequest.setInputData(inputData);
        fileCleanUpRequest.setInputData(inputData);
        documentAccountingRequest.setInputData(inputData);
        jobStatusProgressRequest.setInputData(inputData);
        deleteAfterPrintRequest.setInputData(inputData);
        quotaPermissionRequest.setInputData(inputData);
        decrementQuotaRequest.setInputData(inputData);
        analyticsRequest.setInputData(inputData);
        cancelJobRequest.setInputData(inputData);
        quickReleaseRequest.setInputData(inputData);
        processNextJobRequest.setInputData(inputData);

        WorkContinuation q = null;

        // Every branch ends with the analytics request followed by the ProcessNextJobWorker
        // request, so a chain that runs to the end passes control on to the next queued job.
        switch (job.getType()) {
            // IPP: the file is verified and converted before the CancelJobWorker step, then
            // IppPrintWorker prints it, and clean-up follows.
            case "IPP":
                q = workManager.beginUniqueWork(
                                uniqueWorkName,
                                ExistingWorkPolicy.REPLACE,
                                fileVerificationRequest.build())
                        .then(fileConversionRequest.build())
                        .then(cancelJobRequest.build())
                        .then(ippPrintRequest.build())
                        .then(fileCleanUpRequest.build())
                        .then(analyticsRequest.build())
                        .then(processNextJobRequest.build());

                break;

            // LSP_PRINT: the file is verified but not converted, and it goes to UploadJobWorker
            // after the CancelJobWorker step.
            case "LSP_PRINT":
                q = workManager.beginUniqueWork(
                                uniqueWorkName,
                                ExistingWorkPolicy.REPLACE,
                                fileVerificationRequest.build())
                        .then(cancelJobRequest.build())
                        .then(uploadJobRequest.build())
                        .then(fileCleanUpRequest.build())
                        .then(analyticsRequest.build())
                        .then(processNextJobRequest.build());

                break;

            // LSP_PRINT_RELEASE, the longest chain at twelve steps: quota permission, then a
            // download, then the same verify, convert, cancel, print and clean-up steps as IPP,
            // followed by quota decrement, document accounting and delete-after-print.
            case "LSP_PRINT_RELEASE":

                q = workManager.beginUniqueWork(
                                uniqueWorkName,
                                ExistingWorkPolicy.REPLACE,
                                quotaPermissionRequest.build())
                        .then(downloadJobRequest.build())
                        .then(fileVerificationRequest.build())
                        .then(fileConversionRequest.build())
                        .then(cancelJobRequest.build())
                        .then(ippPrintRequest.build())
                        .then(fileCleanUpRequest.build())
                        .then(decrementQuotaRequest.build())
                        .then(documentAccountingRequest.build())
                        .then(deleteAfterPrintRequest.build())
                        .then(analyticsRequest.build())
                        .then(processNextJobRequest.build());

                break;

            // LSP_QUICK_RELEASE: quota permission and the CancelJobWorker step, then
            // QuickReleaseWorker, with no file steps.
            case "LSP_QUICK_RELEASE":
                q = workManager.beginUniqueWork(
                                uniqueWorkName,
                                ExistingWorkPolicy.REPLACE,
                                quotaPermissionRequest.build())
                        .then(cancelJobRequest.build())
                        .then(quickReleaseRequest.build())
                        .then(analyticsRequest.build())
                        .then(processNextJobRequest.build());

                break;

            // LSP_SERVER_RELEASE: after the server release, JobStatusProgressWorker and
            // delete-after-print run before analytics.
            case "LSP_SERVER_RELEASE":
                q = workManager.beginUniqueWork(
                                uniqueWorkName,
                                ExistingWorkPolicy.REPLACE,
                                quotaPermissionRequest.build())
                        .then(cancelJobRequest.build())
                        .then(serverReleaseRequest.build())
                        .then(jobStatusProgressRequest.build())
                        .then(deleteAfterPrintRequest.build())
                        .then(analyticsRequest.build())
                        .then(processNextJobRequest.build());

                break;
        }

        if (q != null) {

            // The chain is enqueued only if the job is not finished (4000, as set by finishJob)
            // and getWorkManagerState() is empty. Otherwise the built chain is dropped.
            if (job.getStatus() != 4000 &&
                    getWorkManagerState().isEmpty()) {
                q.enqueue();

                // The busy flag is set right after enqueue, so if startJob is called for a second
                // job before processNextJob runs, that job's chain is built and dropped, and the
                // job stays at status 1001 until processNextJob fetches it.
                setWorkManagerState(STATE_BUSY);
            }
        }
    }

    /**
     * Stores a fingerprint of the job's file: the String hashCode of the last-modified Date's
     * toString text with the byte length appended, so for a 2048-byte file the hashed text is that
     * date text followed by "2048". A missing file only logs a warning and leaves the job unsaved,
     * and any exception is logged and swallowed.
     */
    public void updateFileHash(Job job) {
        FileLogger.verbose("JOB_REPO", "");

        try {
            File file = new File(job.getFile());

            if (file.exists()) {
                Date lastModifiedDate = new Date(file.lastModified());
                long bytes = file.length();

                // The empty-string prefix turns the int hash into its decimal text, which may be
                // negative.
                job.setFileHash(
                        "" + (lastModifiedDate.toString() + bytes).hashCode());

                updateJob(job);
            } else {
                FileLogger.warning("JOB_REPO", "file not found");
            }
        } catch (Exception e) {
            FileLogger.warningException("JOB_REPO", "exception: ", e);
        }
    }

    /**
     * This method and the overrides that follow, down to queryJobs, log and pass the call straight
     * to the local source without changing arguments or results.
     */
    @Override
    public LiveData<List<Job>> observeJobs(int status, long limit) {
        FileLogger.verbose("JOB_REPO", "");

        return _localDataSource.observeJobs(status, limit);
    }

    @Override
    public LiveData<List<Job>> getFailedJobs(long count) {
        FileLogger.verbose("JOB_REPO", "");

        return _localDataSource.getFailedJobs(count);
    }

    @Override
    public LiveData<List<Job>> getJobs(long count) {
        FileLogger.verbose("JOB_REPO", "");

        return _localDataSource.getJobs(count);
    }

    @Override
    public void loadJobs(ScanDocumentStore.DocumentListCallback callback) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.loadJobs(callback);
    }

    @Override
    public void deleteJob(String id) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.deleteJob(id);
    }

    @Override
    public void createJobs(ArrayList<Job> documents, ScanDocumentStore.IntCallback callback) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.createJobs(documents, callback);
    }

    @Override
    public void deleteJobsByStatus(int status) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.deleteJobsByStatus(status);
    }

    @Override
    public void deleteJobsForDevice(String id) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.deleteJobsForDevice(id);
    }

    @Override
    public void clearJobs(String sourceId) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.clearJobs(sourceId);
    }

    /**
     * The single save path used by updateFileHash, finishJob, requeueJob and startJob.
     */
    @Override
    public void updateJob(Job job) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.updateJob(job);
    }

    @Override
    public LiveData<List<JobHistory>> getJobHistory() {
        FileLogger.verbose("JOB_REPO", "");

        return _localDataSource.getJobHistory();
    }

    @Override
    public void fetchDocuments(
            int status,
            long limit,
            ScanDocumentStore.DocumentListCallback callback) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.fetchDocuments(status, limit, callback);
    }

    @Override
    public void createJob(Job job, ScanDocumentStore.DocumentCallback callback) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.createJob(job, callback);
    }

    @Override
    public void clearHistory() {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.clearHistory();
    }

    @Override
    public void queryJobs(String jobId, ScanDocumentStore.DocumentListCallback callback) {
        FileLogger.verbose("JOB_REPO", "");

        _localDataSource.queryJobs(jobId, callback);
    }

    /**
     * Success sets status 4000 and error code 7; failure sets status 1002 and error code 0. Both
     * cases clear the message and set progress to -1 before saving, and the failed job is then
     * deleted by id.
     */
    public void finishJob(Job job, boolean success) {
        FileLogger.verbose("JOB_REPO", "");

        if (success) {
            job.setStatus(4000);
            job.setErrorCode(7);
        } else {
            job.setStatus(1002);
            job.setErrorCode(0);
        }

        job.setErrorMessage("");
        job.setProgress(-1);

        updateJob(job);

        // Only a failed job is passed to deleteJob.
        if (!success) {
            _localDataSource.deleteJob(job.getId());
        }
    }

    /**
     * Puts the job back to status 1001, the status processNextJob fetches, clears its error state
     * and stamps the current time as its created date before saving.
     */
    public void requeueJob(Job job) {
        FileLogger.verbose("JOB_REPO", "");

        job.setStatus(1001);
        job.setErrorCode(0);
        job.setErrorMessage("");
        job.setProgress(-1);
        job.setCreatedDate(System.currentTimeMillis());

        updateJob(job);
    }

    /**
     * Clears the busy state first so the enqueueJobWorkers call in the callback is allowed to
     * enqueue, then fetches at most one job with status 1001. If loading fails, nothing happens
     * and the state stays empty, so the next startJob can enqueue.
     */
    public void processNextJob() {
        FileLogger.verbose("JOB_REPO", "");

        setWorkManagerState("");

        fetchDocuments(1001, 1L, new DocumentListCallback() {
            @Override
            public void onDocumentsLoaded(List<Job> results) {
                Job job = results.get(0);

                enqueueJobWorkers(job);
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    /**
     * Saves status 0 first, refreshes the file hash only for LSP_PRINT and IPP jobs, then
     * requeueJob overwrites the status with 1001 and saves again before the chain is built.
     * Example: for an IPP job the job is saved three times (status 0, hash, status 1001) and then
     * enqueued only if no other chain has set the busy state.
     */
    public void startJob(Job job) {
        FileLogger.verbose("JOB_REPO", "");

        job.setStatus(0);

        updateJob(job);

        if (job.getType().equals("LSP_PRINT") ||
                job.getType().equals("IPP")) {
            updateFileHash(job);
        }

        requeueJob(job);

        enqueueJobWorkers(job);
    }

    /**
     * The callback is stored before startJob so it is already in place when
     * notifyQuickReleaseCallback is called.
     */
    public void startQuickRelease(Job job, BooleanCallback callback) {
        quickReleaseCallback = callback;

        startJob(job);
    }

    /**
     * The state lives in the local source, so every holder of that source shares the same busy
     * flag as this repository.
     */
    @Override
    public String getWorkManagerState() {
        return _localDataSource.getWorkManagerState();
    }

    @Override
    public void setWorkManagerState(String state) {
        _localDataSource.setWorkManagerState(state);
    }

    @Override
    public JobNotifier getJobNotifier() {
        return _localDataSource.getJobNotifier();
    }

    /**
     * Passes the result to the callback most recently stored by startQuickRelease.
     */
    public void notifyQuickReleaseCallback(boolean success) {
        quickReleaseCallback.onBooleanResult(success);
    }
}
