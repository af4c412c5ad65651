/*
 * Holds the user-name text, group-jobs button and progress bar of the group-jobs layout as typed
 * fields, along with the GroupJobsViewModel they display. inflate passes
 * LayoutIds.group_jobs_fragment to ViewDataBinding.inflateInternal, which returns the concrete
 * binding for that layout. The three-argument form uses the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.normeno.LayoutIds;
import group.jobs.GroupJobsViewModel;

/**
 * Views of group_jobs_fragment: the user name, the group-jobs button and a progress bar, bound to a GroupJobsViewModel.
 */
public abstract class GroupJobsBinding extends ViewDataBinding {
    public final TextView userNameText;
    public final Button groupJobsButton;
    public final ProgressBar progressBar;

    /**
     * Protected so the subclass can read its observable fields and forward clicks; null until
     * setViewModel is called.
     */
    protected GroupJobsViewModel mViewModel;

    /**
     * Views arrive in mapping order: text, button, then progress bar.
     */
    protected GroupJobsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView userNameText
        , Button groupJobsButton
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userNameText = userNameText;
        this.groupJobsButton = groupJobsButton;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(GroupJobsViewModel mViewModel);

    public static GroupJobsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing an explicit component is deprecated; prefer the three-argument overload.
     */
    @Deprecated
    public static GroupJobsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<GroupJobsBinding>inflateInternal(inflater, LayoutIds.group_jobs_fragment, root, attachToRoot, component);
    }
}
