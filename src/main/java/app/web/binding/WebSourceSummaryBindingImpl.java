/*
 * Shows a WebHistoryItem's title in titleView and nothing else: it has no click handling and no
 * observables. Bit 0x1 in mDirtyFlags marks a new summary, and 0x2 marks a full invalidate.
 * setSummary sets its bit and requests a rebind. executeBindings copies and clears the bits under
 * the lock, then sets the title if either bit was set.
 */
package app.web.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import webhistory.WebHistoryItem;
import ui.resources.BR;

public class WebSourceSummaryBindingImpl extends WebSourceSummaryBinding {


    /**
     * Array constants.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so a rebind is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Element controls.
     */
    private final LinearLayout mboundView0;

    public WebSourceSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views, the root at index 0 and the title at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSummary(WebHistoryItem item) {
        this.summary = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside mask 0x3, so this rebinds the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the lock keeps changes that arrive during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // View description.
        String title = null;

        WebHistoryItem item = summary;
        // 0x3 covers both bits. For example, setSummary leaves 0x1, and 0x1 & 0x3 = 0x1, so the
        // title is set.
        long dirtyFlagsAnd = dirtyFlags & 0x3L;
        if (dirtyFlagsAnd != 0L) {
            // Model.
            if (item != null) {
                title = item.getTitle();
            }
        }

        if (dirtyFlagsAnd != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Binding constructor.
     */
    private WebSourceSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes the public titleView, and zero local fields means onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.summary is accepted. Any other id returns false.
        if (BR.summary == variableId) {
            setSummary((WebHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingFlag) {
        return false;
    }

}
