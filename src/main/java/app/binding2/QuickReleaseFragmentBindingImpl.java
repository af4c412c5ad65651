/*
 * Binds a QuickReleaseViewModel to the quick release screen. Its options list is registered as
 * observable slot 0 and fed into printerList through AdapterUpdater, and one button sends clicks
 * to requestRelease. Setters and list changes set dirty bits and request a rebind. executeBindings
 * snapshots and clears the bits under the lock, re-registers the list and refreshes the adapter.
 * It attaches the click listener only on the full-rebind pass that the constructor starts with
 * invalidateAll.
 */
package app.binding2;

import app.queue.DataBindingIds;
import app.queue.IdRes;
import app.queue.QuickReleaseViewModel;
import app.ui.printers.AddPrinterOption;
import app.ui.printers.AdapterUpdater;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import ui.listener.ClickHandler;

public class QuickReleaseFragmentBindingImpl extends QuickReleaseFragmentBinding
        implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.recent_printers_holder, 3);
        sViewsWithIds.put(IdRes.printer_list, 4);
        sViewsWithIds.put(IdRes.rl_progress, 5);
        sViewsWithIds.put(IdRes.progressBar, 6);
        sViewsWithIds.put(IdRes.progressTitle, 7);
        // Views at indices 3 to 8 are located by id through this table; indices 0 to 2 are the
        // views whose tags the private constructor clears.
        sViewsWithIds.put(IdRes.progressSubText, 8);
    }

    // bit 0x1: viewModel.options, 0x2: viewModel, 0x4: full rebind
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final Button mboundView2;
    // listeners
    private final View.OnClickListener mCallback4;

    public QuickReleaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are replaced by 0x4, which lies inside both masks in executeBindings,
            // so one pass covers the list and the listener.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callBackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        QuickReleaseViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Only the model is checked; the clicked view passed in is not used.
        if (viewModelJavaLangObjectNull) {
            viewModel.requestRelease();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.options
        ObservableList<AddPrinterOption> viewModelOptions = null;
        // viewModel
        QuickReleaseViewModel viewModel = this.viewModel;

        // 0x7 covers every bit, so a list change, a new model or a full rebind all refresh the
        // adapter.
        long optionsFlags = dirtyFlags & 0x7L;
        if (optionsFlags != 0) {
            if (viewModel != null) {
                // read viewModel.options
                viewModelOptions = viewModel.options;
            }
            // This runs even with a null model; registering null drops the listener on the
            // previous model's list, so that list's changes no longer reach this binding.
            updateRegistration(0, viewModelOptions);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback4);
        }
        if (optionsFlags != 0) {
            // With no model, updateAdapter receives null for the options.
            AdapterUpdater.updateAdapter(this.printerList, viewModelOptions);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            setViewModel((QuickReleaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the options list registered in executeBindings; the constructor declares only
        // one local field, so no other slot is ever filled.
        switch (localFieldId) {
            case 0: {
                return onPrinterListChanged((androidx.databinding.ObservableList<app.ui.printers.AddPrinterOption>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onPrinterListChanged(
            androidx.databinding.ObservableList<AddPrinterOption> ViewModelOptions,
            int fieldId) {
        // Only a change reported under the _all id sets 0x1 and requests a rebind; any other id
        // returns false and the views stay as they are.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(QuickReleaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 lies inside the 0x7 mask, so a new model re-registers its options list and
            // repopulates printerList on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    private QuickReleaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ListView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.ProgressBar) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7],
                (android.widget.LinearLayout) bindings[3], (android.widget.RelativeLayout) bindings[5]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.printerList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 1);
        // This runs last, after mboundView2 and mCallback4 are assigned, so the first pass can
        // attach the listener.
        invalidateAll();
    }

}
