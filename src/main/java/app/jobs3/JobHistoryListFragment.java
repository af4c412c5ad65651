/*
 * Shows completed job history from the shared JobsViewModel in one list, switching between the
 * list and an empty placeholder. onCreateView binds the view model and registers two observers,
 * while the adapter is created later in onActivityCreated; the observers read the adapter field
 * only when they fire. Each summary update clears the adapter, rebuilds one item per non-null
 * entry with a message chosen by state, and refreshes the placeholder. A clear-history event
 * clears both the view model's history and the adapter.
 */
package app.jobs3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.jobs.databinding.JobHistoryListFragBinding;
import app.jobs.model.JobHistory;
import app.log.FileLogger;

public class JobHistoryListFragment extends Fragment {

    private static final String TAG = "JobHistoryListFragment";

    private JobsViewModel _viewModel;
    private JobHistoryListFragBinding _fragBinding;
    private JobHistoryAdapter _adapter;

    /**
     * Activity-scoped, so it returns the same JobsViewModel instance that the active and failed
     * jobs fragment obtains in the same activity.
     */
    public static JobsViewModel obtainViewModel(FragmentActivity activity) {
        FileLogger.logUnfiltered(TAG, "");
        JobsViewModelFactory factory = JobsViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(JobsViewModel.class);
    }

    private void setupList() {
        FileLogger.verbose(TAG, "completed jobs setup list adapter");
        _fragBinding.jobHistoryList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        _adapter = new JobHistoryAdapter();
        _fragBinding.jobHistoryList.setAdapter(_adapter);
    }

    /**
     * Reads the adapter's count, so it must run after the adapter has been filled or cleared.
     */
    public void updateEmptyState() {
        if(_adapter.getItemCount()>0) {
            _fragBinding.emptyContainer.setVisibility(View.GONE);
            _fragBinding.jobHistoryContainer.setVisibility(View.VISIBLE);
        } else {
            _fragBinding.emptyContainer.setVisibility(View.VISIBLE);
            _fragBinding.jobHistoryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter exists only from here on.
        setupList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        _fragBinding = JobHistoryListFragBinding.inflate(inflater, container, false);
        _viewModel = obtainViewModel(getActivity());
        _fragBinding.setViewModel(_viewModel);

        _viewModel.getClearHistoryEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                FileLogger.logUnfiltered(TAG, "getClearHistoryEvent");
                _viewModel.clearHistory();
                _adapter.clearItems();
            }
        });

        _viewModel.getJobSummaries().observe(getViewLifecycleOwner(), new Observer<List<JobHistory>>() {
            @Override
            public void onChanged(List<JobHistory> jobSummary) {
                // Clearing first makes each update replace the list instead of appending to it.
                _adapter.clearItems();
                if(jobSummary == null || jobSummary.isEmpty()) {
                    updateEmptyState();
                } else {
                    for (JobHistory job : jobSummary) {
                        // Null entries are skipped. The empty state is refreshed again after the
                        // loop.
                        if(job != null) {
                            JobHistoryItem item = new JobHistoryItem();
                            item.setJobName(job.getJobName());
                            item.setDestinationName(job.getDestinationName());
                            item.setCompletedDate(job.formatTransDate());

                            // State 5 uses the fixed cancelled text, state 0 asks the view model
                            // for an error message from type and error code, and any other state
                            // shows the job's status string.
                            if (job.getState() == 5)
                                item.setMessage(getString(StringIds.cancelled_jobs));
                            else if (job.getState() == 0)
                                item.setMessage(_viewModel.getErrorMessage(job.getType(), job.getErrorCode()));
                            else
                                item.setMessage(job.getStatus());

                            item.setState(job.getState());
                            _adapter.addItem(item);
                            // Refreshing per item makes the list visible as soon as its first item
                            // is added.
                            updateEmptyState();
                        }
                    }
                    // If every entry was null, the adapter is still empty here and the placeholder
                    // is shown.
                    updateEmptyState();
                }
            }
        });

        return _fragBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
