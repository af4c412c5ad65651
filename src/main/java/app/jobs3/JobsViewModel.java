/*
 * Holds the state for the job screens: three repository LiveData lists (recent jobs, failed jobs,
 * history), observable flags for the empty and selection views, and events that pass button and
 * swipe actions on to observers. refresh() must run before the getters are used, because
 * loadJobLists() is what assigns the LiveData fields. Checked jobs are kept in checkedJobs, and
 * retryFailedJobs and deleteFailedJobs act either on them or on a single tapped job through
 * JobRepository. Callers set the empty flags through updateFailedListEmpty and updateJobListEmpty,
 * and refreshEmptyState() combines them.
 */
package app.jobs3;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import event.ObservableEvent;
import event.SingleLiveEvent;
import app.jobs.JobRepository;
import app.jobs.model.Job;
import app.jobs.model.JobHistory;
import app.log.FileLogger;

/**
 * ViewModel for the jobs/job history fragment.
 */
public class JobsViewModel extends AndroidViewModel {
	private static final String TAG = "JobsViewModel";
	/**
	 * Cap passed to the repository for the active and the failed job queries; history is fetched
	 * without it.
	 */
	private static final int LIMIT = 100;
	/**
	 * failedState is derived only in refreshEmptyState(), from historyEmpty and activeEmpty.
	 */
	public final ObservableBoolean failedState = new ObservableBoolean(true);
	public final ObservableBoolean historyEmpty = new ObservableBoolean(true);
	public final ObservableBoolean activeEmpty = new ObservableBoolean(true);
	public final ObservableBoolean statusTextVisibility = new ObservableBoolean(false);
	public ObservableField<String> statusText = new ObservableField<>();
	public LiveData<List<Job>> failedJobs;
	public LiveData<List<JobHistory>> jobSummaries;
	public LiveData<List<Job>> jobs;
	private Application application;
	/**
	 * Selection for bulk actions; refresh() and retryFailedJobs clear it, a tapped-job delete
	 * clears it, and a bulk delete removes only the jobs it finished.
	 */
	private List<Job> checkedJobs = new ArrayList<>();
	private final JobRepository _jobsRepository;
	private final SingleLiveEvent<Void> _runClearHistoryEvent = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> _onToggleJob = new SingleLiveEvent();
	private final SingleLiveEvent<Void> _deleteJobs = new SingleLiveEvent();
	private final ObservableEvent<Void> retryJobEvent = new ObservableEvent<>();
	private final ObservableEvent<Integer> swipeRetryJobEvent = new ObservableEvent<>();
	private final SingleLiveEvent<Void> _cancelJobEvent = new SingleLiveEvent<>();

	public JobsViewModel(@NonNull Application application, JobRepository _jobsRepository) {
		super(application);
		this.application = application;
		this._jobsRepository = _jobsRepository;
	}

	private void loadJobLists() {
		FileLogger.logUnfiltered(TAG, "");
		// Each call replaces the LiveData objects, so observers on the old ones see nothing new
		// after refresh().
		jobs = _jobsRepository.getJobs(LIMIT);
		failedJobs = _jobsRepository.getFailedJobs(LIMIT);
		jobSummaries = _jobsRepository.getJobHistory();
	}

	/**
	 * Maps a job's mode and error code to a message, and a mode that matches no case returns the
	 * empty string. Only LSP_PRINT_RELEASE looks at errCode: code 3 yields quota_reached_total,
	 * while code 4 falls through to document_print_release_error.
	 */
	public String getErrorMessage(String mode, int errCode) {
		String errorMessage = "";
		switch (mode) {
			case "IPP":
				errorMessage = getApplication().getString(StringIds.document_direct_print_error);
				break;
			case "LSP_PRINT":
				errorMessage = getApplication().getString(StringIds.document_submit_error);
				break;
			case "LSP_PRINT_RELEASE":
				if ((errCode == 8) || (errCode == 5)) {
					errorMessage = getApplication().getString(StringIds.quota_reached_color);
				} else if (errCode == 3) {
					errorMessage = getApplication().getString(StringIds.quota_reached_total);
				} else if (errCode == 9) {
					errorMessage = getApplication().getString(StringIds.quota_no_group);
				} else {
					errorMessage = getApplication().getString(StringIds.document_print_release_error);
				}
				break;
			case "LSP_SERVER_RELEASE":
			case "LSP_QUICK_RELEASE":
				errorMessage = getApplication().getString(StringIds.document_print_release_error);
				break;
		}

		return errorMessage;
	}

	public LiveData<List<Job>> getFailedJobs() {
		FileLogger.verbose(TAG, "");
		return failedJobs;
	}

	public LiveData<List<JobHistory>> getJobSummaries() {
		FileLogger.verbose(TAG, "");
		return jobSummaries;
	}

