/*
 * Declares the binding for the scan options layout: five views as public final fields, a view
 * model slot for a subclass, and static inflate methods. A subclass passes the views to the
 * constructor and implements setViewModel to schedule a rebind. Callers inflate the layout, then
 * set the view model.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.AppLayouts;
import app.resources6.ScanViewModel;

public abstract class FragmentScanOptionsBinding extends ViewDataBinding {

  public final RelativeLayout illustrationGuide;
  public final ImageView illustrationImage;
  public final TextView titleText;
  public final ConstraintLayout rootLayout;
  public final RecyclerView settingList;
  /**
   * Set through setViewModel in the subclass; its scan source decides the illustration image and
   * the title text.
   */
  protected ScanViewModel mViewModel;

  protected FragmentScanOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout illustrationGuide, ImageView illustrationImage, TextView titleText,
      ConstraintLayout rootLayout, RecyclerView settingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illustrationGuide = illustrationGuide;
    this.illustrationImage = illustrationImage;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.settingList = settingList;
  }

  public abstract void setViewModel(ScanViewModel viewModel);

  public static FragmentScanOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the options layout and casts the result to this binding type.
    return (FragmentScanOptionsBinding) inflateInternal(inflater, AppLayouts.fragment_scan_options, root, attachToRoot, component);
  }
}
