/*
 * Holds typed references to the views of the job history list layout and to the JobsViewModel
 * bound to it. A concrete subclass passes the views in through the constructor and implements
 * setViewModel. inflate builds the binding from LayoutIds.job_history_list_frag, and each view
 * field is final and set once.
 */
package app.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs3.JobsViewModel;
import app.jobs3.LayoutIds;

import com.dranotia.mobile.common.ui.IconTextView;

public abstract class JobHistoryListFragBinding extends ViewDataBinding {

    public final Button refreshButton;

    public final IconTextView icon;

    public final RelativeLayout emptyContainer;

    public final TextView emptyLabel;

    public final RecyclerView jobHistoryList;

    public final LinearLayout jobHistoryContainer;

    public final LinearLayout rootLayout;

    public final LinearLayout tasksContainer;

    /**
     * Null until setViewModel runs; the subclass reads it when the refresh button is clicked.
     */
    protected JobsViewModel viewModel;

    /**
     * Each view argument is stored once in its final field. _localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected JobHistoryListFragBinding(Object _bindingComponent, View _root, int _localFieldCount, Button refreshButton, IconTextView icon, RelativeLayout emptyContainer, TextView emptyLabel, RecyclerView jobHistoryList, LinearLayout jobHistoryContainer, LinearLayout rootLayout, LinearLayout tasksContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshButton = refreshButton;
        this.icon = icon;
        this.emptyContainer = emptyContainer;
        this.emptyLabel = emptyLabel;
        this.jobHistoryList = jobHistoryList;
        this.jobHistoryContainer = jobHistoryContainer;
        this.rootLayout = rootLayout;
        this.tasksContainer = tasksContainer;
    }

    public abstract void setViewModel(JobsViewModel viewModel);

    public static JobHistoryListFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JobHistoryListFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated layout is added to root, following
        // LayoutInflater rules.
        return ViewDataBinding.<JobHistoryListFragBinding>inflateInternal(inflater, LayoutIds.job_history_list_frag, root, attachToRoot, component);
    }
}
