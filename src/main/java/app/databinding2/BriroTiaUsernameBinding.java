/*
 * Holds the two views of the held_job_username_frag layout and a BriroTiaUsernameViewModel slot
 * that a concrete subclass fills through setModel. The inflate overloads pass that layout to
 * ViewDataBinding.inflateInternal and return the binding created for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.brirotia.BriroTiaUsernameViewModel;
import app.resources3.AppLayouts;
import com.dranotia.mobile.common.ui.text.ClearableEditText;

/**
 * Abstract holder for the username layout. A subclass binds BriroTiaUsernameViewModel through
 * setModel.
 */
public abstract class BriroTiaUsernameBinding extends ViewDataBinding {

  public final LinearLayout usernameLayout;

  public final ClearableEditText usernameField;

  /**
   * Protected so that only the subclass writes it; this constructor leaves it null.
   */
  protected BriroTiaUsernameViewModel model;

  protected BriroTiaUsernameBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final LinearLayout usernameLayout, final ClearableEditText usernameField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameLayout = usernameLayout;
    this.usernameField = usernameField;
  }

  public static BriroTiaUsernameBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot) {
    // Uses the default binding component, so it behaves like the deprecated overload given
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BriroTiaUsernameBinding inflate(final LayoutInflater inflater, final ViewGroup root,
      final boolean attachToRoot, final Object _bindingComponent) {
    // Inflates held_job_username_frag under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<BriroTiaUsernameBinding>inflateInternal(inflater, AppLayouts.held_job_username_frag, root, attachToRoot,
        _bindingComponent);
  }

  public abstract void setModel(BriroTiaUsernameViewModel model);
}
