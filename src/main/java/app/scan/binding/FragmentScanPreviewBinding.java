/*
 * Declares the binding for the scan preview layout. The content area, save and share buttons, grid
 * of scanned items and progress overlay are public final fields, alongside a view model slot and
 * static inflate methods. A subclass supplies the views and implements setViewModel. Callers
 * inflate, set the view model, and attach button listeners themselves, since no click handling is
 * bound here.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.AppLayouts;
import app.scan.ui.ScanPreviewViewModel;

public abstract class FragmentScanPreviewBinding extends ViewDataBinding {

  public final LinearLayout contentLayout;
  public final ImageButton saveButton;
  public final ImageButton shareButton;
  public final RecyclerView gridScanItems;
  public final ProgressBar progressBar;
  public final TextView progressTitle;
  public final RelativeLayout progressContainer;
  /**
   * Set by setViewModel in the subclass; its isEmpty flag decides whether contentLayout is shown.
   */
  protected ScanPreviewViewModel mViewModel;

  protected FragmentScanPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageButton saveButton, ImageButton shareButton,
      RecyclerView gridScanItems, ProgressBar progressBar, TextView progressTitle,
      RelativeLayout progressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.gridScanItems = gridScanItems;
    this.progressBar = progressBar;
    this.progressTitle = progressTitle;
    this.progressContainer = progressContainer;
  }

  public abstract void setViewModel(ScanPreviewViewModel viewModel);

  public static FragmentScanPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the preview layout and casts the result to this binding type.
    return (FragmentScanPreviewBinding) inflateInternal(inflater, AppLayouts.fragment_scan_preview, root, attachToRoot, component);
  }
}
