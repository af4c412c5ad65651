/*
 * Base view binding for a source-management row. It exposes the icon, icon text, toggle switch and
 * label views, and keeps the ScanSourceInfo and SourceClickListener that a subclass applies
 * through the abstract setters. The subclass constructor passes the views in the order icon, icon
 * text, toggle, label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.resources4.ScanSourceInfo;
import app.ui.SourceClickListener;

public abstract class ManageSourceItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final IconTextView iconText;

  public final SwitchCompat toggle;

  public final TextView label;

  protected SourceClickListener mClickHandler;

  protected ScanSourceInfo mSource;

  protected ManageSourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, IconTextView iconText, SwitchCompat toggle, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconText = iconText;
    this.toggle = toggle;
    this.label = label;
  }

  public abstract void setClickHandler(SourceClickListener clickHandler);

  public abstract void setSource(ScanSourceInfo source);
}
