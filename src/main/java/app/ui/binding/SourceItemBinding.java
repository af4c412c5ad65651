/*
 * Base view binding for a source list item. It exposes the icon, the container layout and the
 * label, and keeps the ScanSourceInfo and SourceClickListener that a subclass applies through the
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.resources4.ScanSourceInfo;
import app.ui.SourceClickListener;

public abstract class SourceItemBinding extends ViewDataBinding {
  public final ImageView icon;

  /**
   * The subclass passes the root layout here, and this view receives the click listener.
   */
  public final RelativeLayout container;

  public final TextView label;

  protected SourceClickListener mClickHandler;

  protected ScanSourceInfo mSource;

  protected SourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  public abstract void setClickHandler(SourceClickListener clickHandler);

  public abstract void setSource(ScanSourceInfo source);
}
