/*
 * Holds typed references to the views of the current-jobs layout and to the JobsViewModel bound to
 * it. A concrete subclass passes every view in through the constructor and implements
 * setViewModel. Callers get an instance from inflate, which inflates LayoutIds.job_current_frag
 * and returns the binding for it. The view fields are final and are set once, so they keep
 * pointing to the same views for the life of the binding.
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

public abstract class JobCurrentFragBinding extends ViewDataBinding {

    public final LinearLayout emptyContainer;

    public final RecyclerView activeList;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final RelativeLayout activeContainer;

    public final IconTextView icon;

    public final RelativeLayout failedContainer;

    public final TextView emptyLabel;

    public final LinearLayout historyContainer;

    public final RecyclerView failedList;

    public final LinearLayout rootContainer;

    public final TextView label;

    public final TextView statusText;

    /**
     * Stays null until setViewModel is called; the subclass reads it both when it binds views and
     * when a button is clicked.
     */
    protected JobsViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. Each view
     * argument is stored unchanged in the field of the same name.
     */
    protected JobCurrentFragBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyContainer, RecyclerView activeList, Button primaryButton, Button secondaryButton, RelativeLayout activeContainer, IconTextView icon, RelativeLayout failedContainer, TextView emptyLabel, LinearLayout historyContainer, RecyclerView failedList, LinearLayout rootContainer, TextView label, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.activeList = activeList;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.activeContainer = activeContainer;
        this.icon = icon;
        this.failedContainer = failedContainer;
        this.emptyLabel = emptyLabel;
        this.historyContainer = historyContainer;
        this.failedList = failedList;
        this.rootContainer = rootContainer;
        this.label = label;
        this.statusText = statusText;
    }

    public abstract void setViewModel(JobsViewModel viewModel);

    public static JobCurrentFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JobCurrentFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot follows LayoutInflater rules: when it is true, the inflated layout is added
        // to root.
        return ViewDataBinding.<JobCurrentFragBinding>inflateInternal(inflater, LayoutIds.job_current_frag, root, attachToRoot, component);
    }
}
