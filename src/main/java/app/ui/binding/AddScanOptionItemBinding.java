/*
 * Base view binding for one row of the add-scan-option layout. It exposes the label text view and
 * keeps the row's ScanAction and click listener, which a subclass applies to the views. inflate
 * builds the row from the layout id and casts the result, using the default binding component
 * unless one is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;
import app.scanui.action.ActionClickListener;
import app.scanui.action.ScanAction;

public abstract class AddScanOptionItemBinding extends ViewDataBinding {
  public final TextView label;

  /**
   * Stored by setListener and read when the row is clicked.
   */
  protected ActionClickListener mListener;

  protected ScanAction mItem;

  protected AddScanOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public static AddScanOptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddScanOptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AddScanOptionItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.add_scan_option_item, root, attachToRoot, component);
  }

  public abstract void setListener(ActionClickListener listener);

  public abstract void setItem(ScanAction item);
}
