/*
 * Shows the view model's copies count in copiesText and its copiesLabel text in summaryText. Two
 * observables are watched as local fields: copies (field 0, dirty bit 0x1) and copiesLabel (field
 * 1, bit 0x2). setViewModel adds 0x4 and invalidateAll sets 0x8. executeBindings takes the mask
 * and refreshes only the views whose mask matches, so a count change does not touch the summary
 * and a label change does not touch the count.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.evtaria.EvtaRiaViewModel;
import app.resources3.AppIds;
import app.resources3.BR;

public class EvtaRiaBindingImpl extends EvtaRiaBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    // Views found by layout id rather than by binding tag, with the slot each fills: copyButtons
    // 3, decrement 4, increment 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppIds.copy_buttons, 3);
    sViewsWithIds.put(AppIds.btn_decrement_copies, 4);
    sViewsWithIds.put(AppIds.btn_increment_copies, 5);
  }

  public EvtaRiaBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root, 1 and 2 are the two tagged TextViews, and 3 to 5 are the views
    // listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private EvtaRiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes copiesText and slot 2 summaryText; only these and the root are tag-cleared
    // below.
    super(bindingComponent, root, 2, (AppCompatImageButton) bindings[4], (AppCompatImageButton) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.copiesText.setTag(null);
    this.summaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This binding answers to the copyViewModel variable id, not viewModel, so a setVariable
        // call with the viewModel id returns false.
        if (BR.copyViewModel == variableId) {
            setViewModel((EvtaRiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field ids match the updateRegistration calls in executeBindings; any other id is ignored.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelCount((ObservableInt) object, fieldId);
      case 1:
        return onChangeViewModelCopiesLabel((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCopiesLabel(ObservableField<String> ViewModelCopiesLabel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(EvtaRiaViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.copyViewModel);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    String viewModelCopiesLabelGet = null;
    String viewModelCountGetViewModelCopies = null;
    ObservableInt viewModelCount = null;
    ObservableField<String> viewModelCopiesLabel = null;
    EvtaRiaViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {

      // read viewModel != null ? viewModel.copies : null

      if ((dirtyFlags & 0xdL) != 0) {

              if (viewModel != null) {
                // read viewModel.copies
                viewModelCount = viewModel.copies;
              }
              updateRegistration(0, viewModelCount);

              // read ("")+(viewModelCount != null ? viewModel.copies.get() : 0)
          viewModelCountGetViewModelCopies = ("")
              +
              (viewModelCount != null ? viewModelCount.get() : 0);
      }
      // 0xe is 0x2|0x4|0x8, so a copies change alone (0x1) leaves the summary untouched.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            // read viewModel.copiesLabel
            viewModelCopiesLabel = viewModel.copiesLabel;
          }
          updateRegistration(1, viewModelCopiesLabel);

          if (viewModelCopiesLabel != null) {
            // read viewModel.copiesLabel.get()
            viewModelCopiesLabelGet = viewModelCopiesLabel.get();
          }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.copiesText, viewModelCountGetViewModelCopies);
    }
    // summaryText receives null when the view model or its label is absent.
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.summaryText, viewModelCopiesLabelGet);
    }
  }
}
