/*
 * Binds a DocumentItem to its row: title and description fill the two labels, the checked flag
 * decides which of the first and second icons shows, and the status icon appears only for an
 * unchecked document with a policy. Two click callbacks send taps on the main layout to
 * onDocumentClick and taps on the secondary layout to onInfoClick of the DocumentHandler. Setters
 * set dirty bits and request a rebind; executeBindings takes and clears the bits under the lock,
 * derives extra local bits for its branches, and updates only the affected views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.queue.DataBindingIds;
import app.queue.DocumentHandler;
import app.queue.DocumentItem;
import app.queue.IdRes;

import com.dranotia.mobile.common.ui.IconTextView;

import ui.listener.ClickHandler;

public class DocumentItemBindingImpl extends DocumentItemBinding
    implements ClickHandler.ClickCallback {
  private final LinearLayout secondaryLayout;

  private final RelativeLayout rootLayout;

  private final LinearLayout mainLayout;

  private final View.OnClickListener secondaryCallback;

  private final View.OnClickListener mainCallback;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views located by id rather than by binding tag, mapped to slots 8 to 11 of the bindings array.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.documentIconLayout, 8);
    sViewsWithIds.put(IdRes.documentLabelsLayout, 9);
    sViewsWithIds.put(IdRes.documentTimestampLayout, 10);
    sViewsWithIds.put(IdRes.documentInfoIcon, 11);
  }

  /**
   * 0x1 marks a handler change, 0x2 a document change, 0x4 a full invalidation; higher bits are
   * set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void setDocument(DocumentItem document) {
    this.document = document;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.document);
    super.requestRebind();
  }

  @Override
  public void setHandler(DocumentHandler handler) {
    this.handler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.handler);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public DocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 12 slots, indexes 0 to 11, distributed by the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes,
        sViewsWithIds));
  }

  private DocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order differs from field order: statusIcon is slot 2, secondIcon slot 3, firstIcon slot
    // 4.
    super(bindingComponent, root, 0, (IconTextView) bindings[4], (IconTextView) bindings[3],
        (LinearLayout) bindings[8], (IconTextView) bindings[11], (LinearLayout) bindings[9],
        (TextView) bindings[5], (LinearLayout) bindings[10], (TextView) bindings[6],
        (IconTextView) bindings[2]);
    this.mDirtyFlags = -1L;
    this.firstIcon.setTag(null);
    this.secondIcon.setTag(null);
    this.nameLabel.setTag(null);
    this.detailLabel.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mainLayout = (LinearLayout) bindings[1];
    this.mainLayout.setTag(null);
    this.secondaryLayout = (LinearLayout) bindings[7];
    this.secondaryLayout.setTag(null);
    this.statusIcon.setTag(null);
    setRootTag(root);
    // Id 1 belongs to the main layout and id 2 to the secondary layout; onItemClick branches on
    // these ids.
    this.secondaryCallback = new ClickHandler(this, 2);
    this.mainCallback = new ClickHandler(this, 1);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.document == variableId) {
            setDocument((DocumentItem) variable);
        }
        else if (DataBindingIds.handler == variableId) {
            setHandler((DocumentHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int brType) {
    return false;
  }

  @Override
  public final void onItemClick(int _position, View v) {
    // Any other id is ignored; a null document is still passed to the handler.
    if (_position == 1) {
      DocumentHandler handler = this.handler;
      DocumentItem document = this.document;

      boolean handlerNonNull = handler != null;

      if (handlerNonNull) {
        handler.onDocumentClick(document);
      }
    } else if (_position == 2) {
      DocumentHandler handler = this.handler;
      DocumentItem document = this.document;

      boolean handlerNonNull = handler != null;

      if (handlerNonNull) {
        handler.onInfoClick(document);
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    int secondIconViewVISIBLE = 0;

    int firstIconViewVISIBLE = 0;

    String documentTitle = null;

    String documentDescription = null;

    boolean documentChecked = false;

    boolean documentHasPolicy = false;

    int infoIconViewVISIBLE = 0;

    int statusIconViewVISIBLE = 0;

    DocumentItem document = this.document;

    if ((dirtyFlags & 0x6L) != 0) {
      if (document != null) {
        documentTitle = document.getTitle();

        documentDescription = document.getDescription();

        documentChecked = document.isChecked();
      }

      // Marks branch bits on the local copy: 0x10, 0x40 and 0x400 for a checked document, 0x8,
      // 0x20 and 0x200 otherwise. Of these, only 0x8 is tested again below.
      if ((dirtyFlags & 0x6L) != 0) {
        if (documentChecked) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }

        if (documentChecked) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }

      // Exactly one of the two icons is visible: checked shows firstIcon, unchecked or null shows
      // secondIcon.
      secondIconViewVISIBLE = documentChecked ? View.GONE : View.VISIBLE;

      firstIconViewVISIBLE = documentChecked ? View.VISIBLE : View.GONE;
    }

    // 0x8 is set only when the document or everything changed and the document is unchecked or
    // null, so hasPolicy is read only in that case.
    if ((dirtyFlags & 0x8L) != 0) {
      if (document != null) {
        documentHasPolicy = document.hasPolicy();
      }

      if ((dirtyFlags & 0x8L) != 0) {
        if (documentHasPolicy) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }

      infoIconViewVISIBLE = documentHasPolicy ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x6L) != 0) {
      // A checked document hides the status icon; an unchecked one shows it only if hasPolicy is
      // true. For example, checked false with a policy gives VISIBLE, while checked true gives
      // GONE whatever the policy.
      statusIconViewVISIBLE = documentChecked ? View.GONE : infoIconViewVISIBLE;
    }

    // A handler-only change (0x1) updates no views, because the handler is read only at click
    // time.
    if ((dirtyFlags & 0x6L) != 0) {
      firstIcon.setVisibility(firstIconViewVISIBLE);
      secondIcon.setVisibility(secondIconViewVISIBLE);
      TextViewBindingAdapter.setText(nameLabel, documentTitle);
      TextViewBindingAdapter.setText(detailLabel, documentDescription);
      statusIcon.setVisibility(statusIconViewVISIBLE);
    }

    // Listeners are attached only on full invalidation; both callbacks are fixed for the binding's
    // lifetime.
    if ((dirtyFlags & 0x4L) != 0) {
      mainLayout.setOnClickListener(mainCallback);
      secondaryLayout.setOnClickListener(secondaryCallback);
    }
  }
}
