/*
 * Abstract binding for a web source row, holding the WebHistoryItem shown and the
 * WebClipActionListener that row actions are reported to.
 */
package app.web.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.websource.helpers.WebClipActionListener;
import webhistory.WebHistoryItem;

public abstract class WebSourceBinding extends ViewDataBinding {
    protected WebSourceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * ViewModel.
     */
    protected WebHistoryItem summary;

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setSummary(WebHistoryItem item);

    /**
     * Data binding interaction.
     */
    protected WebClipActionListener source;

    public abstract void setSource(WebClipActionListener listener);

}
