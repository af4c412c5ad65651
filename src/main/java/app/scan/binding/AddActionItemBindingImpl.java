/*
 * Fills one action row from a ScanAction and forwards taps on the row to an ActionClickListener.
 * setViewModel marks bit 0x1, and executeBindings then reloads the icon and label resource ids.
 * setActionItemViewModel marks 0x2, which no view depends on, because onItemClick reads the
 * listener fresh at tap time. The root's click listener is installed on the invalidateAll pass
 * that the constructor requests.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scanui.action.ActionClickListener;
import app.scanui.action.ScanAction;
import listener.PositionClickListener;
import app.resources6.BR;

public class AddActionItemBindingImpl extends AddActionItemBinding implements PositionClickListener.OnPositionClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // No views are looked up by id; all three slots come from binding tags.
    sViewsWithIds = null;
  }
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private final android.view.View.OnClickListener mCallback3;

  public AddActionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AddActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 because nothing observable is registered, which is also why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (com.dranotia.mobile.common.ui.IconTextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.iconText.setTag(null);
    this.labelText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Built with this binding as its OnPositionClickListener and the id 1, and created before
    // invalidateAll requests the first bind that attaches it to the root.
    mCallback3 = new PositionClickListener(this, 1);
    invalidateAll();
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
  public void setViewModel(ScanAction ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.action);
    super.requestRebind();
  }

  @Override
  public void setActionItemViewModel(ActionClickListener ActionItemViewModel) {
    this.mActionItemViewModel = ActionItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.actionItemViewModel);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.action == variableId) {
            setViewModel((ScanAction) variable);
        }
        else if (BR.actionItemViewModel == variableId) {
            setActionItemViewModel((ActionClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int actionItemIcon = 0;
    int actionItemName = 0;
    ScanAction viewModel = mViewModel;

    // 0x5 is viewModel (0x1) or invalidateAll (0x4); with a null model both ids fall back to 0.
    if ((dirtyFlags & 0x5L) != 0) {

      // read viewModel.actionName
      actionItemName = viewModel != null ? viewModel.getActionName() : 0;
      // read viewModel.actionIcon
      actionItemIcon = viewModel != null ? viewModel.getActionIcon() : 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.iconText.setText(actionItemIcon);
      // TextView.setText(int) treats actionItemName as a string resource id rather than printing
      // the number.
      this.labelText.setText(actionItemName);
    }
    // Only the invalidateAll bit installs the listener, since mCallback3 never changes after
    // construction.
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView0.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void onItemClick(int position, android.view.View callbackArg_0) {

      // Both fields are read at tap time, so the latest model and listener apply without a rebind.
      // The model may be null and is passed on as is, and the position and view arguments are
      // ignored.
      ActionClickListener actionItemViewModel = mActionItemViewModel;
      ScanAction viewModel = mViewModel;
      boolean actionItemViewModelJavaLangObjectNull = false;
      // actionItemViewModel != null
      actionItemViewModelJavaLangObjectNull = (actionItemViewModel) != (null);
      if (actionItemViewModelJavaLangObjectNull) {
          actionItemViewModel.onActionClick(viewModel);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): actionItemViewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
