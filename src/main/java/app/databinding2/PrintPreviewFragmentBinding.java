/*
 * Holds the print preview layout's eight public views (an ImageView, an IconTextView, a
 * FlexboxLayout and five TextViews) plus a bindable PrintPreviewViewModel. bind wraps a view that
 * is already inflated, using ViewDataBinding's static bind with AppLayouts.print_preview_frag.
 * PrintPreviewFragmentBindingImpl extends this type, fills the views from its mapped bindings
 * array and implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.dranotia.mobile.common.ui.IconTextView;

import app.print4.PrintPreviewViewModel;
import app.resources3.AppLayouts;

public abstract class PrintPreviewFragmentBinding extends ViewDataBinding {

    /**
     * Final view references, assigned once by the constructor; the subclass supplies them from
     * fixed slots of its bindings array.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final IconTextView iconTextView;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView summaryView;

    @Bindable
    protected PrintPreviewViewModel viewModel;

    /**
     * The views follow the three base-class arguments in parameter order. Two TextViews swapped
     * here would compile but bind text to the wrong view.
     */
    protected PrintPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView imageView,
                                          IconTextView iconTextView,
                                          FlexboxLayout tagsLayout,
                                          TextView titleView,
                                          TextView headerView,
                                          TextView valueView,
                                          TextView detailView,
                                          TextView summaryView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
        this.iconTextView = iconTextView;
        this.tagsLayout = tagsLayout;
        this.titleView = titleView;
        this.headerView = headerView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.summaryView = summaryView;
    }

    /**
     * Attaches to an already inflated view rather than inflating one, using the default component.
     */
    public static PrintPreviewFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrintPreviewFragmentBinding bind(View view, Object component) {
        // The three-argument bind is ViewDataBinding's static method. The cast assumes the view
        // was inflated from AppLayouts.print_preview_frag.
        return (PrintPreviewFragmentBinding) bind(component, view, AppLayouts.print_preview_frag);
    }

    /**
     * Implemented by the subclass, which records the change in its dirty flags and requests a
     * rebind.
     */
    public abstract void setViewModel(PrintPreviewViewModel viewModel);
}
