/*
 * Binds one AddPrinterOption to its row: the option's label goes into the label view, its action
 * code into the icon, and a click on the root layout passes the option to the OptionClickListener.
 * Setters mark bits in mDirtyFlags and request a rebind; executeBindings then takes and clears the
 * bits under the lock and updates only the views whose inputs changed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.queue.DataBindingIds;
import app.ui.printers.AddPrinterOption;
import app.ui.printers.OptionClickListener;

import com.dranotia.mobile.common.ui.IconTextView;

import ui.listener.ClickHandler;

public class AddPrinterEntryItemBindingImpl extends AddPrinterEntryItemBinding
    implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;

  private final View.OnClickListener clickCallback;

  /**
   * Bit 0x1 marks a handler change, 0x2 an entry change, 0x4 a full invalidation; the constructor
   * replaces the initial -1 with 0x4 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void setEntry(AddPrinterOption entry) {
    this.entry = entry;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.entry);
    super.requestRebind();
  }

  @Override
  public void setHandler(OptionClickListener handler) {
    this.handler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.handler);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.entry == variableId) {
            setEntry((AddPrinterOption) variable);
        }
        else if (DataBindingIds.handler == variableId) {
            setHandler((OptionClickListener) variable);
        }
        else {
            // Unknown variable ids return false, telling the caller the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int brType) {
    // No observable fields are bound, so field changes never trigger a rebind.
    return false;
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

  public AddPrinterEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // mapBindings collects 3 views: slot 0 the root layout, slot 1 the icon, slot 2 the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
        sViewsWithIds));
  }

  private AddPrinterEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IconTextView) bindings[1], (TextView) bindings[2]);
    this.mDirtyFlags = -1L;
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Click id 1 routes root-layout clicks back to onItemClick on this binding.
    this.clickCallback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClick(int _position, View v) {
    // Copies the fields into locals so the null check and the call use the same handler; the entry
    // itself may be null when passed on.
    OptionClickListener handler = this.handler;
    AddPrinterOption entry = this.entry;

    boolean handlerNonNull = handler != null;

    if (handlerNonNull) {
      handler.onOptionClick(entry);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    String stringLabel = null;

    int intActionCode = 0;
    AddPrinterOption entry = this.entry;

    // 0x6 covers an entry change or a full invalidation; a null entry leaves the label null and
    // the action code 0.
    if (((dirtyFlags & 0x6L) != 0) && (entry != null)) {
      stringLabel = entry.label;
      intActionCode = entry.actionCode;
    }

    // The listener is attached only on full invalidation, because the callback object is fixed for
    // the binding's lifetime.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(clickCallback);
    }

    if ((dirtyFlags & 0x6L) != 0) {
      icon.setText(intActionCode);
      TextViewBindingAdapter.setText(label, stringLabel);
    }
  }
}
