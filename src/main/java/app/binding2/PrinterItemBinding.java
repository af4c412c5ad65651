/*
 * Data binding base for a printer row: it keeps the bound Printer and a DeviceModel serving as its
 * handler, exposes the container, title, subtitle and icon views, and declares the setters an
 * implementation must provide. The static inflate methods inflate the printer item layout with
 * either the default or a given binding component and cast the result to this type.
 */
package app.binding2;

import app.queue.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.printers.DeviceModel;
import app.ui.printers.Printer;

import com.dranotia.mobile.common.ui.IconTextView;

public abstract class PrinterItemBinding extends ViewDataBinding {
  protected Printer printer;

  protected DeviceModel printerHandler;

  public final LinearLayout container;

  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final IconTextView icon;

  protected PrinterItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout container,
              TextView titleLabel,
              TextView subtitleLabel,
                  IconTextView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.icon = icon;
  }

  public abstract void setPrinterHandler(DeviceModel printerHandler);

  public abstract void setPrinter(Printer printer);

  public static PrinterItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component.
    return inflateInternal(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; inflate is the entry point that supplies the default component.
   */
  @Deprecated
  public static PrinterItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (PrinterItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.printer_item,
        root, attachToRoot, bindingComponent);
  }
}
