/*
 * Declares the reorder screen's bottom bar, cancel and delete buttons and page grid, plus the
 * ScanPreviewViewModel that a subclass binds to them. The static inflate overloads inflate the
 * layout through inflateInternal and return the binding that goes with it. setViewModel is left to
 * the subclass, which stores the model and schedules a rebind.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.AppLayouts;
import app.scan.ui.ScanPreviewViewModel;

public abstract class FragmentScanPreviewReorderBinding extends ViewDataBinding {
  /**
   * Set only through setViewModel. executeBindings reads it to find the page list and the delete
   * flag.
   */
  protected ScanPreviewViewModel viewModel;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RecyclerView gridScanItems;

  protected FragmentScanPreviewReorderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomBar, Button cancelButton, Button deleteButton,
      RecyclerView gridScanItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.gridScanItems = gridScanItems;
  }

  public abstract void setViewModel(@NonNull ScanPreviewViewModel viewModel);

  @NonNull
  public static FragmentScanPreviewReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanPreviewReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads inflate fragment_scan_preview_reorder. The deprecated one lets the caller
    // pass its own component instead of DataBindingUtil.getDefaultComponent().
    return inflateInternal(inflater, AppLayouts.fragment_scan_preview_reorder, root, attachToRoot, component);
  }
}
