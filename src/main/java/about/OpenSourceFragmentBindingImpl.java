/*
 * Binds the open source layout, whose only bound data is the view model reference; no view is
 * written from it. The constructor maps the two views, clears the content layout's tag and calls
 * invalidateAll. executeBindings only clears mDirtyFlags, so hasPendingBindings turns false after
 * the first pass and stays false.
 */
package about;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.more.BR;
import app.more.Id;
import opensource.ui.OpenSourceViewModel;

public class OpenSourceFragmentBindingImpl extends OpenSourceFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings finds the web view by its id and places it at index 1. Index 0, the content
        // layout root, comes from its tag, which the constructor clears.
        sViewsWithIds.put(Id.openSourceWebView, 1);
    }
    private long mDirtyFlags = -1L;

    public OpenSourceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
@SuppressWarnings("unchecked")
    private OpenSourceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.webkit.WebView) bindings[1]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OpenSourceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OpenSourceViewModel ViewModel) {
        // This only stores the reference. No dirty bit, property notification or rebind follows,
        // and executeBindings reads nothing from the field.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
