/*
 * Binds a ScanPreviewViewModel to the reorder screen: its page list fills the grid, and its dirty
 * flag enables the delete button and picks the button's tint. Both sources are observed, the
 * LiveData page list in field slot 0 and the ObservableBoolean in slot 1. A change to either one
 * calls onFieldChange, sets a dirty bit and, by returning true, schedules a rebind. setViewModel
 * marks the model as replaced and asks for a rebind. executeBindings then takes the mask,
 * re-registers observers on the new model's objects and updates only the views whose masks are
 * hit.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.databinding.adapters.Converters;
import app.resources6.BR;
import app.resources6.ColorIds;
import app.resources6.NavActionIds;
import app.scan.adapters.ViewBindingAdapters;
import app.scan.pages.ScanPage;
import app.scan.ui.ScanPreviewViewModel;

/**
 * Dirty bits: 0x1 page list changed, 0x2 getDirty() flag changed, 0x4 view model replaced, 0x8
 * full rebind from invalidateAll.
 */
public class FragmentScanPreviewReorderBindingImpl extends FragmentScanPreviewReorderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 (grid) and 2 (delete button) are not listed here. They are the views executeBindings() writes
        // to.
        sViewsWithIds.put(NavActionIds.bottom_bar, 3);
        sViewsWithIds.put(NavActionIds.btn_cancel, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L; // initialize

    public FragmentScanPreviewReorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, with the root ConstraintLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentScanPreviewReorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: the delete button is slot 2 and the cancel button
        // slot 4. The 2 is the number of observed fields, ids 0 and 1 in onFieldChange().
        super(bindingComponent, root, 2, (LinearLayout) bindings[3], (Button) bindings[4], (Button) bindings[2],
                (RecyclerView) bindings[1]);
        this.deleteButton.setTag(null);
        this.gridScanItems.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in both the 0xd and 0xe masks, so a full rebind refreshes both the grid
            // and the delete button.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            // A value that is not a ScanPreviewViewModel throws ClassCastException here. Any other
            // id returns false to report that the variable is not in this layout.
            setViewModel((ScanPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration and
        // updateRegistration in executeBindings. An unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeScanList((MutableLiveData<List<ScanPage>>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScanList(MutableLiveData<List<ScanPage>> ScanList, int fieldId) {
        // Only BR._all marks the list dirty. Any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScanPreviewViewModel ViewModel) {
        // The field is written before the bit is set, so a rebind that is already queued sees the
        // new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanPreviewViewModel viewModel = this.viewModel;
        LiveData<List<ScanPage>> scanList = null;
        List<ScanPage> scanListValue = null;
        boolean viewModelEnabled = false;
        androidx.databinding.ObservableBoolean viewModelEnabled1 = null;
        int btnDeleteTextColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers bits 0x1, 0x4 and 0x8. The list is read again when it changed, when the
            // model was replaced, or on a full rebind, but not when only the dirty flag changed.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pages
                            scanList = viewModel.getPages();
                        }
                // This runs even when scanList is null, which drops the observer on the previous
                // model's list. With a new list it moves the observer, so later value changes
                // reach onChangeScanList.
                updateLiveDataRegistration(0, scanList);

                if (scanList != null) {
                    // read the current page list
                    scanListValue = scanList.getValue();
                }
            }
            // 0xe covers 0x2, 0x4 and 0x8. Example: toggling the flag sets only 0x2, so 0xd misses
            // and the grid keeps its items while the button is updated.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelEnabled1 = viewModel.getDirty();
                }
                updateRegistration(1, viewModelEnabled1);


                    if (viewModelEnabled1 != null) {
                        // With no model or no flag object, viewModelEnabled stays false, so the
                        // button is disabled and tinted colorDisabled.
                        viewModelEnabled = viewModelEnabled1.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModelEnabled ? colorAccent : colorDisabled
                    btnDeleteTextColor = getColorFromResource(deleteButton, viewModelEnabled ? ColorIds.colorAccent : ColorIds.colorDisabled);
            }
        }
        // batch finished
        if ((0xeL & dirtyFlags) != 0) {

            // setBackgroundTintList exists on View from API level 21, so older platforms only get
            // the enabled state.
            if (getBuildSdkInt() >= 21) {

                this.deleteButton.setBackgroundTintList(Converters.convertColorToColorStateList(btnDeleteTextColor));
            }
            this.deleteButton.setEnabled(viewModelEnabled);
        }
        if ((0xdL & dirtyFlags) != 0) {

            // scanListValue is null when the model, its LiveData or the LiveData's current value
            // is null, and the adapter receives that null.
            ViewBindingAdapters.setItems(this.gridScanItems, scanListValue);
        }
    }
}
