/*
 * Shows a WebHistory's title and subtitle in two text views and reports clicks on the root layout
 * to the listener. Bits in mDirtyFlags record changes: 0x1 for source, 0x2 for detail and 0x4 for
 * a full invalidate. Setters set bits and request a rebind. executeBindings then takes the bits
 * under the lock and refreshes the texts. It has no observable fields, so only setter calls or
 * invalidateAll cause updates.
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
import ui.resources.BR;
import webhistory.WebHistory;

public class WebSourceDetailBindingImpl extends WebSourceDetailBinding implements IndexClickListener.ItemClickCallback {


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

    private final TextView mboundView1;

    private final TextView mboundView2;

    private final View.OnClickListener mCallback8;

    public WebSourceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root and two text views, indices 0 to 2, into the array for the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSource(WebClipActionListener source) {
        this.source = source;
        synchronized (this) {
            // No view reads source, so bit 0x1 falls outside the 0x6 text mask. The listener is
            // only read when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.source);
        super.requestRebind();
    }

    @Override
    public void setDetail(WebHistory item) {
        this.detail = item;
        synchronized (this) {
            // Bit 0x2 is inside mask 0x6, so a new detail refreshes both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in every mask, so this rebinds the texts and attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View callbackArg_0) {
        // Binding: WebClipActionListener.
        WebClipActionListener listener = source;

        // Binding: WebHistory.
        WebHistory item = detail;

        // The click is dropped when no listener is set. A null detail is still passed on.
        if (listener != null) {
            listener.onSourceSelected(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so changes made during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // View description.
        String title = null;
        String subTitle = null;

        WebHistory item = detail;
        // 0x6 covers detail (0x2) and invalidate (0x4). For example, setSource alone leaves 0x1,
        // and 0x1 & 0x6 = 0, so the texts stay as they are.
        long dirtyFlagsAnd = dirtyFlags & 0x6L;
        if (dirtyFlagsAnd != 0L) {
            // Model.
            if (item != null) {
                title = item.getTitle();
                subTitle = item.getSubtitle();
            }
        }

        // The root listener is attached only on a full invalidate, which the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.mboundView0.setOnClickListener(mCallback8);
        }
        if (dirtyFlagsAnd != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
            TextViewBindingAdapter.setText(this.mboundView2, subTitle);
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
    private WebSourceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable slots, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This wraps this binding as the callback with id 1, and clicks on the root reach
        // onItemClick.
        mCallback8 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.source and BR.detail are accepted. Any other id returns false.
        if (BR.source == variableId) {
            setSource((WebClipActionListener) variable);
        }
        else if (BR.detail == variableId) {
            setDetail((WebHistory) variable);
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
