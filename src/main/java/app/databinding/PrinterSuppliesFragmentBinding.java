/*
 * Declares the abstract binding for the printer supplies layout. It holds the view model variable
 * and fourteen public view references, and inflates the layout through the data binding library. A
 * concrete subclass supplies setViewModel and passes the views to this constructor, where each is
 * stored once in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import printer.supplies.PrinterSuppliesViewModel;

public abstract class PrinterSuppliesFragmentBinding extends ViewDataBinding {
  // variables
	protected PrinterSuppliesViewModel viewModel;
  // views
	public final LinearLayout deviceProgress;
	public final ProgressBar saveProgress;
	public final LinearLayout actionButton;
	public final TextView titleText;
	public final TextView statusBanner;
	public final ProgressBar statusProgress;
	public final TextView printerNameText;
	public final ProgressBar printerProgress;
	public final LinearLayout detailsProgress;
	public final TextView detailsSection;
	public final LinearLayout colorIconLayout;
	public final ProgressBar levelProgress;
	public final LinearLayout saveLayout;
	public final TextView monoLabel;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
   * register. The views are stored exactly as given, with no null checks.
   */
  protected PrinterSuppliesFragmentBinding(Object bindingComponent, View root, int localFieldCount
		, LinearLayout deviceProgress, ProgressBar saveProgress, LinearLayout actionButton, TextView titleText, TextView statusBanner
		, ProgressBar statusProgress, TextView printerNameText, ProgressBar printerProgress, LinearLayout detailsProgress
		, TextView detailsSection, LinearLayout colorIconLayout, ProgressBar levelProgress, LinearLayout saveLayout
		, TextView monoLabel
    ) {
    super(bindingComponent, root, localFieldCount);
    this.deviceProgress = deviceProgress;
    this.saveProgress = saveProgress;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.statusBanner = statusBanner;
    this.statusProgress = statusProgress;
    this.printerNameText = printerNameText;
    this.printerProgress = printerProgress;
    this.detailsProgress = detailsProgress;
    this.detailsSection = detailsSection;
    this.colorIconLayout = colorIconLayout;
    this.levelProgress = levelProgress;
    this.saveLayout = saveLayout;
    this.monoLabel = monoLabel;
  }
  /**
   * Abstract so that the concrete subclass decides how a new view model is stored and applied to
   * the views.
   */
  public abstract void setViewModel(PrinterSuppliesViewModel viewModel);

  /**
   * Uses the default component registered with DataBindingUtil, which is null when none has been
   * set.
   */
  public static PrinterSuppliesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates LayoutIds.printer_supplies_frag and casts the binding the library builds for it. When
   * attachToRoot is true, the new view is added to root.
   */
  @Deprecated
  public static PrinterSuppliesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (PrinterSuppliesFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.printer_supplies_frag, root, attachToRoot, bindingComponent);
  }
}
