/*
 * Binds a ScanSourceInfo to an image cell: the source's icon id and accessibility text go to the
 * icon view, and a click on the root layout hands the clicked view and the current source to the
 * SourceClickListener. Setters record a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the lock and redraws only what they touch, while the first full pass
 * installs the click listener once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.IndexedClickListener;
import app.resources4.BR;
import app.resources4.ScanSourceInfo;
import app.ui.ImageUtils;
import app.ui.SourceClickListener;

public class ImageItemBindingImpl extends ImageItemBinding implements IndexedClickListener.IndexedClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts and no id lookups, so mapBindings finds the root and the icon
    // by binding tag.
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 is the click handler, 0x2 the source, 0x8 a full rebind; the constructor's invalidateAll
   * replaces the initial -1.
   */
  private long mDirtyFlags = -1L;

  // views
  private final LinearLayout mboundView0;

  private final View.OnClickListener mCallback3;

  public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.icon.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The index 1 is not used by onIndexedClick.
    mCallback3 = new IndexedClickListener(this, 1);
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
        // The click handler is registered under the listener variable id, matching the property
        // that setClickHandler notifies.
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
        // Neither mask in executeBindings contains 0x1, so a new handler redraws nothing; it is
        // read at click time instead.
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
      // clickHandler != null
      boolean clickHandlerJavaLangObjectNull = false;
      // clickHandler
      SourceClickListener clickHandler = mClickHandler;
      // source
      ScanSourceInfo source = mSource;



      // Both fields are read once, so the check and the call use the same handler. With no handler
      // the click is dropped, and a null source is passed as it is.
      clickHandlerJavaLangObjectNull = (clickHandler) != (null);
      if (clickHandlerJavaLangObjectNull) {




          clickHandler.onSourceClicked(View, source);
      }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // source
    ScanSourceInfo source = mSource;
    // source.getSourceIcon()
    int sourceSourceIcon = 0;
    // source.getAccessibilityID()
    String sourceAccessibilityID = null;


    // 0xa is the source bit plus the full-rebind bit. setSource on a clean binding leaves 0x2, and
    // 0x2 & 0xa is 2, so the icon and the description are reapplied.
    if ((dirtyFlags & 0xaL) != 0) {



            // read source
            source = mSource;


        // With a null source, the icon id stays 0 and the description stays null, and both are
        // still written below.
        if (source != null) {
            // read source.getSourceIcon()
            sourceSourceIcon = source.getSourceIcon();
            // read source.getAccessibilityID()
            sourceAccessibilityID = source.getAccessibilityID();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {

        ImageUtils.setImage(this.icon, sourceSourceIcon);
        // The description is set only when the reported build SDK level is at least 4.
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.icon.setContentDescription(sourceAccessibilityID);
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.mboundView0.setOnClickListener(mCallback3);
    }
  }

}
