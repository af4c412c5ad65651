/*
 * Keeps the scan screen's title, subtitle and busy row in step with a ScanViewModel. setViewModel
 * and the three observable callbacks each set a bit in mDirtyFlags. executeBindings later takes
 * and clears those bits under the object lock, then re-reads only the parts of the model whose own
 * bit, or the model bit or invalidateAll bit, is set. updateRegistration ties each observable to a
 * local field id so that its changes come back through onFieldChange.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources6.BR;
import app.resources6.NavActionIds;
import app.resources6.ScanViewModel;

public class ActivityScanBindingImpl extends ActivityScanBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids that carry no binding expression to their slots in the bindings array, after the
   * four bound views at slots 0 to 3.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(NavActionIds.appBarLayout, 4);
    sViewsWithIds.put(NavActionIds.toolbar, 5);
    sViewsWithIds.put(NavActionIds.spinner, 6);
  }

  public ActivityScanBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the four bound views plus the app bar, toolbar and spinner found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 matches the local field ids 0, 1 and 2 registered in executeBindings; the spinner found at
    // slot 6 becomes progressBar.
    super(bindingComponent, root, 3
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
    // Clears the tags that mapBindings read to locate the bound views.
    this.constraintLayout.setTag(null);
    this.linearLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Starts with the invalidateAll bit so the first executeBindings pushes every value, even
    // before any model is set.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x10 alone already matches all three masks 0x19, 0x1a and 0x1c,
        // so other pending bits would add nothing.
        mDirtyFlags = 0x10L;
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
  public void setViewModel(ScanViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is part of every mask in executeBindings, so a new model, or null, refreshes
      // title, message and visibility and re-registers all three observables.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration: 0 for statusTitle, 1 for statusMessage,
    // 2 for busy.
    switch (localFieldId) {
      case 0 :
        return onChangeObservableStringA((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeObservableStringB((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeObservableBoolean((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeObservableStringA(androidx.databinding.ObservableField<java.lang.String> ObservableStringA, int fieldId) {
    // Only a whole-object notification marks the field dirty; any other property id returns false
    // and leaves the flags as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeObservableStringB(androidx.databinding.ObservableField<java.lang.String> ObservableStringB, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeObservableBoolean(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a change arriving during the bind sets
      // fresh bits for a later pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String statusTitleViewModelGet = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelBusyViewGONEViewVISIBLE = 0;
    String statusMessageViewModelGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelStatusTitle = null;
    ScanViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelBusy = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelStatusMessage = null;
    boolean viewModelBusyGet = false;

    // 0x19 is statusTitle (0x1), viewModel (0x8) or invalidateAll (0x10). For example, a set on
    // statusTitle gives 0x1, which matches here but not 0x1a or 0x1c, so only subtitleView is
    // rewritten.
    if ((dirtyFlags & 0x19L) != 0) {

      // read viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // read viewModel.statusTitle
      viewModelStatusTitle = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelStatusTitle = viewModel.getStatusTitle();
      }
      // Called even when the observable is null, replacing whatever was registered under id 0 with
      // the current model's observable or with nothing.
      updateRegistration(0, viewModelStatusTitle);


      if (viewModelStatusTitle != null) {
        // read viewModel.statusTitle.get()
        statusTitleViewModelGet = viewModelStatusTitle.get();
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // read viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // read viewModel.statusMessage
      viewModelStatusMessage = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelStatusMessage = viewModel.getStatusMessage();
      }
      updateRegistration(1, viewModelStatusMessage);


      if (viewModelStatusMessage != null) {
        // read viewModel.statusMessage.get()
        statusMessageViewModelGet = viewModelStatusMessage.get();
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // read viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // read viewModel.busy.get()
      boolean viewModelBusyGet1 = false;
      // read viewModel.busy
      viewModelBusy = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelBusy = viewModel.getBusy();
      }
      updateRegistration(2, viewModelBusy);


      if (viewModelBusy != null) {
        // read viewModel.busy.get()
        viewModelBusyGet = viewModelBusy.get();
      }


      // A missing model or busy field leaves viewModelBusyGet false, so the row gets GONE rather
      // than VISIBLE.
      viewModelBusyGet1 = viewModelBusyGet;
      if((dirtyFlags & 0x1cL) != 0) {
        if(viewModelBusyGet1) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      // read viewModel.busy.get() ? View.VISIBLE : View.GONE
      androidxDatabindingViewDataBindingSafeUnboxViewModelBusyViewGONEViewVISIBLE = ((viewModelBusyGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // linearLayout is shown while busy is true and removed from layout otherwise.
      this.linearLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelBusyViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // subtitleView receives statusTitle and, below, titleView receives statusMessage; a null
      // value is passed straight to TextViewBindingAdapter.setText.
      TextViewBindingAdapter.setText(this.subtitleView, statusTitleViewModelGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      TextViewBindingAdapter.setText(this.titleView, statusMessageViewModelGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.statusTitle
      flag 1 (0x2L): viewModel.statusMessage
      flag 2 (0x4L): viewModel.busy
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): invalidateAll
      flag 5 (0x20L): viewModel.busy.get() ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewModel.busy.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
