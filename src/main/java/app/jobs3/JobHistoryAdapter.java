/*
 * Shows history entries in a RecyclerView using the job item layout; addItem fills it one item at
 * a time and clearItems empties it. Binding sets the item on the layout, hides the progress bar
 * and switches between the size and title text according to the item's state.
 */
package app.jobs3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.jobs.databinding.JobItemBinding;
import app.log.FileLogger;

public class JobHistoryAdapter extends RecyclerView.Adapter<JobHistoryAdapter.HistoryViewHolder> {

    private static final String TAG = "JobHistoryAdapter";
    private ArrayList<JobHistoryItem> _jobsHistory;

    public JobHistoryAdapter() {
        FileLogger.logUnfiltered(TAG, "");
        _jobsHistory = new ArrayList<>();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FileLogger.verbose(TAG, "");
        JobItemBinding binding =
                JobItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        FileLogger.verbose(TAG, "");
        JobHistoryItem item = _jobsHistory.get(position);
        holder.binding.setItem(item);

        holder.binding.progressBar.setVisibility(View.GONE);

        // State 2 shows the title instead of the size, and states 0 and 5 show the size; any other
        // state leaves both views as the recycled holder had them.
        int state = item.getState();
        if(state == 2){
            holder.binding.sizeText.setVisibility(View.GONE);
            holder.binding.titleText.setVisibility(View.VISIBLE);
        } else if(state == 0 || state == 5){
            holder.binding.sizeText.setVisibility(View.VISIBLE);
            holder.binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return _jobsHistory.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public JobItemBinding binding;

        public HistoryViewHolder(JobItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void addItem(JobHistoryItem item){
        _jobsHistory.add(item);
        notifyDataSetChanged();
    }

    public void clearItems(){
        // The size is read before clearing so that the removal notice covers the old range: with 4
        // items it reports positions 0 to 3 as removed.
        int size = _jobsHistory.size();
        _jobsHistory.clear();
        notifyItemRangeRemoved(0, size);
        notifyDataSetChanged();
    }
}
