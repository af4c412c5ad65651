/*
 * Copies the view model's statusText ObservableField into valueText. Dirty bit 0x1 records a
 * change to that field and 0x4 a full invalidation, both set under the object lock.
 * executeBindings swaps the mask to zero and, when any bit in 0x7 is set, re-registers on
 * statusText and writes its current value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;
import app.resources3.AppIds;
import app.resources3.BR;

public class MediaSettingBindingImpl extends MediaSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // labelText and dropdownContainer are located by these ids into slots 2 and 3; slot 0 is
    // rootLayout and slot 1 is valueText.
    sViewsWithIds.put(AppIds.tv_paper_lbl, 2);
    sViewsWithIds.put(AppIds.paper_dropdown, 3);
  }

  public MediaSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MediaSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Constructor parameter order differs from slot order: dropdownContainer takes slot 3,
    // rootLayout slot 0, labelText slot 2 and valueText slot 1.
    super(bindingComponent, root, 1, (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelValue((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Sets 0x1 only for a whole-object change; returning true lets the base class schedule the
   * rebind.
   */
  private boolean onChangeViewModelValue(ObservableField<String> ViewModelValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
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
      // Clearing the mask inside the lock means a change that arrives mid-pass sets its bit again
      // and is handled on the next pass.
      mDirtyFlags = 0;
    }
    String viewModelValueGet = null;
    MediaSettingsViewModel viewModel = this.viewModel;
    ObservableField<String> viewModelValue = null;

    // With no view model or no statusText, valueText is given null; updateRegistration with null
    // also drops the old listener.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.statusText
        viewModelValue = viewModel.statusText;
      }
      updateRegistration(0, viewModelValue);

      if (viewModelValue != null) {
        // read viewModel.statusText.get()
        viewModelValueGet = viewModelValue.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.valueText, viewModelValueGet);
    }
  }
}
