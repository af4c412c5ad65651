/*
 * Shows or hides progressLayout according to the loading flag of a SoltaVioViewModel. setJob and
 * setVariable store the model, slot 0 follows its loading ObservableBoolean, and executeBindings
 * turns that value into progressLayout's visibility. mDirtyFlags uses bit 1 for a loading change,
 * bit 2 for a new model and bit 4 for a full refresh, all read and cleared under a lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppIds;
import app.resources3.BR;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;

public class ProgressBinding extends ProgressLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-only views take slots 2 to 7, after the root LinearLayout in slot 0 and
        // progressLayout in slot 1, the two views located by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.progressBar, 2);
        sViewsWithIds.put(AppIds.progressTitle, 3);
        sViewsWithIds.put(AppIds.sv_print, 4);
        sViewsWithIds.put(AppIds.fragment_container1, 5);
        sViewsWithIds.put(AppIds.fragment_container2, 6);
        sViewsWithIds.put(AppIds.fragment_container3, 7);
    }

    private long mDirtyFlags;
    /**
     * The root view is kept so its binding tag can be cleared; no bound value is written to it.
     */
    private final LinearLayout mboundView0;

    public ProgressBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // A local field count of 1 matches the single registration slot used for loading.
        super(dataBindingComponent, view, 1, (FrameLayout) bindings[5], (FrameLayout) bindings[6], (FrameLayout) bindings[7], (RelativeLayout) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3], (ScrollView) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside mask 7, so the next pass rereads loading.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setJob(SoltaVioViewModel soltaVioViewModel) {
        this.job = soltaVioViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setJob((SoltaVioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        // Only whole-value notifications (BR._all) mark bit 1, and that is what ObservableBoolean
        // sends when its value changes.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int progressLayoutVisibility;
        long dirtyFlags;
        // Taking and clearing the flags together means a change arriving during this pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SoltaVioViewModel soltaVioViewModel = this.job;
        if ((dirtyFlags & 7) != 0) {
            // Without a model, loading counts as false, so progressLayout is hidden.
            ObservableBoolean observableBoolean = soltaVioViewModel != null ? soltaVioViewModel.loading : null;
            updateRegistration(0, observableBoolean);
            boolean loading = observableBoolean != null ? observableBoolean.get() : false;
            if ((dirtyFlags & 7) != 0) {
                if (loading) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // With loading false, the progress layout is removed from the layout.
            progressLayoutVisibility = loading ? View.VISIBLE : View.GONE;
        } else {
            progressLayoutVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            // Any bit in mask 7 rewrites the visibility. For example, after setJob with loading
            // true, bit 2 leads here with VISIBLE.
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
    }
}
