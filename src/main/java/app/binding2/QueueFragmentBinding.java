/*
 * Declares the typed view fields and the viewModel variable for the queue_frag layout, and leaves
 * reacting to the model to a concrete subclass that must implement setViewModel. The static
 * inflate methods build the layout through the data binding runtime and cast the result to this
 * type. Callers therefore get resolved references to every named view instead of looking each one
 * up.
 */
package app.binding2;

import app.queue.LayoutRes;
import app.queue.QueueViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotia.mobile.common.ui.IconTextView;

public abstract class QueueFragmentBinding extends ViewDataBinding {
    // variables
    protected QueueViewModel viewModel;

    // views
    public final Button selectAllButton;
    public final Button cancelButton;
    public final RelativeLayout deletePrintDocLayout;
    public final ImageView deselectAllIcon;
    public final TextView queueNameText;
    public final RecyclerView jobsRecyclerView;
    public final TextView noJobsAvailableLabel;
    public final LinearLayout noJobsAvailableLayout;
    public final IconTextView queueIcon;
    public final LinearLayout selectAllLayout;
    public final RelativeLayout rootLayout;
    public final ImageView queueNameDropdownIcon;
    public final TextView queueNameLabel;
    public final TextView quotaInfoText;
    public final RelativeLayout quotaInfoLayout;
    public final ProgressBar progressBar;
    public final ImageView selectAllIcon;
    public final LinearLayout selectAllIconLayout;
    public final TextView selectAllLabel;
    public final LinearLayout deleteLayout;

    /**
     * Subclasses pass in the view references they pulled from the inflated hierarchy. Each is
     * stored once in a final field, so the views stay fixed for the life of the binding and only
     * viewModel may change.
     */
    protected QueueFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            Button selectAllButton, Button cancelButton,
            RelativeLayout deletePrintDocLayout, ImageView deselectAllIcon,
            TextView queueNameText, RecyclerView jobsRecyclerView,
            TextView noJobsAvailableLabel, LinearLayout noJobsAvailableLayout,
            IconTextView queueIcon, LinearLayout selectAllLayout,
            RelativeLayout rootLayout, ImageView queueNameDropdownIcon,
            TextView queueNameLabel, TextView quotaInfoText,
            RelativeLayout quotaInfoLayout, ProgressBar progressBar,
            ImageView selectAllIcon, LinearLayout selectAllIconLayout,
            TextView selectAllLabel, LinearLayout deleteLayout) {
        // localFieldCount tells the base class how many observable slots the subclass will fill
        // through updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.selectAllButton = selectAllButton;

        this.cancelButton = cancelButton;
        this.deletePrintDocLayout = deletePrintDocLayout;
        this.deselectAllIcon = deselectAllIcon;
        this.queueNameText = queueNameText;
        this.jobsRecyclerView = jobsRecyclerView;
        this.noJobsAvailableLabel = noJobsAvailableLabel;
        this.noJobsAvailableLayout = noJobsAvailableLayout;
        this.queueIcon = queueIcon;
        this.selectAllLayout = selectAllLayout;
        this.rootLayout = rootLayout;
        this.queueNameDropdownIcon = queueNameDropdownIcon;
        this.queueNameLabel = queueNameLabel;
        this.quotaInfoText = quotaInfoText;
        this.quotaInfoLayout = quotaInfoLayout;
        this.progressBar = progressBar;
        this.selectAllIcon = selectAllIcon;
        this.selectAllIconLayout = selectAllIconLayout;
        this.selectAllLabel = selectAllLabel;
        this.deleteLayout = deleteLayout;
    }

    /**
     * The shown implementation stores the model, marks it dirty and requests a rebind, so the
     * views reflect it on the next binding pass.
     */
    public abstract void setViewModel(QueueViewModel viewModel);

    public static QueueFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so binding adapters supplied through a component
        // apply here as well.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QueueFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast holds only if the binding created for queue_frag extends this class; otherwise
        // it throws ClassCastException at inflation.
        return (QueueFragmentBinding) inflateInternal(inflater, LayoutRes.queue_frag, root, attachToRoot,
                bindingComponent);
    }
}
