/*
 * Gives typed access to the radio button of the data_center_item layout and inflates that layout
 * through the data-binding runtime; the three-argument inflate forwards to the four-argument one,
 * which passes the layout id to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class DataCenterItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the subclass passes in the view it mapped into slot 1.
   */
  public final RadioButton radioButton;

  protected DataCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  /**
   * Forwards with the component from DataBindingUtil.getDefaultComponent(). The layout id is always data_center_item.
   */
  public static DataCenterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataCenterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument is passed through as an untyped Object.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.data_center_item, root, attachToRoot, component);
  }
}
