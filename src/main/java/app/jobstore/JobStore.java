/*
 * Answers every ScanDocumentStore call with nothing. List reads return a new LiveData that already
 * holds an empty list, callback reads report onLoadFailed at once, and writes return without
 * effect. The singleton and its JobNotifier are the only state kept, and nothing in this class
 * posts to the notifier.
 */
package app.jobstore;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.jobs.model.JobHistory;
import app.jobs.model.JobNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote job store that RepositoryModule hands to JobRepository. Jobs are kept only in the
 * local database, so this store holds nothing: reads are empty and writes do nothing.
 */
public class JobStore implements ScanDocumentStore {

    /**
     * Created on the first getInstance call; nothing here resets it.
     */
    private static JobStore INSTANCE;
    private static boolean enabled = true;

    /**
     * Every caller of getJobNotifier shares this one notifier, because there is only one store.
     */
    private final JobNotifier _jobNotifier = new JobNotifier();

    /**
     * Private, so getInstance is the only way to get a store.
     */
    private JobStore() {
    }

    /**
     * Onboarding and share screens switch the store off while they run.
     */
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * synchronized so that two threads calling at once cannot each create a store; the context
     * argument plays no part in the result.
     */
    public static synchronized JobStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new JobStore();
        }
        return INSTANCE;
    }

    @Override
    public void fetchDocuments(int status, long limit, DocumentListCallback callback) {
        // Fails at once instead of handing back an empty list, so callers take their load-failed
        // path.
        callback.onLoadFailed();
    }

    @Override
    public LiveData<List<Job>> observeJobs(int status, long limit) {
        // A new LiveData on each call, already holding an empty list, so an observer gets one
        // empty update and nothing after it.
        return new MutableLiveData<>(new ArrayList<>());
    }

    @Override
    public LiveData<List<Job>> getFailedJobs(long limit) {
        return new MutableLiveData<>(new ArrayList<>());
    }

    @Override
    public LiveData<List<Job>> getJobs(long limit) {
        return new MutableLiveData<>(new ArrayList<>());
    }

    @Override
    public void createJob(Job job, DocumentCallback callback) {
    }

    @Override
    public void deleteJob(String jobId) {
    }

    @Override
    public void loadJobs(DocumentListCallback callback) {
        callback.onLoadFailed();
    }

    @Override
    public void clearHistory() {
    }

    @Override
    public LiveData<List<JobHistory>> getJobHistory() {
        return new MutableLiveData<>(new ArrayList<>());
    }

    @Override
    public void queryJobs(String jobId, DocumentListCallback callback) {
        callback.onLoadFailed();
    }

    @Override
    public void setWorkManagerState(String state) {
    }

    @Override
    public String getWorkManagerState() {
        // An empty string, never null, since no state is stored.
        return "";
    }

    @Override
    public void deleteJobsForDevice(String id) {
    }

    @Override
    public void clearJobs(String sourceId) {
    }

    @Override
    public void updateJob(Job job) {
    }

    @Override
    public JobNotifier getJobNotifier() {
        return _jobNotifier;
    }

    @Override
    public void deleteJobsByStatus(int status) {
    }

    @Override
    public void createJobs(ArrayList<Job> jobs, IntCallback callback) {
    }
}
