/*
 * Data binding base for a document row: it holds the bound DocumentItem and DocumentHandler and
 * exposes the row's views, namely a pair of icons, info and status icons, name and detail labels,
 * and three layouts. The constructor only stores views the implementation has already located;
 * binding logic lives in the implementation. The static inflate methods inflate the document item
 * layout and cast it to this type.
 */
package app.binding2;

import app.queue.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.queue.DocumentHandler;
import app.queue.DocumentItem;

import com.dranotia.mobile.common.ui.IconTextView;

public abstract class DocumentItemBinding extends ViewDataBinding {
  protected DocumentItem document;

  protected DocumentHandler handler;

  /**
   * The implementation shows firstIcon only for a checked document and secondIcon only for an
   * unchecked one.
   */
  public final IconTextView firstIcon;

  public final IconTextView secondIcon;

  public final LinearLayout iconLayout;

  /**
   * Located by id only; no binding step sets its content or visibility.
   */
  public final IconTextView infoIcon;

  public final LinearLayout labelsLayout;

  public final TextView nameLabel;

  public final LinearLayout timestampLayout;

  public final TextView detailLabel;

  /**
   * Visible only when the document is unchecked and has a policy.
   */
  public final IconTextView statusIcon;

  protected DocumentItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      IconTextView firstIcon,
      IconTextView secondIcon,
      LinearLayout iconLayout,
      IconTextView infoIcon,
      LinearLayout labelsLayout,
      TextView nameLabel,
      LinearLayout timestampLayout,
      TextView detailLabel,
      IconTextView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.iconLayout = iconLayout;
    this.infoIcon = infoIcon;
    this.labelsLayout = labelsLayout;
    this.nameLabel = nameLabel;
    this.timestampLayout = timestampLayout;
    this.detailLabel = detailLabel;
    this.statusIcon = statusIcon;
  }

  public abstract void setDocument(DocumentItem document);

  public abstract void setHandler(DocumentHandler handler);

  public static DocumentItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component.
    return inflateInternal(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocumentItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (DocumentItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.document_item,
        root, attachToRoot, bindingComponent);
  }
}
