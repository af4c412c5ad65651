/*
 * Declares the scanner selection screen's views: the device list, an empty-state text, and a
 * progress layout holding a progress bar. Callers get an instance from the static inflate
 * overloads, which inflate fragment_scan_select through inflateInternal. The constructor fills the
 * fields once.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.AppLayouts;

public abstract class FragmentScanSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RecyclerView scannerDeviceList;

  /**
   * The views arrive already looked up, and the first three arguments go to ViewDataBinding
   * unchanged.
   */
  protected FragmentScanSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyView, ProgressBar progressBar,
      RelativeLayout progressLayout, RecyclerView scannerDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.scannerDeviceList = scannerDeviceList;
  }

  @NonNull
  public static FragmentScanSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload takes the component as an Object and hands it to inflateInternal as
    // is.
    return inflateInternal(inflater, AppLayouts.fragment_scan_select, root, attachToRoot, component);
  }
}
