/*
 * Abstract binding that exposes a title text view and holds the WebHistoryItem whose title it
 * shows.
 */
package app.web.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import webhistory.WebHistoryItem;

public abstract class WebSourceSummaryBinding extends ViewDataBinding {
    /**
     * The super call sets up the root and slot count before the title view reference is stored.
     */
    protected WebSourceSummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Element controls.
     */
    public final TextView titleView;

    /**
     * ViewModel.
     */
    protected WebHistoryItem summary;

    public abstract void setSummary(WebHistoryItem item);

}
