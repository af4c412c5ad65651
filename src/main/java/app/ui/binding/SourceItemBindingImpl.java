/*
 * Binds a ScanSourceInfo to a list item: the title, icon id and accessibility text go to the label
 * and icon, and a click on the container hands the clicked view and the current source to the
 * SourceClickListener. Setters mark a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the lock and updates only the views they touch, and the first full pass
 * sets the click listener once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.IndexedClickListener;
import app.resources4.BR;
import app.resources4.ScanSourceInfo;
import app.ui.ImageUtils;
import app.ui.SourceClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SourceItemBindingImpl extends SourceItemBinding implements IndexedClickListener.IndexedClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts or id lookups, so mapBindings locates all three views by
    // binding tag.
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 is the click handler, 0x2 the source, 0x8 a full rebind; the constructor's invalidateAll
   * replaces the initial -1.
   */
  private long mDirtyFlags = -1L;

  private final View.OnClickListener mCallback2;

  public SourceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root, used as the container; slot 1 is the icon and slot 2 the label.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.container.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // onIndexedClick ignores the index 1.
    mCallback2 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Rebinds all {@code Bindable} fields referenced in the layout.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Under the listener id this sets the click handler. Unknown ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (BR.listener == variableId) {
            setClickHandler((SourceClickListener) variable);
        }
        else if (BR.source == variableId) {
            setSource((ScanSourceInfo) variable);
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
  public void setClickHandler(SourceClickListener ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        // The masks in executeBindings are 0xa and 0x8, so this bit alone rewrites no view; the
        // handler is read at click time instead.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  @Override
  public void setSource(ScanSourceInfo Source) {
    this.mSource = Source;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.source);
    super.requestRebind();
  }

  @Override
  public final void onIndexedClick(int eventIndex, View View) {
      // localize variables for thread safety
      // source
      ScanSourceInfo source = mSource;
      // clickHandler != null
      boolean clickHandlerJavaLangObjectNull = false;
      // clickHandler
      SourceClickListener clickHandler = mClickHandler;



      // Reading both fields once keeps the check and the call on the same handler. Without a
      // handler the click is ignored, and a null source is still passed.
      clickHandlerJavaLangObjectNull = (clickHandler) != (null);
      if (clickHandlerJavaLangObjectNull) {




          clickHandler.onSourceClicked(View, source);
      }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing under the lock lets a setter that runs mid-bind queue another pass rather than
        // be lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // source
    ScanSourceInfo source = mSource;
    // source.getSourceTitle()
    String sourceSourceTitle = null;
    // source.getSourceIcon()
    int sourceSourceIcon = 0;
    // source.getAccessibilityID()
    String sourceAccessibilityID = null;


    // Example: setSource on a clean binding gives flags 0x2, and 0x2 & 0xa is nonzero, so the
    // title, icon and description are all reapplied. After invalidateAll the flags are 0x8, which
    // also passes.
    if ((dirtyFlags & 0xaL) != 0) {



            // read source
            source = mSource;


        if (source != null) {
            // read source.getSourceTitle()
            sourceSourceTitle = source.getSourceTitle();
            // read source.getSourceIcon()
            sourceSourceIcon = source.getSourceIcon();
            // read source.getAccessibilityID()
            sourceAccessibilityID = source.getAccessibilityID();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {

        ImageUtils.setImage(this.icon, sourceSourceIcon);
        // This adapter skips the write when the new text matches the label's current text.
        TextViewBindingAdapter.setText(this.label, sourceSourceTitle);
        // Applied only when the reported build SDK level is at least 4.
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.icon.setContentDescription(sourceAccessibilityID);
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.container.setOnClickListener(mCallback2);
    }
  }

}
