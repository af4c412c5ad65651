/*
 * Drives the queue screen from a QueueViewModel. Five of its observables are registered as local
 * slots 0 to 4, and a change to any of them sets that slot's bit in mDirtyFlags through
 * onFieldChange. executeBindings snapshots and clears the mask and reads only the observables
 * whose bits are set. From them it derives text, a minimum height, two visibilities and a progress
 * value, and it writes each one only when one of its inputs changed. Four click listeners route
 * back through onItemClick to view model actions, and the constructor ends in invalidateAll so the
 * first pass binds every view and listener.
 */
package app.binding2;

import app.queue.DataBindingIds;
import app.queue.DimenRes;
import app.queue.IdRes;
import app.queue.QueueViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewAdapters;
import ui.listener.ClickHandler;

public class QueueFragmentBindingImpl extends QueueFragmentBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views at indices 10 to 19 are located by id through this table; indices 0 to 9 are the
        // views whose tags the private constructor clears.
        sViewsWithIds.put(IdRes.queueNameLabel, 10);
        sViewsWithIds.put(IdRes.queueNameDropdownIcon, 11);
        sViewsWithIds.put(IdRes.selectAllIconLayout, 12);
        sViewsWithIds.put(IdRes.selectAllIcon, 13);
        sViewsWithIds.put(IdRes.deselectAllIcon, 14);
        sViewsWithIds.put(IdRes.selectAllLabel, 15);
        sViewsWithIds.put(IdRes.noJobsAvailableLayout, 16);
        sViewsWithIds.put(IdRes.noJobsAvailableLabel, 17);
        sViewsWithIds.put(IdRes.deletePrintDocLayout, 18);
        sViewsWithIds.put(IdRes.quotaInfoLayout, 19);
    }

    // bits 0x1-0x10: observed view model fields, 0x20: viewModel, 0x40: full rebind
    private long mDirtyFlags = -1;

    // listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;

    public QueueFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the number of views collected, one for each index from 0 to 19 used by the private
        // constructor.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are replaced by 0x40 alone; every mask tested in executeBindings
            // includes 0x40, so this single bit makes all of them run.
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callBackArg_0) {
        boolean viewModelJavaLangObjectNull;
        QueueViewModel viewModel_;
        // Each ClickHandler built in the constructor carries one of these case numbers; a sourceId
        // with no case does nothing.
        switch (sourceId) {

            // Case 1 matches the ClickHandler built with 1, which is mCallback6 on
            // selectAllLayout.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel
                viewModel_ = this.viewModel;
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel_.onClickQueueList();
                }
                break;
            }

            // Case 2 matches mCallback7, which the bindings attach to deleteLayout.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel
                viewModel_ = this.viewModel;
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel_.notifySelectAllClicked();
                }
                break;
            }

            // Case 3 matches mCallback8, which is set on selectAllButton.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel
                viewModel_ = this.viewModel;
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel_.notifyDeleteClicked();
                }
                break;
            }

            // Case 4 matches mCallback9, which is set on cancelButton.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel
                viewModel_ = this.viewModel;
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel_.notifyPrintClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        QueueViewModel viewModel = this.viewModel;
        int viewModelUsedQuotaSnapshotGet;
        int caluculatedViewModelIsQuickReleaseAllowedVISIBLE;
        String viewModelSelectedPositionGet;
        boolean viewModelIsQuickReleaseAllowedBooleanGet;
        float caluculatedTypedValueDimensionJobsRecyclerViewMinHeightFrom;

        // 0x7f covers every input bit plus the viewModel and full-rebind bits. When none of them
        // is pending, every derived value takes its default in the else branch.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is isBusy (0x1), viewModel (0x20) and full rebind (0x40); any of them means the
            // busy state must be read again.
            long busyFlags = dirtyFlags & 0x61L;
            if (busyFlags != 0) {
                // viewModel.isBusy
                ObservableBoolean viewModelIsBusy;
                if (viewModel != null) {
                    viewModelIsBusy = viewModel.isBusy;
                } else {
                    viewModelIsBusy = null;
                }
                // Registering slot 0 moves the listener to the current model's isBusy, or removes
                // it when there is no model, so a replaced model no longer triggers this binding.
                updateRegistration(0, viewModelIsBusy);
                boolean viewModelIsBusyBooleanGet;
                if (viewModelIsBusy != null) {
                    viewModelIsBusyBooleanGet = viewModelIsBusy.get();
                } else {
                    viewModelIsBusyBooleanGet = false;
                }
                if (busyFlags != 0) {
                    dirtyFlags |= viewModelIsBusyBooleanGet ? 0x400L : 0x200L;
                }
                // When busy, the list gets a minimum height of the dp50 dimension, and when idle,
                // dp0. getDimension returns the size in pixels for the current screen density.
                caluculatedTypedValueDimensionJobsRecyclerViewMinHeightFrom = jobsRecyclerView.getResources()
                        .getDimension(viewModelIsBusyBooleanGet ? DimenRes.dp50 : DimenRes.dp0);
            } else {
                // This placeholder is never applied, because setMinHeight below runs only under
                // the same 0x61 mask that skipped the read.
                caluculatedTypedValueDimensionJobsRecyclerViewMinHeightFrom = 0.0F;
            }
            // 0x72 adds the hasQuota bit (0x10) to the quick-release inputs, because quota
            // visibility further down depends on both observables.
            if ((dirtyFlags & 0x72L) != 0) {
                // viewModel.isQuickReleaseAllowed
                ObservableBoolean viewModelIsQuickReleaseAllowed;
                if (viewModel != null) {
                    viewModelIsQuickReleaseAllowed = viewModel.isQuickReleaseAllowed;
                } else {
                    viewModelIsQuickReleaseAllowed = null;
                }
                // Slot 1 is reported through onQuickReleaseAllowedChanged, which sets 0x2.
                updateRegistration(1, viewModelIsQuickReleaseAllowed);
                if (viewModelIsQuickReleaseAllowed != null) {
                    viewModelIsQuickReleaseAllowedBooleanGet = viewModelIsQuickReleaseAllowed.get();
                } else {
                    viewModelIsQuickReleaseAllowedBooleanGet = false;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= viewModelIsQuickReleaseAllowedBooleanGet ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x72L) != 0) {
                    // A disallowed quick release sets 0x2000, and that bit alone decides further
                    // down whether hasQuota is read at all.
                    if (viewModelIsQuickReleaseAllowedBooleanGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // queueIcon is hidden only when quick release is disallowed. When only the
                // hasQuota bit led here, 0x62 is clear and the VISIBLE chosen is not applied,
                // since queueIcon is written only under 0x62.
                if ((dirtyFlags & 0x62L) != 0 && !viewModelIsQuickReleaseAllowedBooleanGet) {
                    caluculatedViewModelIsQuickReleaseAllowedVISIBLE = View.GONE;
                } else {
                    caluculatedViewModelIsQuickReleaseAllowedVISIBLE = View.VISIBLE;
                }
            } else {
                viewModelIsQuickReleaseAllowedBooleanGet = false;
                // Neither visibility write runs on this path, because both need a bit from 0x72,
                // so this 0 is never applied.
                caluculatedViewModelIsQuickReleaseAllowedVISIBLE = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // viewModel.selectedPosition
                ObservableField<String> viewModelSelectedPosition;
                if (viewModel != null) {
                    viewModelSelectedPosition = viewModel.selectedPosition;
                } else {
                    viewModelSelectedPosition = null;
                }
                // Slot 2 is reported through onQueueNameChanged, which sets 0x4. A missing model
                // or field gives null text for queueNameText.
                updateRegistration(2, viewModelSelectedPosition);
                if (viewModelSelectedPosition != null) {
                    viewModelSelectedPositionGet = viewModelSelectedPosition.get();
                } else {
                    viewModelSelectedPositionGet = null;
                }
            } else {
                viewModelSelectedPositionGet = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // viewModel.usedQuotaSnapshot
                ObservableInt viewModelUsedQuotaSnapshot;
                if (viewModel != null) {
                    viewModelUsedQuotaSnapshot = viewModel.usedQuotaSnapshot;
                } else {
                    viewModelUsedQuotaSnapshot = null;
                }
                // Slot 3 is reported through onProgressChanged, which sets 0x8. A missing model or
                // field gives 0, the value then set on progressBar.
                updateRegistration(3, viewModelUsedQuotaSnapshot);
                if (viewModelUsedQuotaSnapshot != null) {
                    viewModelUsedQuotaSnapshotGet = viewModelUsedQuotaSnapshot.get();
                } else {
                    viewModelUsedQuotaSnapshotGet = 0;
                }
            } else {
                viewModelUsedQuotaSnapshotGet = 0;
            }
        } else {
            viewModelSelectedPositionGet = null;
            caluculatedTypedValueDimensionJobsRecyclerViewMinHeightFrom = 0.0F;
            viewModelIsQuickReleaseAllowedBooleanGet = false;
            caluculatedViewModelIsQuickReleaseAllowedVISIBLE = 0;
            viewModelUsedQuotaSnapshotGet = 0;
        }
        // hasQuota is only read when quick release is not allowed
        boolean viewModelHasQuotaBooleanGet;
        // 0x2000 is set only on a pass where quick release was read as disallowed, so hasQuota is
        // registered and read only then. On other passes, slot 4 keeps whatever registration it
        // had.
        if ((dirtyFlags & 0x2000L) != 0) {
            // viewModel.hasQuota
            ObservableBoolean viewModelHasQuota1;
            if (viewModel != null) {
                viewModelHasQuota1 = viewModel.hasQuota;
            } else {
                viewModelHasQuota1 = null;
            }
            updateRegistration(4, viewModelHasQuota1);
            if (viewModelHasQuota1 != null) {
                viewModelHasQuotaBooleanGet = viewModelHasQuota1.get();
            } else {
                viewModelHasQuotaBooleanGet = false;
            }
        } else {
            viewModelHasQuotaBooleanGet = false;
        }
        long quotaFlags = dirtyFlags & 0x72L;
        int caluculatedViewModelHasQuotaVISIBLEGONE;
        // Quota info shows if quick release is allowed or hasQuota is true. For example,
        // allowed=true forces true and VISIBLE without reading hasQuota, while allowed=false with
        // hasQuota=false gives GONE.
        if (quotaFlags != 0) {
            if (viewModelIsQuickReleaseAllowedBooleanGet) {
                viewModelHasQuotaBooleanGet = true;
            }
            if (quotaFlags != 0) {
                dirtyFlags |= viewModelHasQuotaBooleanGet ? 0x100L : 0x80L;
            }
            caluculatedViewModelHasQuotaVISIBLEGONE = viewModelHasQuotaBooleanGet ? View.VISIBLE : View.GONE;
        } else {
            caluculatedViewModelHasQuotaVISIBLEGONE = 0;
        }

        // The listeners never change, so they are attached only on the full-rebind pass.
        if ((dirtyFlags & 0x40L) != 0) {
            this.selectAllButton.setOnClickListener(mCallback8);
            this.cancelButton.setOnClickListener(mCallback9);
            this.selectAllLayout.setOnClickListener(mCallback6);
            this.deleteLayout.setOnClickListener(mCallback7);
        }
        // Each write is gated on its own inputs. For example, a usedQuotaSnapshot change sets only
        // 0x8, so the progressBar write is the only one that runs.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.queueNameText, viewModelSelectedPositionGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewAdapters.setMinHeight(this.jobsRecyclerView, caluculatedTypedValueDimensionJobsRecyclerViewMinHeightFrom);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.queueIcon.setVisibility(caluculatedViewModelIsQuickReleaseAllowedVISIBLE);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            this.quotaInfoText.setVisibility(caluculatedViewModelHasQuotaVISIBLEGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.progressBar.setProgress(viewModelUsedQuotaSnapshotGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any bit from an observable, setViewModel or invalidateAll has not
            // yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((QueueViewModel) variable);
        }
        else {
            // Returning false tells the caller that no variable with that id exists here, so the
            // value was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 isBusy, 1 isQuickReleaseAllowed, 2
        // selectedPosition, 3 usedQuotaSnapshot, 4 hasQuota. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0: {
                return onAllSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onQuickReleaseAllowedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onQueueNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onProgressChanged((androidx.databinding.ObservableInt) object, fieldId);
            }
            case 4: {
                return onQuotaInfoChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onQueueNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedPosition, int fieldId) {
        // Only a change reported under the _all id marks the bit; any other id returns false, so
        // no rebind follows.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onAllSelectedChanged(androidx.databinding.ObservableBoolean ViewModelIsBusy, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onQuickReleaseAllowedChanged(
            androidx.databinding.ObservableBoolean ViewModelIsQuickReleaseAllowed, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onQuotaInfoChanged(androidx.databinding.ObservableBoolean ViewModelHasQuota, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onProgressChanged(androidx.databinding.ObservableInt ViewModelUsedQuotaSnapshot,
            int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(QueueViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every mask, so a new model re-reads and re-registers the first four
            // observables, and hasQuota as well when quick release is disallowed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    private QueueFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, that executeBindings registers.
        super(bindingComponent, root, 5, (android.widget.Button) bindings[5], (android.widget.Button) bindings[6],
                (android.widget.RelativeLayout) bindings[18],
                (android.widget.ImageView) bindings[14], (android.widget.TextView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.TextView) bindings[17],
                (android.widget.LinearLayout) bindings[16], (com.dranotia.mobile.common.ui.IconTextView) bindings[7],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[0],
                (android.widget.ImageView) bindings[11], (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[8], (android.widget.RelativeLayout) bindings[19],
                (android.widget.ProgressBar) bindings[9], (android.widget.ImageView) bindings[13],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.TextView) bindings[15], (android.widget.LinearLayout) bindings[2]);
        // mapBindings found these ten views through their binding tags, and the tags are cleared
        // once the views are held in fields.
        this.selectAllButton.setTag(null);
        this.cancelButton.setTag(null);
        this.queueNameText.setTag(null);
        this.jobsRecyclerView.setTag(null);
        this.queueIcon.setTag(null);
        this.selectAllLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.quotaInfoText.setTag(null);
        this.progressBar.setTag(null);
        this.deleteLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 3);
        mCallback6 = new ClickHandler(this, 1);
        mCallback9 = new ClickHandler(this, 4);
        mCallback7 = new ClickHandler(this, 2);
        // This runs last, after every listener field is assigned, so the first binding pass finds
        // them ready.
        invalidateAll();
    }

}
