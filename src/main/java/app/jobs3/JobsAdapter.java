/*
 * One adapter class serves both the active and the failed job list, and a filter string fixed at
 * construction picks which status range gets styled. submitJobs turns Job lists into
 * JobHistoryItems and replaces the contents, reversing active jobs so the last one submitted
 * appears first with a progress bar. For failed jobs, clicks run a selection cycle that keeps a
 * selected count, updates item states and notifies the view model. Clicks on active rows store a
 * job to cancel and trigger the cancel event; the fragment reads back both the count and the
 * stored job for its dialogs.
 */
package app.jobs3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.jobs.databinding.JobItemBinding;
import app.jobs.model.Job;
import app.log.FileLogger;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.JobViewHolder> {

    private static final String TAG = "JobsAdapter";

    private final JobsViewModel _viewModel;
    private ArrayList<JobHistoryItem> _jobs;
    /**
     * Either "active" or "failed" as passed by the fragment; any other value leaves rows unstyled
     * in onBindViewHolder.
     */
    private String _jobStatusFilter;
    private Job _cancelledJob = null;
    private int _selectedDocumentCount = 0;
    /**
     * Size of the last submitted list; position _jobsSize - 1 marks the top active job, which is
     * shown first and is never stored for cancellation.
     */
    private int _jobsSize = 0;

    JobsAdapter(ArrayList<JobHistoryItem> jobs, JobsViewModel viewModel,
                String jobStatusFilter) {
        _viewModel = viewModel;
        _jobStatusFilter = jobStatusFilter;
        _jobs = jobs;
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FileLogger.verbose(TAG, "");
        JobItemBinding binding =
                JobItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // These icons are hidden once, when the holder is created, and not again on each bind.
        binding.statusIcon.setVisibility(View.GONE);
        binding.warningIcon.setVisibility(View.GONE);
        binding.arrowIcon.setVisibility(View.GONE);
        binding.checkIcon.setVisibility(View.GONE);
        return new JobViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(JobViewHolder holder, int position) {
        FileLogger.verbose(TAG, "");
        JobHistoryItem item = _jobs.get(position);
        holder.binding.setListener(_jobsUserActionsListener);
        holder.binding.setItem(item);
        // Every item must carry a Job, since its status is read without a null check.
        int status = item.getJob().getStatus();

        // status codes below 2000 are active jobs, 2000 to 2999 failed jobs
        switch (_jobStatusFilter) {
            case "active":
                FileLogger.verbose(TAG, "active jobs on adapter");
                if(status < 2000) {
                    FileLogger.verbose(TAG, "active jobs filtered");
                    holder.binding.titleText.setVisibility(View.GONE);
                    holder.binding.progressBar.setVisibility(View.GONE);
                    // Display position 0 holds the last submitted active job, which shows an
                    // indeterminate progress bar in place of the size text and row.
                    if(position == 0){
                        holder.binding.sizeText.setVisibility(View.GONE);
                        holder.binding.progressBar.setVisibility(View.VISIBLE);
                        holder.binding.rowLayout.setVisibility(View.GONE);
                        holder.binding.progressBar.setIndeterminate(true);
                    } else {
                        holder.binding.sizeText.setVisibility(View.VISIBLE);
                        holder.binding.rowLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "failed":
                FileLogger.verbose(TAG, "failed jobs on adapter");
                if(status >= 2000 && status < 3000) {
                    FileLogger.verbose(TAG, "failed jobs filtered");
                    holder.binding.progressBar.setVisibility(View.GONE);
                    holder.binding.titleText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return _jobs != null? _jobs.size() : 0;
    }

    public class JobViewHolder extends RecyclerView.ViewHolder {

        public JobItemBinding binding;

        public JobViewHolder(JobItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void submitJobs(List<Job> jobs, boolean isFailed) {
        // jobs must not be null, because its size is read before the loop.
        _jobsSize = jobs.size();
        FileLogger.verbose(TAG, "jobs size = " + _jobsSize);
        List<JobHistoryItem> items = new ArrayList<>();
        int position = 0;
        for (Job job : jobs) {
            JobHistoryItem item = new JobHistoryItem();
            item.setPosition(position);
            item.setJob(job);
            if(isFailed){
                item.setState(0);
                item.setMessage(_viewModel.getErrorMessage(job.getType(), job.getErrorCode()));
                items.add(item);
            } else {
                item.setState(1);
                if(position != (_jobsSize - 1)) // exclude top active job
                    item.setMessage(_viewModel.getApplication().getString(StringIds.pending_job));
                // Inserting at 0 reverses the order: for A, B, C (positions 0 to 2) the list
                // becomes C, B, A, and only C, at position 2, gets no pending message.
                items.add(0, item);
            }
            position++;
        }
        replaceJobs(items);
    }

    private JobActionListener _jobsUserActionsListener = new JobActionListener() {
        @Override
        public void onDelete(JobHistoryItem clickedNote) {
            int status = clickedNote.getJob().getStatus();
            if(status < 2000){
                FileLogger.logUnfiltered(TAG, "active job clicked");
                return;

            } else if(status >= 2000 && status < 3000) {
                FileLogger.logUnfiltered(TAG, "failed job clicked ");
                int state = clickedNote.getState();
                // The first click on an unselected row (state 0) marks every row 4 and the clicked
                // row 3; clicking a 4 selects it as 3, and clicking a 3 deselects it. Example:
                // select two rows, count 2; deselect one, count 1 and it returns to 4; deselect
                // the last, count 0 and every row returns to 0.
                switch(state){
                    case 3:
                        deselectJob(clickedNote);
                        break;
                    case 4:
                        _viewModel.onJobChecked(clickedNote.getJob(), true);
                        _selectedDocumentCount++;
                        clickedNote.setState(3);
                        break;
                    default:
                        _viewModel.onJobChecked(clickedNote.getJob(), true);
                        _selectedDocumentCount++;
                        markAllSelected();
                        clickedNote.setState(3);
                        break;
                }

                // getPosition is the submitted index, which equals the display index here because
                // failed rows keep their input order.
                notifyItemChanged(clickedNote.getPosition());
                updateSelectionUi();
            }
        }

        @Override
        public void onRetry(JobHistoryItem clickedNote) {
            FileLogger.logUnfiltered(TAG, "onJobCancelled clicked");
            if(clickedNote.getPosition() != (_jobsSize - 1)){
                // Stored before triggering, because the confirmation dialog's positive button
                // reads it through getCancelledJob.
                _cancelledJob = clickedNote.getJob();
                _viewModel.getCancelJobEvent().trigger();
            }
        }
    };

    public void deselectJob(JobHistoryItem item) {
        _viewModel.onJobChecked(item.getJob(), false);
        // The count drops before the test, so deselecting the only selected row resets every row's
        // state to 0.
        if(--_selectedDocumentCount > 0)
            item.setState(4);
        else
            clearSelectionStates();
    }

    public void clearSelectionStates(){
        FileLogger.verbose(TAG, "");
        for(JobHistoryItem jobHistoryItem: _jobs)
            jobHistoryItem.setState(0);
        notifyDataSetChanged();
    }

    public void markAllSelected(){
        FileLogger.verbose(TAG, "");
        for(JobHistoryItem jobHistoryItem: _jobs)
            jobHistoryItem.setState(4);
        notifyDataSetChanged();
    }

    public void replaceJobs(List<JobHistoryItem> jobs) {
        // The old size is read before clearing; removal of the old range and insertion of the new
        // one are reported, then a full refresh.
        int size = _jobs.size();
        _jobs.clear();
        notifyItemRangeRemoved(0, size);
        _jobs.addAll(jobs);
        notifyItemRangeInserted(0, jobs.size());
        notifyDataSetChanged();
    }

    public void setSelectedDocumentCount(int selectionCount) {
        _selectedDocumentCount = selectionCount;
        // Also fires the toggle event, so the view model hears of every reset the fragment makes.
        _viewModel.triggerToggleJob();
    }

    public void updateSelectionUi() {
        _viewModel.triggerToggleJob();
        // The count is sent to the view model only while it is positive; at zero only the toggle
        // event fires.
        if(_selectedDocumentCount>0)
            _viewModel.showSelectedCount(_selectedDocumentCount);
    }

    public int getSelectedDocumentCount() {
        return _selectedDocumentCount;
    }

    public JobHistoryItem getJobAt(int pos) {
        return _jobs.get(pos);
    }

    public Job getCancelledJob(){
        return _cancelledJob;
    }
}
