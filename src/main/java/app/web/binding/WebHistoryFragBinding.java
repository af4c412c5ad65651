/*
 * Abstract data-binding holder for the web history screen, exposing its empty panel, progress
 * panel and history list as public final views and keeping a WebHistoryViewModel that subclasses
 * bind. The inflate helper passes the default binding component to inflateWithComponent, which
 * inflates layout view_web_history_frag through ViewDataBinding.inflateInternal.
 */
package app.web.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.AutofitRecyclerView;
import history2.WebHistoryViewModel;
import ui.resources.LayoutIds;

public abstract class WebHistoryFragBinding extends ViewDataBinding {
    /**
     * The super call sets up the root and localFieldCount observable slots before the three view
     * references are stored.
     */
    protected WebHistoryFragBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout emptyPanel, RelativeLayout progressPanel, AutofitRecyclerView historyList) {
        super(bindingComponent, root, localFieldCount);
        this.emptyPanel = emptyPanel;
        this.progressPanel = progressPanel;
        this.historyList = historyList;
    }

    /**
     * Element controls.
     */
    public final RelativeLayout emptyPanel;

    public final RelativeLayout progressPanel;

    public final AutofitRecyclerView historyList;

    /**
     * ViewModel.
     */
    protected WebHistoryViewModel model;

    /**
     * Implementations store the model, mark it dirty and ask for a rebind.
     */
    public abstract void setModel(WebHistoryViewModel model);

    /**
     * Static helpers.
     */
    public static WebHistoryFragBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflateWithComponent(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebHistoryFragBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is true the inflated root is added to container, as with
        // LayoutInflater.
        return ViewDataBinding.<WebHistoryFragBinding>inflateInternal(inflater, LayoutIds.view_web_history_frag, container, attachToParent, bindingComponent);
    }
}
