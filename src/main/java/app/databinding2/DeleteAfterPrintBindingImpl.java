/*
 * Drives two things on the device-settings layout. The first is the visibility of containerLayout,
 * read from the showDocumentList ObservableBoolean of a SoltaVioViewModel. The second is the model
 * handed to the embedded DeleteAfterPrintSettingView. Both setters mark their own dirty bit and
 * request a rebind, and a flip of the watched boolean arrives through onFieldChange as bit 0x1.
 * executeBindings takes the bits under the lock and runs only the parts whose masks match, so
 * replacing the setting model does not re-read visibility, and the reverse also holds.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources3.AppIds;
import app.resources3.BR;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;

/**
 * Ties container visibility to SoltaVioViewModel.showDocumentList and hands the
 * DeleteAfterPrintSettingViewModel to the embedded view. Bits: 0x1 showDocumentList, 0x2
 * viewModel, 0x4 setting model, 0x8 full refresh.
 */
public class DeleteAfterPrintBindingImpl extends SoltaVioDeviceSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only delete_after_print_layout is found by id, at binding index 2; indices 0 and 1 are
        // found by tag, giving the 3 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.delete_after_print_layout, 2);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8, which
     * both masks in executeBindings include.
     */
    private long mDirtyFlags = -1L;
    public DeleteAfterPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeleteAfterPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base constructor's order (layout, setting view, container),
        // which is why the indices run 2, 1, 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.dranotia.mobile.printui.settings.deleteafterprint.DeleteAfterPrintSettingView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]);

        this.deleteAfterPrintView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // The first pass after this writes both the container visibility and the setting model,
        // even when neither setter has been called.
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Two ids are accepted, each routed to its own setter; any other id returns false without
        // touching state.
        if (BR.viewModel == variableId) {
            setViewModel((SoltaVioViewModel) variable);
        }
        else if (BR.deleteAfterPrintViewModel == variableId) {
            setDeleteAfterPrintViewModel((DeleteAfterPrintSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeleteAfterPrint((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeleteAfterPrint(androidx.databinding.ObservableBoolean DeleteAfterPrint, int fieldId) {
        // Only BR._all, as ObservableBoolean.set sends it, marks bit 0x1; other ids return false
        // and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SoltaVioViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setDeleteAfterPrintViewModel(DeleteAfterPrintSettingViewModel ViewModel) {
        this.deleteAfterPrintViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.deleteAfterPrintViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean DeleteAfterPrintGet = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean DeleteAfterPrint = null;
        DeleteAfterPrintSettingViewModel _deleteAfterPrintViewModel = deleteAfterPrintViewModel;
        int DeleteAfterPrintIsVisible = 0;
        SoltaVioViewModel viewModel = this.viewModel;

        // 0xb is 0x1 | 0x2 | 0x8: a flip of the boolean, a new SoltaVioViewModel or a full
        // refresh. For example, a change to only the setting model gives 0x4, which misses this
        // block and leaves visibility alone.
        if ((dirtyFlags & 0xbL) != 0) {

                if(viewModel!=null)
                {
                    // read viewModel.showDocumentList
                    DeleteAfterPrint = viewModel.showDocumentList;
                }
                // Re-points slot 0 at the current showDocumentList. With a null model the slot is
                // left unwatched and the boolean stays false, so the container becomes GONE.
                updateRegistration(0, DeleteAfterPrint);

                if (DeleteAfterPrint != null) {
                    // read viewModel.showDocumentList.get()
                    DeleteAfterPrintGet = DeleteAfterPrint.get();
                }
            if ((dirtyFlags & 0xbL) != 0) {
                if (DeleteAfterPrintGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.showDocumentList.get() ? View.VISIBLE : View.GONE
                DeleteAfterPrintIsVisible = ((DeleteAfterPrintGet)) ? (View.VISIBLE) : (View.GONE);
        }
        // 0xc is 0x4 | 0x8, so this runs on a new setting model or a full refresh. A null setting
        // model is passed through to the view as it is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.deleteAfterPrintView.setViewModel(_deleteAfterPrintViewModel);
        }
        // Gated by the same 0xb mask that computes the value, so the local's initial 0 is never
        // written on its own.
        if ((dirtyFlags & 0xbL) != 0) {

            this.containerLayout.setVisibility(DeleteAfterPrintIsVisible);
        }
    }
}
