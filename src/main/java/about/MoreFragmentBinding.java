/*
 * Holds typed references to the more screen's dividers and heading text, plus the MenuViewModel
 * bound to it. Both inflate methods load Layout.more_fragment through
 * ViewDataBinding.inflateInternal and cast the result to this type. The concrete subclass
 * implements setViewModel and the bindings.
 */
package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.more.Layout;
import app.viewmodels.MenuViewModel;

public abstract class MoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView textView2;

  @Bindable
  protected MenuViewModel viewModel;

  protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, View divider3, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.textView2 = textView2;
  }

  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MoreFragmentBinding)inflateInternal(inflater, Layout.more_fragment, root, attachToRoot, bindingComponent);
  }
}
