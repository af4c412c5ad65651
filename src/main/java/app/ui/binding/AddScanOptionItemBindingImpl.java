/*
 * Binds a ScanAction row: the action's name resource goes to the label, and a click on the root
 * layout hands the current item to the ActionClickListener. Setters record a dirty bit and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and updates
 * only the views they touch. The first pass, started by the constructor's invalidateAll, installs
 * the click listener once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.IndexedClickListener;
import app.resources4.BR;
import app.scanui.action.ActionClickListener;
import app.scanui.action.ScanAction;

public class AddScanOptionItemBindingImpl extends AddScanOptionItemBinding implements IndexedClickListener.IndexedClickCallback {
  /**
   * Both are null: there are no included layouts and no lookups by id, so mapBindings finds the
   * root and label by binding tag.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 is the item, 0x2 the listener, 0x4 a full rebind; the constructor's invalidateAll replaces
   * the initial -1.
   */
  private long mDirtyFlags = -1L;

  // views
  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback1;

  public AddScanOptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AddScanOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.label.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // onIndexedClick ignores its index, so the 1 does not change what a click does.
    mCallback1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Rebinds all {@code Bindable} fields referenced in the layout.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids other than listener and item return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.listener == variableId) {
            setListener((ActionClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((ScanAction) variable);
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
  public void setListener(ActionClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // executeBindings tests only the masks 0x5 and 0x4, so this bit alone changes no view. The
        // new listener is picked up at the next click, because onIndexedClick reads mListener
        // then.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  @Override
  public void setItem(ScanAction Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public final void onIndexedClick(int eventIndex, View View) {
      // localize variables for thread safety
      // item
      ScanAction item = mItem;
      // listener != null
      boolean listenerJavaLangObjectNull = false;
      // listener
      ActionClickListener listener = mListener;



      // Both fields are read once, so the null check and the call use the same listener even if
      // setListener runs in between. With no listener the click is dropped, while a null item is
      // still passed on.
      listenerJavaLangObjectNull = (listener) != (null);
      if (listenerJavaLangObjectNull) {




          listener.onActionClick(item);
      }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under the lock means a setter that runs during binding
        // marks a new pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // item.getActionName()
    int itemActionName = 0;
    // item
    ScanAction item = mItem;


    // 0x5 is the item bit plus the full-rebind bit. For example, setItem on a clean binding leaves
    // 0x1, and 0x1 & 0x5 is nonzero, so the label is rewritten.
    if ((dirtyFlags & 0x5L) != 0) {



            // read item
            item = mItem;


        if (item != null) {
            // read item.getActionName()
            itemActionName = item.getActionName();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The name is an int, so this call uses the resource-id overload of setText.
        this.label.setText(itemActionName);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView0.setOnClickListener(mCallback1);
    }
  }

}