	public void retryFailedJobs(Job onTapJob) {
		FileLogger.logUnfiltered(TAG, "Restarting selected failed jobs.");
		// Snapshot of the failed list, used so that checked jobs no longer in it are skipped.
		final List<Job> jobs = failedJobs.getValue();
		if (failedJobs.getValue() != null) {
			// A null onTapJob means a bulk retry of the checked jobs; otherwise only the tapped
			// job is requeued and removed from the in-memory list at once.
			if (onTapJob == null) {
				for (Job checkedJob : checkedJobs) {
					if (jobs.contains(checkedJob)) {
						_jobsRepository.requeueJob(checkedJob);
					}
				}
				checkedJobs.clear();
			} else {
				_jobsRepository.requeueJob(onTapJob);
				failedJobs.getValue().remove(onTapJob);
				checkedJobs.clear();
			}
			// Called once after all requeues rather than once per job.
			_jobsRepository.processNextJob();
		}
	}

	/**
	 * ArrayList keeps duplicates, so checking a job twice needs two unchecks. statusTextVisibility is not
	 * updated here.
	 */
	public void onJobChecked(Job job, boolean checked) {
		FileLogger.verbose(TAG, "");
		if (checked) {
			checkedJobs.add(job);
		} else {
			checkedJobs.remove(job);
		}
	}

	void showSelectedCount(int count) {
		FileLogger.verbose(TAG, "");
		Application app = getApplication();
		String selectionText = String.format(app.getString(StringIds.document_list_selected), count);
		this.statusText.set(selectionText);
	}

	public void updateFailedListEmpty(List<Job> jobs) {
		FileLogger.verbose(TAG, String.valueOf(jobs == null || jobs.isEmpty()));
		historyEmpty.set(jobs == null || jobs.isEmpty());
	}

	public void updateJobListEmpty(List<Job> jobs) {
		FileLogger.verbose(TAG, String.valueOf(jobs == null || jobs.isEmpty()));
		activeEmpty.set(jobs == null || jobs.isEmpty());
	}

	public void refresh() {
		FileLogger.logUnfiltered(TAG, "");
		// Clearing first and then calling updateCheckedEmpty() hides the status text before the
		// new lists load.
		checkedJobs.clear();
		updateCheckedEmpty();
		loadJobLists();
	}

	public void clearHistory() {
		FileLogger.logUnfiltered(TAG, "");
		_jobsRepository.clearHistory();
		// Reassigns jobSummaries, so history observers must attach to the new LiveData.
		jobSummaries = _jobsRepository.getJobHistory();
	}

	public void deleteFailedJobs(Job onTapJob) {
		FileLogger.logUnfiltered(TAG, "Deleting selected failed jobs.");
		if (failedJobs.getValue() != null) {
			if (onTapJob == null) {
				// The explicit iterator lets matching jobs be removed from the live list during
				// the walk without a ConcurrentModificationException.
				for (Iterator<Job> iterator = failedJobs.getValue().iterator(); iterator.hasNext(); ) {
					final Job job = iterator.next();
					if (checkedJobs.contains(job)) {
						checkedJobs.remove(job);
						// cancelJob() makes the same call with true.
						_jobsRepository.finishJob(job, false);
						iterator.remove();
					}
				}
			} else {
				_jobsRepository.finishJob(onTapJob, false);
				failedJobs.getValue().remove(onTapJob);
				checkedJobs.clear();
			}

			// History is refetched after finishing; the whole block is skipped while the failed
			// list has no value.
			jobSummaries = _jobsRepository.getJobHistory();
		}
	}

	public LiveData<List<Job>> getJobs() {
		FileLogger.verbose(TAG, "");
		return jobs;
	}

	public SingleLiveEvent<Void> getDeleteJobsEvent() {
		return _deleteJobs;
	}

	public ObservableEvent<Void> getRetryJobEvent() {
		return retryJobEvent;
	}


	public ObservableEvent<Integer> getSwipeRetryJobEvent() {
		return swipeRetryJobEvent;
	}

	public SingleLiveEvent<Void> getToggleJobEvent() {
		return _onToggleJob;
	}

	/**
	 * The button handlers only fire events; the observing code carries out the delete or the
	 * retry.
	 */
	public void onSecondaryButtonClick() {
		_deleteJobs.call();
	}

	public void onPrimaryButtonClick() {
		retryJobEvent.call();
	}

	public void triggerSwipeRetry(int position) {
		swipeRetryJobEvent.post(position);
	}

	public void onRefreshClick() {
		_runClearHistoryEvent.call();
	}

	public void updateCheckedEmpty() {
		// Shows the selection status text whenever at least one job is checked.
		statusTextVisibility.set(!(checkedJobs == null || checkedJobs.isEmpty()));
	}

	public void refreshEmptyState() {
		// False only when both the failed and the job lists are empty.
		failedState.set(!(historyEmpty.get() && activeEmpty.get()));
	}

	public void triggerToggleJob() {
		_onToggleJob.call();
	}

	/**
	 * Finishes the job with flag true, where deleteFailedJobs passes false.
	 */
	void cancelJob(Job job) {
		_jobsRepository.finishJob(job, true);
	}

	public SingleLiveEvent<Void> getCancelJobEvent() {
		return _cancelJobEvent;
	}

	SingleLiveEvent<Void> getClearHistoryEvent() {
		return _runClearHistoryEvent;
	}

}
