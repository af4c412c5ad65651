/*
 * Holds typed references to the views of the activity_scan layout and the ScanViewModel variable
 * bound to them, while ActivityScanBindingImpl supplies the view lookup and the binding logic.
 * Callers inflate through the static methods and then pass a model to setViewModel. After that,
 * the data binding runtime refreshes the views from that model.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.resources6.AppLayouts;
import app.resources6.ScanViewModel;

public abstract class ActivityScanBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ConstraintLayout constraintLayout;

  public final LinearLayout linearLayout;

  public final ProgressBar progressBar;

  public final TextView subtitleView;

  public final TextView titleView;

  public final Toolbar toolbar;

  /**
   * Set only through setViewModel in the subclass and may stay null, in which case the subclass
   * shows null text and hides the busy row.
   */
  protected ScanViewModel mViewModel;

  protected ActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout,
      ProgressBar progressBar, TextView subtitleView, TextView titleView, Toolbar toolbar) {
    // _localFieldCount is how many observables the subclass may register; the implementation
    // passes 3, one each for title, message and busy.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ScanViewModel viewModel);

  public static ActivityScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not added to any
    // view group by this call.
    return ViewDataBinding.<ActivityScanBinding>inflateInternal(inflater, AppLayouts.activity_scan, null, false, component);
  }
}
