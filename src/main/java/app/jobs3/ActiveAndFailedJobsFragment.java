/*
 * Shows two lists of jobs, active and failed, backed by one activity-scoped view model, and turns
 * view-model events into confirmation and error dialogs. onCreateView hides the failed, empty and
 * history containers, then observeViewModel fetches the shared view model, builds adapters and
 * registers observers on the view lifecycle, and setupLists attaches adapters, layout managers and
 * swipe buttons. Retry and delete can start from a swipe on the failed list or from view-model
 * events. Delete and cancel go through a ButtonDialogFragment whose positive button calls back
 * into the view model, and jobHolder carries a swiped job from the delete button to that dialog.
 */
package app.jobs3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseDialogFragment;
import app.dialog.ButtonDialogFragment;
import app.dialog.ConfirmDialogFragment;
import event.ObservableEvent;
import app.jobs.databinding.JobCurrentFragBinding;
import app.jobs.model.Job;
import app.log.FileLogger;

public class ActiveAndFailedJobsFragment extends Fragment {

    private static final String TAG = "JobCurrentListFragment";

    private JobCurrentFragBinding _fragBinding;
    /**
     * Captured in onAttach and passed to observeEvent by both retry observers.
     */
    FragmentActivity activity;

    private JobsViewModel _viewModel;
    private JobsAdapter _activeJobsAdapter;
    private JobsAdapter _failedJobsAdapter;

    /**
     * Stays null for a multi-selection delete, because the delete-event observer resets it before
     * opening the dialog.
     */
    private Job jobHolder = null; // job picked for deletion by swiping

    /**
     * Number of jobs the confirmation text is built for: 1 for a swipe delete or a cancel,
     * otherwise the failed adapter's selection count.
     */
    private int jobCount;

    private ButtonDialogFragment _deleteConfirmationDialog;
    private ButtonDialogFragment _cancelConfirmationDialog;

    /**
     * The positive button deletes and then resets the selection count to zero, which also fires
     * the toggle event through setSelectedDocumentCount.
     */
    private BaseDialogFragment.ButtonListener _deleteConfirmationListener = new BaseDialogFragment.ButtonListener() {
        @Override
        public void onPositiveClicked() {
            _deleteConfirmationDialog.dismiss();
            // jobHolder is the swiped job, or null when the dialog came from the delete event.
            _viewModel.deleteFailedJobs(jobHolder);
            _failedJobsAdapter.setSelectedDocumentCount(0);
        }

        @Override
        public void onNegativeClicked() {
            _deleteConfirmationDialog.dismiss();
        }
    };

    private BaseDialogFragment.ButtonListener _cancelConfirmationListener = new BaseDialogFragment.ButtonListener() {
        @Override
        public void onPositiveClicked() {
            _cancelConfirmationDialog.dismiss();
            // The adapter stored the job to cancel in onRetry before triggering the cancel event
            // that opened this dialog.
            _viewModel.cancelJob(_activeJobsAdapter.getCancelledJob());
        }

        @Override
        public void onNegativeClicked() {
            _cancelConfirmationDialog.dismiss();
        }
    };

