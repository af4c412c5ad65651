/*
 * Binds the sources list screen without writing any data to its views: the view model is only
 * stored, and each binding pass just clears the dirty flags. The root scroll view is found by
 * binding tag and the four child views by id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import app.resources4.BR;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.R;
import app.sources2.SourcesViewModel;

public class SourcesListFragBindingImpl extends SourcesListFragBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids map to slots 1 to 4 of the array that mapBindings fills; slot 0 is the root.
    sViewsWithIds.put(R.id.manage_source_list, 1);
    sViewsWithIds.put(R.id.description_container, 2);
    sViewsWithIds.put(R.id.accounts_container, 3);
    sViewsWithIds.put(R.id.manage_accounts, 4);
  }

  private long mDirtyFlags = -1L;

  // views
  private final ScrollView mboundView0;

  public SourcesListFragBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SourcesListFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes to listContainer, slot 2 to emptyContainer, slot 4 to sourceList and slot 1 to
    // accountList.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 2, so hasPendingBindings reports true until the first pass clears them.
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
    // No dirty bit is set and no rebind is requested, so this call does not affect
    // hasPendingBindings.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is all a pass does, so afterwards hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }

}
