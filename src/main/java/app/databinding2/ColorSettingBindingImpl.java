/*
 * Keeps colorSwitch's checked state in step with the ObservableBoolean returned by the view
 * model's getCloudEnabled(). Changes are recorded as bits in mDirtyFlags: 0x1 when the observed
 * boolean fires, 0x2 when a new view model is set, 0x4 on a full invalidation. Each path sets its
 * bit under the object lock and requests a rebind. executeBindings later takes and clears the
 * mask, re-reads the boolean and pushes it to the switch.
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
import app.colorsetting.ColorSettingViewModel;
import app.resources3.BR;

public class ColorSettingBindingImpl extends ColorSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set; invalidateAll in the constructor replaces it with 0x4, which still
   * forces the first full refresh.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  public ColorSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots are mapped: index 0 holds the root LinearLayout, index 1 the switch.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ColorSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (SwitchCompat) bindings[1]);
    this.colorSwitch.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ColorSettingViewModel) variable);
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
        // Local field 0 is the ObservableBoolean registered in executeBindings; other ids report
        // no change.
        return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
    // A true result marks this binding as changed so the base class schedules a rebind; other
    // field ids leave the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ColorSettingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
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
    ColorSettingViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.getCloudEnabled()
        viewModelChecked = viewModel.getCloudEnabled();
      }
      // Moves the listener onto the current boolean, or drops it when the boolean is null, so a
      // replaced view model's old boolean no longer triggers rebinds.
      updateRegistration(0, viewModelChecked);

      if (viewModelChecked != null) {
        // read viewModel.getCloudEnabled().get()
        viewModelCheckedGet = viewModelChecked.get();
      }
    }
    // With no view model or no boolean, the switch is set unchecked, because the value stays at
    // its initial false.
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.colorSwitch, viewModelCheckedGet);
    }
  }
}
