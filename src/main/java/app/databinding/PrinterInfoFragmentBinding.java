/*
 * Holds typed references to the printer info layout's views, one final field per view, each
 * assigned once by the constructor, plus a view model slot that a concrete subclass fills through
 * setViewModel. Callers pass an inflated root view to bind, which supplies the library's default
 * component and delegates to bindWithComponent. That method asks ViewDataBinding to bind the view
 * against LayoutIds.printer_info_frag and casts the result to this type. The class holds
 * references only; deciding which views change, and when, belongs to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.printer.info.PrinterInfoViewModel;
import app.resources2.LayoutIds;

/**
 * Abstract so that a concrete subclass supplies setViewModel and the binding work; every view
 * field is final, so the references here never change after construction.
 */
public abstract class PrinterInfoFragmentBinding extends ViewDataBinding {
    /**
     * Marked NonNull on the basis that the constructor receives a view for every slot; nothing in
     * this class checks the arguments for null.
     */
    @NonNull
    public final ProgressBar queuesProgressBarLarge;
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final LinearLayout queueListLayout;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView premiseImage;

    @NonNull
    public final LinearLayout logButtonsLayout;

    @NonNull
    public final LinearLayout accountHeaderLayout;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LinearLayout defaultDeviceBannerLayout;

    @NonNull
    public final TextView summaryTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final LinearLayout deviceBannerLayout;

    @NonNull
    public final ImageView defaultBannerImage;

    @NonNull
    public final TextView accountTextView;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final ProgressBar queuesProgressBar;

    @NonNull
    public final IconTextView logIconTextView;

    @NonNull
    public final TextView serverTextView;

    @NonNull
    public final ImageView cloudImage;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout queuesLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView queueHeaderTextView;

    @NonNull
    public final LinearLayout jobsLayout;

    @NonNull
    public final TextView queuesTextView;

    @NonNull
    public final LinearLayout serverBannerLayout;

    @NonNull
    public final ProgressBar queuesLoadingBar;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final ImageView printerImage;

    /**
     * Nothing in this class writes this field, so it stays null until a subclass stores a model,
     * for example from its setViewModel.
     */
    protected PrinterInfoViewModel viewModel;

    /**
     * The parameters come in a different order from the field declarations, so each value is
     * matched to its field by name in the assignments below, not by position; a subclass must pass
     * its views in this parameter order.
     */
    protected PrinterInfoFragmentBinding(Object bindingComponent, View view, int localFieldCount
            , ProgressBar progressBar
            , Button primaryButton
            , Button secondaryButton
            , LinearLayout defaultDeviceBannerLayout
            , LinearLayout deviceBannerLayout
            , ProgressBar queuesProgressBar
            , LinearLayout serverBannerLayout
            , LinearLayout accountHeaderLayout
            , LinearLayout detailsLayout
            , LinearLayout logButtonsLayout
            , IconTextView logIconTextView
            , ImageView premiseImage
            , ImageView defaultBannerImage
            , ImageView printerImage
            , ImageView cloudImage
            , ImageView statusImage
            , LinearLayout queuesLayout
            , LinearLayout queueListLayout
            , ProgressBar queuesLoadingBar
            , LinearLayout errorLayout
            , LinearLayout jobsLayout
            , LinearLayout footerLayout
            , LinearLayout headerLayout
            , View divider
            , LinearLayout contentLayout
            , TextView accountTextView
            , TextView titleTextView
            , TextView subtitleTextView
            , TextView statusTextView
            , TextView serverTextView
            , TextView summaryTextView
            , TextView queuesTextView
            , TextView queueHeaderTextView
            , TextView errorTextView
            , ProgressBar queuesProgressBarLarge
    ) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it, so it must cover every local id a subclass later registers.
        super(bindingComponent, view, localFieldCount);
        this.queuesProgressBarLarge = queuesProgressBarLarge;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.queueListLayout = queueListLayout;
        this.detailsLayout = detailsLayout;
        this.premiseImage = premiseImage;
        this.logButtonsLayout = logButtonsLayout;
        this.accountHeaderLayout = accountHeaderLayout;
        this.primaryButton = primaryButton;
        this.defaultDeviceBannerLayout = defaultDeviceBannerLayout;
        this.summaryTextView = summaryTextView;
        this.subtitleTextView = subtitleTextView;
        this.errorTextView = errorTextView;
        this.deviceBannerLayout = deviceBannerLayout;
        this.defaultBannerImage = defaultBannerImage;
        this.accountTextView = accountTextView;
        this.statusTextView = statusTextView;
        this.queuesProgressBar = queuesProgressBar;
        this.logIconTextView = logIconTextView;
        this.serverTextView = serverTextView;
        this.cloudImage = cloudImage;
        this.errorLayout = errorLayout;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.titleTextView = titleTextView;
        this.progressBar = progressBar;
        this.queuesLayout = queuesLayout;
        this.headerLayout = headerLayout;
        this.queueHeaderTextView = queueHeaderTextView;
        this.jobsLayout = jobsLayout;
        this.queuesTextView = queuesTextView;
        this.serverBannerLayout = serverBannerLayout;
        this.queuesLoadingBar = queuesLoadingBar;
        this.statusImage = statusImage;
        this.printerImage = printerImage;
    }

    /**
     * Each concrete binding decides which views to refresh for a new model; the Nullable
     * annotation permits passing null.
     */
    public abstract void setViewModel(@Nullable PrinterInfoViewModel viewModel);

    /**
     * Kept for callers that bring their own binding component and marked Deprecated, so new
     * callers go through bind(View).
     */
    @Deprecated
    @Nullable
    public static PrinterInfoFragmentBinding bindWithComponent(@NonNull View view,
                                                               @Nullable Object bindingComponent) {
        // ViewDataBinding binds the root view against the printer info layout id; the cast throws
        // ClassCastException if the library returns a binding of another type, and a null result
        // is passed through as is.
        return (PrinterInfoFragmentBinding)bind(bindingComponent, view, LayoutIds.printer_info_frag);
    }

    /**
     * Entry point for an already inflated view: it passes along the library's default component,
     * which is null unless one was set through DataBindingUtil.
     */
    @NonNull
    public static PrinterInfoFragmentBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
