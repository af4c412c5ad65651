/*
 * Finds the layout's two views by tag and forwards a click on titleText to the inherited
 * viewModel's clickForward. The constructor creates one IndexClickListener and calls
 * invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings then attaches that
 * listener in the first pass. No observable fields are tracked.
 */
package app.web.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexClickListener;
import app.viewmodels.WebPrintViewModel;

public class AddressClearBinding extends AddressBarBinding implements IndexClickListener.ItemClickCallback  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2, the
     * only bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clearTextListener;

    public AddressClearBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View listener) {
        WebPrintViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            viewModel.clickForward();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear under the lock so an invalidateAll arriving while views are updated
        // is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(clearTextListener);
        }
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

    private AddressClearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings read to locate the two views.
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // listeners
        clearTextListener = new IndexClickListener(this, 1);
        invalidateAll();
    }
}
