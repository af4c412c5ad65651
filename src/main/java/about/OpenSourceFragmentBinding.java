/*
 * Holds typed references to the open source screen's content layout and web view, plus its
 * OpenSourceViewModel. The inflate methods load Layout.open_source_frag through
 * ViewDataBinding.inflateInternal and cast the result to this type. setViewModel and the binding
 * logic are left to the concrete subclass.
 */
package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.more.Layout;
import opensource.ui.OpenSourceViewModel;

public abstract class OpenSourceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WebView openSourceWebView;

  @Bindable
  protected OpenSourceViewModel viewModel;

  protected OpenSourceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, WebView openSourceWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.openSourceWebView = openSourceWebView;
  }

  public abstract void setViewModel(@Nullable OpenSourceViewModel viewModel);

  @NonNull
  public static OpenSourceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so the two inflate paths differ only in who
    // supplies it.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpenSourceFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (OpenSourceFragmentBinding)inflateInternal(inflater, Layout.open_source_frag, root, attachToRoot, bindingComponent);
  }
}
