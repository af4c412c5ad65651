/*
 * Displays the ObservableField<String> returned by getSelectedValue() in valueText. mDirtyFlags
 * uses bit 0x1 for a change to that field, 0x2 for a new view model and 0x4 for invalidateAll.
 * Each source sets its bit under the object lock and requests a rebind. executeBindings takes the
 * whole mask, re-registers the listener on the current field and writes its value.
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
import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideViewModel;
import app.resources3.AppIds;
import app.resources3.BR;

public class PagesPerSideSettingBindingImpl extends PagesPerSideSettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 are filled by layout id with labelText and dropdownContainer; the root and
    // valueText occupy slots 0 and 1.
    sViewsWithIds.put(AppIds.tv_pages_per_side_lbl, 2);
    sViewsWithIds.put(AppIds.pages_per_side_dropdown, 3);
  }

  public PagesPerSideSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PagesPerSideSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of a different type under this id fails with ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PagesPerSideViewModel) variable);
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
        return onChangeViewModelValue((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelValue(ObservableField<String> ViewModelValue, int fieldId) {
    // A true result marks the binding dirty and lets the base class queue a rebind; other field
    // ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(PagesPerSideViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged tells observers of this binding about the new view model before the
    // rebind is queued.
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
    String viewModelValueGet = null;
    PagesPerSideViewModel viewModel = this.viewModel;
    ObservableField<String> viewModelValue = null;

    // Example: the value changes, the mask becomes 0x1, and 0x1 & 0x7 is nonzero, so the field is
    // re-read and written; a missing view model or field leaves the text null.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.getSelectedValue()
        viewModelValue = viewModel.getSelectedValue();
      }
      updateRegistration(0, viewModelValue);

      if (viewModelValue != null) {
        // read viewModel.getSelectedValue().get()
        viewModelValueGet = viewModelValue.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.valueText, viewModelValueGet);
    }
  }
}
