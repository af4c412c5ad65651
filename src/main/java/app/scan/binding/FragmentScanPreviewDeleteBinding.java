/*
 * Declares the binding for the scan preview delete layout. It exposes the delete container, the
 * delete and cancel buttons, the list and the progress overlay as public final fields, and
 * inflates the layout. It has no variables or setters, so callers inflate it and then work with
 * the views directly, for example filling deleteList and attaching click listeners.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.AppLayouts;

public abstract class FragmentScanPreviewDeleteBinding extends ViewDataBinding {

  public final LinearLayout deleteContainer;
  public final Button deleteButton;
  public final Button cancelButton;
  public final RecyclerView deleteList;
  public final ProgressBar progressBar;
  public final TextView titleText;
  public final RelativeLayout progressContainer;

  /**
   * Stores the views given by a subclass; _localFieldCount goes to the library as the number of
   * observables that subclass may watch.
   */
  protected FragmentScanPreviewDeleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout deleteContainer, Button deleteButton, Button cancelButton,
      RecyclerView deleteList, ProgressBar progressBar, TextView titleText,
      RelativeLayout progressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteContainer = deleteContainer;
    this.deleteButton = deleteButton;
    this.cancelButton = cancelButton;
    this.deleteList = deleteList;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.progressContainer = progressContainer;
  }

  public static FragmentScanPreviewDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanPreviewDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the delete layout and casts the result to this binding type.
    return (FragmentScanPreviewDeleteBinding) inflateInternal(inflater, AppLayouts.fragment_scan_preview_delete, root, attachToRoot, component);
  }
}
