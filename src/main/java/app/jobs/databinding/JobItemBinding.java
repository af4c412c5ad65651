/*
 * Holds typed references to the views of one job row and to the two values bound to it, a
 * JobHistoryItem and a JobActionListener. A concrete subclass passes the views in through the
 * constructor and implements both setters. inflate builds the binding from LayoutIds.job_item, and
 * each view field is final and set once.
 */
package app.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jobs3.JobActionListener;
import app.jobs3.JobHistoryItem;
import app.jobs3.LayoutIds;

public abstract class JobItemBinding extends ViewDataBinding {

    public final ImageView statusIcon;

    public final LinearLayout rowLayout;

    public final ImageView progressIcon;

    public final ImageView checkIcon;

    public final ImageView warningIcon;

    public final TextView nameText;

    public final LinearLayout detailsLayout;

    public final TextView sizeText;

    public final ImageView arrowIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ProgressBar progressBar;

    public final LinearLayout cancelLayout;

    public final ImageView deleteIcon;

    /**
     * Row data read through getters when bindings run; it is also passed back to the listener on
     * each click, even when it is null.
     */
    protected JobHistoryItem item;

    /**
     * Receives the row's two clicks. The subclass reads it at click time, so it can be replaced
     * without a rebind.
     */
    protected JobActionListener listener;

    /**
     * Each view argument is stored once in its final field. _localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected JobItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView statusIcon, LinearLayout rowLayout, ImageView progressIcon, ImageView checkIcon, ImageView warningIcon, TextView nameText, LinearLayout detailsLayout, TextView sizeText, ImageView arrowIcon, TextView titleText, TextView subtitleText, ProgressBar progressBar, LinearLayout cancelLayout, ImageView deleteIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.rowLayout = rowLayout;
        this.progressIcon = progressIcon;
        this.checkIcon = checkIcon;
        this.warningIcon = warningIcon;
        this.nameText = nameText;
        this.detailsLayout = detailsLayout;
        this.sizeText = sizeText;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.cancelLayout = cancelLayout;
        this.deleteIcon = deleteIcon;
    }

    public abstract void setItem(JobHistoryItem item);

    public abstract void setListener(JobActionListener listener);

    public static JobItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JobItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated row is added to root, following LayoutInflater
        // rules.
        return ViewDataBinding.<JobItemBinding>inflateInternal(inflater, LayoutIds.job_item, root, attachToRoot, component);
    }
}
