/*
 * Gives typed access to the fragment_error layout (a container, an icon, a title, a message and a
 * retry button) plus two variables. The ScanViewModel drives what those views show, and the
 * ScanViewModelListener is told when retry is pressed; FragmentErrorBindingImpl implements both
 * setters.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources6.AppLayouts;
import app.resources6.ScanViewModel;
import app.resources6.ScanViewModelListener;

public abstract class FragmentErrorBinding extends ViewDataBinding {
  public final ConstraintLayout containerLayout;

  public final ImageView errorIcon;

  public final TextView messageText;

  public final Button retryButton;

  public final TextView titleText;

  /**
   * Read by the subclass only when retry is clicked, so setting it changes no view.
   */
  protected ScanViewModelListener mPresenter;

  protected ScanViewModel mViewModel;

  protected FragmentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, Button retryButton, ImageView errorIcon, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.retryButton = retryButton;
    this.errorIcon = errorIcon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setPresenter(ScanViewModelListener presenter);

  public abstract void setViewModel(ScanViewModel viewModel);

  public static FragmentErrorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_error against the given parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentErrorBinding>inflateInternal(inflater, AppLayouts.fragment_error, root, attachToRoot, component);
  }
}
