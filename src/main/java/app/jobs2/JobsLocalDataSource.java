/*
 * Local job store that runs every JobDao and JobHistoryDao call on the disk I/O executor. For
 * loadJobs, createJobs, createJob and queryJobs, it posts the outcome back to the main thread.
 * Methods returning LiveData hand the DAO's observable straight through without touching an
 * executor. A single instance is shared process-wide, and it also keeps the last work-manager
 * state string and a lazily created JobNotifier. Updates that bring a job's status to 2000 or
 * above also record a JobHistory row, which getJobHistory then exposes newest first.
 */
package app.jobs2;

import androidx.lifecycle.LiveData;

import executors.AppExecutors;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.jobs.model.JobHistory;
import app.jobs.model.JobNotifier;

import java.util.ArrayList;
import java.util.List;

public class JobsLocalDataSource implements ScanDocumentStore {
    private static final String TAG = "JobsLocalDataSource";

    /**
     * Set once by getInstance; later calls return this instance and ignore their arguments.
     */
    private static JobsLocalDataSource INSTANCE;

    private final JobHistoryDao _jobsHistoryDao;

    /**
     * Left package-visible, like _appExecutors, so UpdateJobTask can insert jobs and post its
     * callback through them.
     */
    final JobDao _jobsDao;

    final AppExecutors _appExecutors;

    private String _workManagerState;

    /**
     * Created on the first getJobNotifier call and reused afterwards.
     */
    private JobNotifier _jobNotificationLiveData;

    private JobsLocalDataSource(AppExecutors appExecutors,
                                JobDao jobsDao,
                                JobHistoryDao jobsHistoryDao) {
        _appExecutors = appExecutors;
        _jobsDao = jobsDao;
        _jobsHistoryDao = jobsHistoryDao;
        // This field starts non-null, so getWorkManagerState has a value before
        // setWorkManagerState is ever called.
        _workManagerState = "";
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static JobsLocalDataSource getInstance(AppExecutors appExecutors,
                                                  JobDao jobsDao,
                                                  JobHistoryDao jobsHistoryDao) {
        if (INSTANCE == null) {
            synchronized (JobsLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new JobsLocalDataSource(appExecutors, jobsDao, jobsHistoryDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void loadJobs(final DocumentListCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final List<Job> result = _jobsDao.getAllJobs();
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result is reported as onLoadFailed rather than as an empty
                        // list; both callbacks run on the main thread.
                        if (result.isEmpty()) {
                            callback.onLoadFailed();
                        } else {
                            callback.onDocumentsLoaded(result);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void deleteJob(final String jobId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The job id is passed to deleteJob on the disk thread. Nothing is reported
                // back.
                _jobsDao.deleteJob(jobId);
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void createJobs(final ArrayList<Job> jobs,
                               final IntCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The count is the size of the id list that insertJobs returns, posted to the main
                // thread through onIntResult.
                final int result = _jobsDao.insertJobs(jobs).size();
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onIntResult(result);
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void deleteJobsByStatus(final int status) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Deletions by status, destination or source report nothing back to the caller.
                _jobsDao.deleteJobsByStatus(status);
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void deleteJobsForDevice(final String id) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                _jobsDao.deleteJobsForDestination(id);
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void clearJobs(final String sourceId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                _jobsDao.deleteJobsBySourceId(sourceId);
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void updateJob(final Job job) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                _jobsDao.updateJob(job);
                // Runs after the update in the same disk task and builds the history row from the
                // same job object; jobs with status below 2000 get no history row.
                if (job.getStatus() >= 2000) {
                    _jobsHistoryDao.insertHistory(new JobHistory(job));
                }
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void fetchDocuments(final int status,
                               final long limit,
                               final DocumentListCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Unlike loadJobs, this invokes the callback on the diskIO thread rather than
                // posting it to mainThread.
                final List<Job> jobs = _jobsDao.getJobsByStatus(status, limit);
                // Same empty-list rule as loadJobs: no jobs means onLoadFailed.
                if (jobs.isEmpty()) {
                    callback.onLoadFailed();
                } else {
                    callback.onDocumentsLoaded(jobs);
                }
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void createJob(final Job job,
                             final DocumentCallback callback) {
        // UpdateJobTask stamps the creation time, inserts the job and then posts the callback to
        // the main thread.
        Runnable runnable = new UpdateJobTask(this, job, callback);
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public JobNotifier getJobNotifier() {
        if (_jobNotificationLiveData == null) {
            _jobNotificationLiveData = new JobNotifier();
        }
        return _jobNotificationLiveData;
    }

    @Override
    public void clearHistory() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Clears every history row; observers of getJobHistory are refreshed because that
                // LiveData watches the same table.
                _jobsHistoryDao.deleteHistory();
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void queryJobs(final String jobId,
                               final DocumentListCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final Job entity = _jobsDao.getJobById(jobId);
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Whatever getJobById returned is wrapped in a one-element list; this path
                        // always calls onDocumentsLoaded and never onLoadFailed.
                        List<Job> jobs = new ArrayList<>();
                        jobs.add(entity);
                        callback.onDocumentsLoaded(jobs);
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(runnable);
    }

    @Override
    public LiveData<List<Job>> observeJobs(int status, long limit) {
        // These LiveData getters just return the DAO's observables; no executor is used here.
        return _jobsDao.observeJobsByStatus(status, limit);
    }

    @Override
    public LiveData<List<Job>> getFailedJobs(long limit) {
        return _jobsDao.observeRecentJobs(limit);
    }

    @Override
    public LiveData<List<Job>> getJobs(long limit) {
        return _jobsDao.observeAllJobs(limit);
    }

    @Override
    public String getWorkManagerState() {
        // getWorkManagerState and setWorkManagerState share one field, so this returns the last
        // state set.
        return _workManagerState;
    }

    @Override
    public void setWorkManagerState(String state) {
        _workManagerState = state;
    }

    @Override
    public LiveData<List<JobHistory>> getJobHistory() {
        return _jobsHistoryDao.observeHistory();
    }
}
