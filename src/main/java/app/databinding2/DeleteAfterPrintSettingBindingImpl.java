/*
 * Mirrors the ObservableBoolean from getDeleteAfterPrint() onto printSwitch. mDirtyFlags collects
 * three bits: 0x1 when that boolean changes, 0x2 when setViewModel runs, 0x4 from invalidateAll.
 * Both setters and the field callback update the mask under the object lock before a rebind is
 * requested. executeBindings snapshots and zeroes the mask, so changes arriving during a pass are
 * kept for the next one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.resources3.BR;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;

public class DeleteAfterPrintSettingBindingImpl extends DeleteAfterPrintSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  public DeleteAfterPrintSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The root LinearLayout lands in slot 0 and printSwitch in slot 1; setTag(null) below clears
    // the tags used to find them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DeleteAfterPrintSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (SwitchCompat) bindings[1]);
    this.printSwitch.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under this
            // id.
            setViewModel((DeleteAfterPrintSettingViewModel) variable);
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
        return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
    // Only a whole-object notification counts as a change; a true return tells the base class to
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(DeleteAfterPrintSettingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged lets outer observers of this binding see the swap; requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelCheckedGet = false;
    ObservableBoolean viewModelChecked = null;
    DeleteAfterPrintSettingViewModel viewModel = this.viewModel;

    // Example: after setViewModel the mask is 0x2, and 0x2 & 0x7 is nonzero, so the view model is
    // read again; a mask of 0 skips both blocks.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.getDeleteAfterPrint()
        viewModelChecked = viewModel.getDeleteAfterPrint();
      }
      updateRegistration(0, viewModelChecked);

      if (viewModelChecked != null) {
        // read viewModel.getDeleteAfterPrint().get()
        viewModelCheckedGet = viewModelChecked.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.printSwitch, viewModelCheckedGet);
    }
  }
}
