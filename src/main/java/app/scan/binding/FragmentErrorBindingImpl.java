/*
 * Renders an error state from a ScanViewModel and routes retry taps to a ScanViewModelListener.
 * Setting the model marks bit 0x2, and the next executeBindings passes the button, icon, title and
 * message views with that model to ScanStatusBindings. Setting the presenter marks 0x1, which
 * updates no view because onItemClick reads the presenter at tap time. Nothing observable is
 * registered, so changes inside the model show only after setViewModel or invalidateAll.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listener.PositionClickListener;
import app.resources6.BR;
import app.resources6.NavActionIds;
import app.resources6.ScanViewModel;
import app.resources6.ScanViewModelListener;
import app.scan2.ScanStatusBindings;

public class FragmentErrorBindingImpl extends FragmentErrorBinding implements PositionClickListener.OnPositionClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the container is found by view id, at slot 5; slots 0 to 4 are the tagged root, icon,
    // message, title and retry button.
    sViewsWithIds.put(NavActionIds.constraint_layout, 5);
  }
  private final android.widget.LinearLayout mboundView0;
  private final android.view.View.OnClickListener mCallback2;

  public FragmentErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, so slot 3 becomes titleText and slot 2
    // becomes messageText.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.errorIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.messageText.setTag(null);
    this.retryButton.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, whose pass attaches it to retryButton.
    mCallback2 = new PositionClickListener(this, 1);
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
  public void setPresenter(ScanViewModelListener Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(ScanViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ScanViewModelListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ScanViewModel) variable);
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
    ScanViewModel viewModel = mViewModel;

    // 0x6 is viewModel (0x2) or invalidateAll (0x4); the model handed to ScanStatusBindings may be
    // null, since it is passed unchecked.
    if ((dirtyFlags & 0x6L) != 0) {

      ScanStatusBindings.bindButton(this.retryButton, viewModel);
      ScanStatusBindings.bindImage(this.errorIcon, viewModel);
      ScanStatusBindings.bindTitle(this.titleText, viewModel);
      ScanStatusBindings.bindMessage(this.messageText, viewModel);
    }
    // The retry listener is set only on invalidateAll, since mCallback2 never changes.
    if ((dirtyFlags & 0x4L) != 0) {

      this.retryButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void onItemClick(int position, android.view.View callbackArg_0) {

      // Uses the presenter and model current at tap time. Without a presenter the tap does
      // nothing, and a null model is still passed on when a presenter exists.
      ScanViewModelListener presenter = mPresenter;
      ScanViewModel viewModel = mViewModel;
      boolean presenterJavaLangObjectNull = false;
      // presenter != null
      presenterJavaLangObjectNull = (presenter) != (null);
      if (presenterJavaLangObjectNull) {
          presenter.onScanViewModel(viewModel);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
