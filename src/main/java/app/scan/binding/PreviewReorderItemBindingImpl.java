/*
 * Binds one ScanPage to a grid tile. The page's image path goes to the image view through
 * ViewBindingAdapters.setImagePath, and its page number, as text, goes to the number view. setItem
 * stores the page, sets dirty bit 0x1 and asks for a rebind. executeBindings swaps the mask out
 * under the lock and, when either known bit is set, reads the page and writes both views. The page
 * is not observed, so edits to a page that is already set show only after setItem or
 * invalidateAll.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources6.BR;
import app.resources6.NavActionIds;
import app.scan.adapters.ViewBindingAdapters;
import app.scan.pages.ScanPage;

/**
 * Dirty bits: 0x1 item replaced, 0x2 full rebind from invalidateAll. Both lie in the 0x3 mask, so
 * either one refreshes the image and the number.
 */
public  class PreviewReorderItemBindingImpl extends PreviewReorderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(NavActionIds.page_holder, 3);
        sViewsWithIds.put(NavActionIds.page_num_holder, 4);
    }

    private long mDirtyFlags = -1L; // initialize

    public PreviewReorderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, where the two ids in sViewsWithIds fill slots 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PreviewReorderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is handed over as pageHolder, and slot 3 as pageLayout.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[3],
                (LinearLayout) bindings[4], (RelativeLayout) bindings[0], (TextView) bindings[2]);
        // Slots 1 and 2 are the views executeBindings() writes to. The root is slot 0.
        this.pageImage.setTag(null);
        this.pageHolder.setTag(null);
        this.pageNumber.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value for BR.item that is not a ScanPage throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((app.scan.pages.ScanPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable app.scan.pages.ScanPage Item) {

        this.item = Item;
        // The field is written before the bit is set, so the pass that requestRebind posts reads
        // the new page.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanPage Item = this.item;
        java.lang.String pageImagePath = null;
        // Defaults to 0, so a null page shows the text "0" together with a null image path.
        int pageNumberInt = 0;
        java.lang.String pageNumberText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.getImagePath()
                    pageImagePath = Item.getImagePath();
                    // read Item.getPageNum()
                    pageNumberInt = Item.getPageNum();
                }


                // read String.valueOf(Item.getPageNum())
                pageNumberText = String.valueOf(pageNumberInt);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written together. With a page number of 3 the number view shows "3",
            // and a null path is passed to setImagePath unchanged.
            ViewBindingAdapters.setImagePath(this.pageImage, pageImagePath);
            TextViewBindingAdapter.setText(this.pageNumber, pageNumberText);
        }
    }
}
