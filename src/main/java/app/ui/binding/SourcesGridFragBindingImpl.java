/*
 * Binds the sources grid screen so that a click on the header calls fireScanEvent on the current
 * SourcesViewModel. No view shows view-model data. executeBindings only installs the header click
 * listener, once, on the first full pass started by the constructor's invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.AutofitRecyclerView;

import app.listener.IndexedClickListener;
import app.resources4.BR;
import app.resources4.R;
import app.sources2.SourcesViewModel;

public class SourcesGridFragBindingImpl extends SourcesGridFragBinding implements IndexedClickListener.IndexedClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Two views are found by id, at slots 2 and 3. The root and the header are found by binding
    // tag, at slots 0 and 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.compGridHeader, 2);
    sViewsWithIds.put(R.id.auto_fit_recycler_view, 3);
  }

  /**
   * Bit 0x1 is the view model, 0x2 a full rebind; the constructor's invalidateAll replaces the initial
   * -1.
   */
  private long mDirtyFlags = -1L;

  private final View.OnClickListener mCallback5;

  public SourcesGridFragBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SourcesGridFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes the container, slot 3 the recycler view, slot 1 the header and slot 2 the
    // footer.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (AutofitRecyclerView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.container.setTag(null);
    // The two views found by id are not touched here.
    this.header.setTag(null);
    setRootTag(root);
    mCallback5 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Rebinds all {@code Bindable} fields referenced in the layout.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SourcesViewModel) variable);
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
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(SourcesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // executeBindings tests only 0x2, so a new view model triggers no view update; it matters
        // only when the header is clicked.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void onIndexedClick(int eventIndex, View View) {
      // localize variables for thread safety
      // viewModel
      SourcesViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      // The field is read once, so the check and the call use the same model. With no model set,
      // the click does nothing.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




          viewModel.fireScanEvent();
      }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the value 2 set by invalidateAll passes this mask; setViewModel alone leaves 0x1, which
    // does not.
    if ((dirtyFlags & 0x2L) != 0) {

        this.header.setOnClickListener(mCallback5);
    }
  }

}
