/*
 * Binds one sources_list_item row to a ScanSourceInfo and a SourceClickListener. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings clears the bits under
 * the lock. If the source bit or the full-rebind bit is set, it pushes the icon, glyph, title and
 * toggle state from the source. A click on the row reaches onItemClick through
 * PositionClickListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.clicks.PositionClickListener;
import app.resources4.BR;
import app.resources4.ScanSourceInfo;
import app.ui.ImageUtils;
import app.ui.SourceClickListener;
import com.dranotia.mobile.common.ui.IconTextView;

/**
 * Binds a row of sources_list_item: the source icon, icon glyph, title and toggle, and row clicks to the click handler.
 */
public class ManageSourceItemBindingImpl extends ManageSourceItemBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ManageSourceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the count of bound views: the root RelativeLayout at index 0 and the four
        // handed to the superclass at indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ManageSourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (IconTextView) bindings[2]
            , (SwitchCompat) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.iconText.setTag(null);
        this.toggle.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 0);
        // This call comes after mCallback1 is assigned, because the full rebind it requests
        // attaches that callback to the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.listener maps to setClickHandler, so the variable and setter names differ. An unknown
        // id returns false and changes nothing, and a wrong-typed value throws ClassCastException.
        if (BR.listener == variableId) {
            setClickHandler((SourceClickListener) variable);
        }
        else if (BR.source == variableId) {
            setSource((ScanSourceInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(SourceClickListener mClickHandler) {
        // Bit 0x1 is not among the bits executeBindings tests, so a new handler changes no view.
        // It takes effect at the next click, when onItemClick reads the field.
        this.mClickHandler = mClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setSource(ScanSourceInfo mSource) {
        this.mSource = mSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.source);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, because the superclass got 0 local field ids, so there is
        // never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanSourceInfo source = mSource;
        // These defaults are what gets bound when the source is null: 0 for both resource ids, a
        // null title and an unchecked switch.
        int sourceIcon = 0;
        int sourceIconText = 0;
        String sourceTitle = null;
        boolean sourceEnabled = false;

        // 0x1 click handler, 0x2 source, 0x4 full rebind; the handler is read at click time.
        if ((dirtyFlags & 0x6L) != 0) {
            if (source != null) {
                sourceIcon = source.getSourceIcon();
                sourceIconText = source.getSourceIconTextView();
                sourceTitle = source.getSourceTitle();
                // The switch shows the source's toggle, which the adapter stores back from it.
                sourceEnabled = source.getSourceUiToggle() == 1;
            }
            ImageUtils.setImage(this.icon, sourceIcon);
            // setText(int) resolves the icon font glyph's string resource id.
            this.iconText.setText(sourceIconText);
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so
            // rebinding the same title leaves the view untouched.
            TextViewBindingAdapter.setText(this.label, sourceTitle);
            // The switch is checked only when getSourceUiToggle() returned exactly 1; a value of
            // 0, 2 or any other number leaves it unchecked.
            CompoundButtonBindingAdapter.setChecked(this.toggle, sourceEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind; the callback is final, so attaching
            // it once is enough.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        SourceClickListener clickHandler = mClickHandler;
        // A null handler drops the click; a null source is still passed on.
        if (clickHandler != null) {
            // The handler receives mSource as it is at click time. This can differ from what the
            // row shows if setSource ran but has not yet been bound.
            clickHandler.onSourceClicked(callbackArg_0, mSource);
        }
    }
}
