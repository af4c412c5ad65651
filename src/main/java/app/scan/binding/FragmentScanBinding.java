/*
 * Declares the binding for the scan screen layout. It holds the layout's views as public final
 * fields, keeps a presenter and a view model for a subclass, and creates instances by inflating
 * the layout. The constructor only stores the views a subclass hands in. The two setters are
 * abstract so the subclass can record what changed and schedule a rebind. Callers inflate through
 * a static method, then set the presenter and the view model.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.resources6.AppLayouts;
import app.resources6.ScanViewModel;
import app.resources6.ScanViewModelListener;

public abstract class FragmentScanBinding extends ViewDataBinding {

  public final ImageView addPrinterIcon;
  public final LinearLayout addPrinterIconLayout;
  public final Button addPrinterButton;
  public final LinearLayout deviceLabels;
  public final LinearLayout deviceStatusContainer;
  public final TextView titleText;
  public final TextView subtitleText;
  public final ImageView printerIcon;
  public final LinearLayout printerIconLayout;
  public final RelativeLayout printerContainer;
  public final ImageView statusIcon;
  public final TextView statusMessage;
  public final RelativeLayout webContainer;
  /**
   * Written by setPresenter in the subclass and read on each add-button click; while it is null,
   * clicks do nothing.
   */
  protected ScanViewModelListener mPresenter;
  /**
   * Written by setViewModel in the subclass; executeBindings copies it to a local once per pass,
   * so a new model shows up on the next pass.
   */
  protected ScanViewModel mViewModel;

  protected FragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPrinterIcon, LinearLayout addPrinterIconLayout, Button addPrinterButton,
      LinearLayout deviceLabels, LinearLayout deviceStatusContainer, TextView titleText,
      TextView subtitleText, ImageView printerIcon, LinearLayout printerIconLayout,
      RelativeLayout printerContainer, ImageView statusIcon, TextView statusMessage,
      RelativeLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPrinterIcon = addPrinterIcon;
    this.addPrinterIconLayout = addPrinterIconLayout;
    this.addPrinterButton = addPrinterButton;
    this.deviceLabels = deviceLabels;
    this.deviceStatusContainer = deviceStatusContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.printerIcon = printerIcon;
    this.printerIconLayout = printerIconLayout;
    this.printerContainer = printerContainer;
    this.statusIcon = statusIcon;
    this.statusMessage = statusMessage;
    this.webContainer = webContainer;
  }

  public abstract void setPresenter(ScanViewModelListener presenter);

  public abstract void setViewModel(ScanViewModel viewModel);

  public static FragmentScanBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the scan layout and casts the result, so the binding built for this layout must be
    // a FragmentScanBinding.
    return (FragmentScanBinding) inflateInternal(inflater, AppLayouts.fragment_scan, root, attachToRoot, component);
  }
}
