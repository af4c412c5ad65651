/*
 * Binds a layout that holds a container and one label view, and has no bound variables and no
 * observed fields. The public constructor maps the root's views into an array. The private
 * constructor hands that array to the superclass and marks the binding dirty. The dirty flag only
 * records whether a rebind is pending, since executeBindings writes nothing to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources3.AppIds;

public class MoreSettingBindingImpl extends BaseSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The label's view id maps to slot 1 of the bindings array, and slot 0 holds the root
        // container.
        sViewsWithIds.put(AppIds.tv_more_setting_lbl, 1);
    }

    // bit 0: full rebind
    private long mDirtyFlags = -1L;

    public MoreSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: mapBindings puts the root in bindings[0] and the view with the id registered
        // above in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, because bit 0 alone stands for a full
            // rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This only clears the pending state, since no view here depends on data.
            mDirtyFlags = 0;
        }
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private MoreSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0], (TextView) bindings[1]
        );
        // The container's tag is cleared once mapping is done, and setRootTag then stores this
        // binding on the root.
        this.container.setTag(null);
        setRootTag(root);
        // The binding starts with a full rebind pending, so hasPendingBindings returns true until
        // the first executeBindings.
        invalidateAll();
    }
}