    /**
     * Used by both retry observers when they report a network error; shows a title-and-message
     * dialog through the activity's support fragment manager, and nothing once the fragment has no
     * activity.
     */
    private void showNetworkError() {
        FileLogger.logUnfiltered(TAG, "");
        FragmentActivity fa = getActivity();
        AppCompatActivity appCompatActivity = (AppCompatActivity) fa;
        if (fa != null) {
            FragmentManager fm = appCompatActivity.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(StringIds.network_error));
            bundle.putString("MESSAGE", getString(StringIds.network_error_msg));
            ConfirmDialogFragment modal = ConfirmDialogFragment.newInstance2(bundle);
            modal.show(fm, "network_error_dialog");
        }
    }

    /**
     * Scoped to the activity, so fragments of the same activity that request JobsViewModel this
     * way receive one shared instance.
     */
    public static JobsViewModel obtainViewModel(FragmentActivity activity) {
        FileLogger.logUnfiltered(TAG, "");
        JobsViewModelFactory factory = JobsViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(JobsViewModel.class);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createAdapters() {
        // Both lists start empty; the filter string decides which status range each adapter styles
        // in onBindViewHolder.
        _activeJobsAdapter = new JobsAdapter(new ArrayList<JobHistoryItem>(0), _viewModel, "active");
        _failedJobsAdapter = new JobsAdapter(new ArrayList<JobHistoryItem>(0), _viewModel, "failed");
    }

    private void setupLists() {
        FileLogger.verbose(TAG, "active jobs setup list adapter");
        _fragBinding.activeList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        _fragBinding.activeList.setAdapter(_activeJobsAdapter);

        FileLogger.verbose(TAG, "failed jobs setup list adapter");
        _fragBinding.failedList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        _fragBinding.failedList.setAdapter(_failedJobsAdapter);

        // swipe function, retry and delete
        new SwipeButtonCallback(getContext(), _fragBinding.failedList) {
            @Override
            public void instantiateButtons(List<SwipeButtonCallback.SwipeButton> buffer) {
                // Retry passes the swiped position to the view model, and the swipe-retry observer
                // below maps that Integer back to a job through the same adapter. Delete stores
                // the job and asks for a single-job confirmation.
                buffer.add(new SwipeButtonCallback.SwipeButton(
                        ActiveAndFailedJobsFragment.this.getContext(),
                        ActiveAndFailedJobsFragment.this.getResources().getString(StringIds.document_list_retry),
                        0,
                        ActiveAndFailedJobsFragment.this.getResources().getColor(ColorIds.button_green),
                        new SwipeButtonCallback.SwipeButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                _viewModel.triggerSwipeRetry(pos);
                            }
                        }
                ));

                buffer.add(new SwipeButtonCallback.SwipeButton(
                        ActiveAndFailedJobsFragment.this.getContext(),
                        ActiveAndFailedJobsFragment.this.getResources().getString(StringIds.document_list_delete),
                        0,
                        ActiveAndFailedJobsFragment.this.getResources().getColor(ColorIds.button_red),
                        new SwipeButtonCallback.SwipeButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // The Job itself is stored, not the position, so the dialog
                                // deletes this job even if the list is refreshed while it is open.
                                jobHolder = _failedJobsAdapter.getJobAt(pos).getJob();
                                showConfirmationDialog(true, false);
                            }
                        }
                ));
            }
        };
    }

    private void observeViewModel(){

        // The view model must exist before createAdapters, because each adapter keeps a reference
        // to it.
        _viewModel = obtainViewModel(getActivity());

        createAdapters();

        // All observers below use the view lifecycle, so they stop when the view is destroyed.
        _viewModel.getJobs().observe(getViewLifecycleOwner(), new Observer<List<Job>>() {
            @Override
            public void onChanged(List<Job> jobs) {
                FileLogger.logUnfiltered(TAG, jobs == null?"active jobs = null":"active jobs size = " + jobs.size());
                // Active jobs are submitted with isFailed false, so the adapter reverses them and
                // shows the last one first with a progress bar.
                _activeJobsAdapter.submitJobs(jobs, false);
                // Each list reports its own emptiness and then asks the view model to refresh the
                // combined empty state.
                _viewModel.updateJobListEmpty(jobs);
                _viewModel.refreshEmptyState();
            }
        });

        _viewModel.getFailedJobs().observe(getViewLifecycleOwner(), new Observer<List<Job>>() {
            @Override
            public void onChanged(List<Job> jobs) {
                FileLogger.logUnfiltered(TAG, jobs == null?"failed jobs = null":"failed jobs size = " + jobs.size());
                _failedJobsAdapter.submitJobs(jobs, true);
                _viewModel.updateFailedListEmpty(jobs);
                _viewModel.refreshEmptyState();
            }
        });

        _viewModel.getToggleJobEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                _viewModel.updateCheckedEmpty();
            }
        });

        _viewModel.getDeleteJobsEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                jobHolder = null;
                // A bulk delete: jobHolder is cleared, and the count comes from the failed
                // adapter's current selection.
                showConfirmationDialog(false, false);
            }
        });

        // observeEvent takes the activity as well as the lifecycle owner and delivers either
        // onEvent or onNetworkError.
        _viewModel.getRetryJobEvent().observeEvent(getViewLifecycleOwner(), activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                // Passes null rather than a job, unlike the swipe path below; the selection count
                // is reset afterwards.
                _viewModel.retryFailedJobs(null);
                _failedJobsAdapter.setSelectedDocumentCount(0);
            }

            @Override
            public void onNetworkError(Void aVoid) {
                showNetworkError();
            }
        });

        _viewModel.getSwipeRetryJobEvent().observeEvent(getViewLifecycleOwner(), activity, new ObservableEvent.EventObserver<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                // The Integer is a position in the failed adapter, as sent by the swipe retry
                // button.
                _viewModel.retryFailedJobs(_failedJobsAdapter.getJobAt(integer).getJob());
            }

            @Override
            public void onNetworkError(Integer integer) {
                showNetworkError();
            }
        });

        _viewModel.getCancelJobEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // A cancel always concerns one active job, so both flags are true and the count is
                // 1.
                showConfirmationDialog(true, true);
            }
        });

        _fragBinding.setViewModel(_viewModel);
    }

    /**
     * Shows confirmation dialog box for delete and cancel options
     *
     * @param isSingleJob Set to true when there is only one job being deleted
     * @param isCancelJob Set to true when job being interacted is an active job
     */
    private void showConfirmationDialog(boolean isSingleJob, boolean isCancelJob) {
        FragmentActivity fa = getActivity();
        if (fa != null) {
            // For example, three checked failed jobs give jobCount 3, which selects the plural
            // form and is also filled into the title text.
            jobCount = isSingleJob ? 1 : _failedJobsAdapter.getSelectedDocumentCount();

            String msg = getResources().getQuantityString(JobsStrings.delete_confirmation_job_title, jobCount, jobCount);

            FragmentManager fm = fa.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", msg);
            bundle.putInt("PARAM_DIALOG_POS_BTN", StringIds.document_list_delete);
            bundle.putInt("PARAM_DIALOG_NEG_BTN", StringIds.dialog_btn_cancel);

            if(isCancelJob){
                bundle.putString("MESSAGE", getString(StringIds.dialog_cancel_confirmation_job_msg));
                _cancelConfirmationDialog = ButtonDialogFragment.newInstance(bundle);
                _cancelConfirmationDialog.show(fm, msg);
                // The dialog is kept in a field because the shared listener dismisses it through
                // that field.
                _cancelConfirmationDialog.setButtonListener(_cancelConfirmationListener);
            } else {
                bundle.putString("MESSAGE", getResources().getQuantityString(JobsStrings.delete_confirmation_job_msg, jobCount, jobCount));
                _deleteConfirmationDialog = ButtonDialogFragment.newInstance(bundle);
                _deleteConfirmationDialog.show(fm, msg);
                _deleteConfirmationDialog.setButtonListener(_deleteConfirmationListener);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.logUnfiltered(TAG, "");
        _fragBinding = JobCurrentFragBinding.inflate(inflater, container, false);
        _fragBinding.failedContainer.setVisibility(View.GONE);
        _fragBinding.emptyContainer.setVisibility(View.GONE);
        _fragBinding.historyContainer.setVisibility(View.GONE);
        // observeViewModel already creates adapters, and createAdapters runs again here, so
        // setupLists attaches the second pair; the observers read the adapter fields only when
        // they fire and so reach that attached pair.
        observeViewModel();
        createAdapters();
        setupLists();
        return _fragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
