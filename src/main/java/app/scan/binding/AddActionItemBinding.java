/*
 * Exposes the icon and label views of one add_action_item row together with two variables: the
 * ScanAction shown in the row and the ActionClickListener told when it is tapped.
 * AddActionItemBindingImpl implements the setters and the click routing.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.scanui.action.ActionClickListener;
import app.scanui.action.ScanAction;
import app.resources6.AppLayouts;

public abstract class AddActionItemBinding extends ViewDataBinding {
  public final IconTextView iconText;

  public final TextView labelText;

  protected ScanAction mViewModel;

  /**
   * Read by the subclass only at click time, so changing it refreshes no view.
   */
  protected ActionClickListener mActionItemViewModel;

  protected AddActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconTextView iconText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconText = iconText;
    this.labelText = labelText;
  }

  public abstract void setViewModel(ScanAction viewModel);

  public abstract void setActionItemViewModel(ActionClickListener actionItemViewModel);

  public static AddActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes the parent and attachToRoot through, so the row can be inflated against a parent
    // without being added to it when attachToRoot is false.
    return ViewDataBinding.<AddActionItemBinding>inflateInternal(inflater, AppLayouts.add_action_item, root, attachToRoot, component);
  }
}
