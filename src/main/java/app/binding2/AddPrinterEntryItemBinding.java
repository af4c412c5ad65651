/*
 * Data binding base for the add-printer entry row: it exposes the row's icon and label views and
 * declares setters for the bound option and its click listener, which the implementation supplies.
 * The static inflate methods inflate that layout and cast the result to this type.
 */
package app.binding2;

import app.queue.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.printers.AddPrinterOption;
import app.ui.printers.OptionClickListener;

import com.dranotia.mobile.common.ui.IconTextView;

public abstract class AddPrinterEntryItemBinding extends ViewDataBinding {
  /**
   * Bound variables, protected so the implementation can read them both when binding and on click.
   */
  protected AddPrinterOption entry;

  protected OptionClickListener handler;

  public final IconTextView icon;

  public final TextView label;

  protected AddPrinterEntryItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      IconTextView icon,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setEntry(AddPrinterOption entry);

  public abstract void setHandler(OptionClickListener handler);

  public static AddPrinterEntryItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component.
    return inflateInternal(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPrinterEntryItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (AddPrinterEntryItemBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutRes.add_printer_entry_item, root, attachToRoot, bindingComponent);
  }
}
