/*
 * Base view binding for an image cell. It exposes the icon view and keeps the ScanSourceInfo shown
 * and the SourceClickListener called on click, both applied by a subclass through the abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.resources4.ScanSourceInfo;
import app.ui.SourceClickListener;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ImageView icon;

  protected SourceClickListener mClickHandler;

  protected ScanSourceInfo mSource;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setClickHandler(SourceClickListener clickHandler);

  public abstract void setSource(ScanSourceInfo source);
}
