/*
 * Binds the job history list layout to a JobsViewModel for its refresh button only. No observable
 * is registered, so executeBindings just attaches the click listener on a full refresh. A click
 * calls onRefreshClick on whatever view model is set at that moment. Dirty bit 0x1 marks a new
 * view model and 0x2 a full refresh.
 */
package app.jobs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jobs.BR;
import app.jobs3.JobsViewModel;
import app.jobs3.ViewIds;
import listeners.IndexClickListener;

import com.dranotia.mobile.common.ui.IconTextView;

public class JobHistoryListFragBindingImpl extends JobHistoryListFragBinding implements IndexClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views mapped by id fill slots 2 to 7 of the bindings array; slots 0 and 1 are the tagged
     * rootLayout and refreshButton.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.emptyLL, 2);
        sViewsWithIds.put(ViewIds.empty, 3);
        sViewsWithIds.put(ViewIds.emptyLabel, 4);
        sViewsWithIds.put(ViewIds.jobHistoryLL, 5);
        sViewsWithIds.put(ViewIds.tasksLL, 6);
        sViewsWithIds.put(ViewIds.job_history, 7);
    }


    private final View.OnClickListener mCallback3;

    /**
     * All bits start set; the constructor's invalidateAll replaces this value with 0x2.
     */
    private long mDirtyFlags = -1;

    public JobHistoryListFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private JobHistoryListFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (IconTextView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            );
        this.refreshButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexClickListener(this, 1);
        invalidateAll();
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
        if (BR.viewModel == variableId) {
            setViewModel((JobsViewModel) variable);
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
    public void setViewModel(JobsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // No view displays the view model, so this bit causes no view update. It only keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit executeBindings acts on; it attaches mCallback3 to
            // refreshButton.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock makes bits set during the update wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.refreshButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position is not checked. mCallback3 is the only listener, so every click goes to
        // onRefreshClick, and nothing happens while viewModel is null.
        JobsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {



            viewModel.onRefreshClick();
        }
    }
}
