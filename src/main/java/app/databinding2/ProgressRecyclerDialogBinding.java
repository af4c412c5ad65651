/*
 * Binds a dialog layout made of a root LinearLayout, a progress RelativeLayout and a RecyclerView,
 * and hands the latter two to the MediaTrayBinding constructor. It holds a media settings view
 * model but evaluates no binding expressions and registers no observables. So the rebind pass that
 * invalidateAll triggers only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.resources3.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.AppIds;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;

public class ProgressRecyclerDialogBinding extends MediaTrayBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array: slot 0 is the root, 1 the progress layout and
     * 2 the recycler view, which is why mapBindings is asked for 3 slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(AppIds.rl_progress, 1);
        viewsWithIds.put(AppIds.dlg_recycler_view, 2);
    }
    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ProgressRecyclerDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ProgressRecyclerDialogBinding(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Zero local fields, since nothing observable is registered; the two casts rely on the
        // slot numbers fixed in viewsWithIds.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        // bindings
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, so the library can find the binding from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MediaSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag bit this binding uses; any nonzero value keeps
            // hasPendingBindings true until executeBindings clears it.
            dirtyFlags = ((long) 0x2);
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here; only the pending flags are cleared
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MediaSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }
}
