/*
 * Concrete row binding for WebSourceBinding that shows the title and subtitle of a
 * WebHistoryItem's WebHistory and reports clicks on the inner layout to the listener. Bits in
 * mDirtyFlags are 0x1 for summary, 0x2 for source and 0x4 for a full invalidate. Setters set bits
 * and request a rebind, and executeBindings takes and clears them under the lock before updating
 * views. No observables are registered, so the texts change only through setSummary or
 * invalidateAll.
 */
package app.web.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.IndexClickListener;
import com.dranotia.mobile.websource.helpers.WebClipActionListener;
import webhistory.WebHistoryItem;
import ui.resources.BR;
import webhistory.WebHistory;

public class WebSourceItemBinding extends WebSourceBinding implements IndexClickListener.ItemClickCallback {


    /**
     * Array constants.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 marks every bit, so a rebind is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Element controls.
     */
    private final LinearLayout mboundView0;

    private final LinearLayout mboundView1;

    private final TextView mboundView2;

    private final TextView mboundView3;

    private final View.OnClickListener mCallback7;

    public WebSourceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views, indices 0 to 3: the root, the clickable inner layout
        // and two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSource(WebClipActionListener source) {
        this.source = source;
        synchronized (this) {
            // Bit 0x2 lies outside mask 0x5, so changing the listener never rebinds the texts.
            // onItemClick reads source when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.source);
        super.requestRebind();
    }

    @Override
    public void setSummary(WebHistoryItem item) {
        this.summary = item;
        synchronized (this) {
            // Bit 0x1 is inside mask 0x5, so a new summary refreshes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in every mask, so the texts are rebound and the click listener is attached.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View callbackArg_0) {
        // Binding: WebHistoryItem.
        WebHistoryItem item = summary;

        // Binding: WebClipActionListener.
        WebClipActionListener listener = source;

        // Clicks are dropped without a listener, and a null summary is passed on as is.
        if (listener != null) {
            listener.onSourceChanged(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so changes arriving during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // View description.
        String title = null;
        String subTitle = null;

        WebHistoryItem item = summary;
        // 0x5 covers summary (0x1) and invalidate (0x4). For example, after setSummary the flags
        // are 0x1, and 0x1 & 0x5 = 0x1, so the texts are rebound.
        long dirtyFlagsAnd = dirtyFlags & 0x5L;
        if (dirtyFlagsAnd != 0L) {
            WebHistory details = null;
            // The texts come from the nested WebHistory, not the item itself. If either the item
            // or its history is null, both text views are given null.
            if (item != null) {
                details = item.getWebHistory();
            }

            // Model.
            if (details != null) {
                subTitle = details.getSubtitle();
                title = details.getTitle();
            }
        }

        if ((dirtyFlags & 0x4L) != 0L) {
            // The listener goes on mboundView1, the inner layout rather than the root, and only on
            // a full invalidate.
            this.mboundView1.setOnClickListener(mCallback7);
        }
        if (dirtyFlagsAnd != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
            TextViewBindingAdapter.setText(this.mboundView3, subTitle);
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
    private WebSourceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields there are no observable slots, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This wraps this binding as the callback with id 1, so clicks on the inner layout reach
        // onItemClick.
        mCallback7 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.source and BR.summary are accepted. Other ids return false.
        if (BR.source == variableId) {
            setSource((WebClipActionListener) variable);
        }
        else if (BR.summary == variableId) {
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
