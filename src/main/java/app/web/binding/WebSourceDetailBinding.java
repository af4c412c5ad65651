/*
 * Abstract binding for a web source detail view, holding the WebHistory shown and the
 * WebClipActionListener that its actions are reported to.
 */
package app.web.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.websource.helpers.WebClipActionListener;
import webhistory.WebHistory;

public abstract class WebSourceDetailBinding extends ViewDataBinding {
    protected WebSourceDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * ViewModel.
     */
    protected WebHistory detail;

    /**
     * Implementations store the detail, mark it dirty and request a rebind.
     */
    public abstract void setDetail(WebHistory detail);

    /**
     * Data binding interaction.
     */
    protected WebClipActionListener source;

    public abstract void setSource(WebClipActionListener listener);

}
