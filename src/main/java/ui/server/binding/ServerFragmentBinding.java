/*
 * Abstract binding for the server_fragment layout. It holds the layout's views as public final
 * fields and two bindable variables, an AuthViewModel item and a ServerViewModel, whose setters a
 * concrete subclass implements. The bind methods attach a binding to an already inflated view by
 * passing it with the layout id to ViewDataBinding.bind and casting the result.
 */
package ui.server.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.auth.AuthViewModel;

import app.server.R;

import app.server.ServerViewModel;

public abstract class ServerFragmentBinding extends ViewDataBinding {
  public final LinearLayout actionLayout;

  public final View shimmerView;

  public final LinearLayout itemBody;

  public final TextView headerText;

  public final Button retryButton;

  public final Button primaryButton;

  public final IconTextView policyWarningIcon;

  public final TextView detailText;

  public final RelativeLayout contentLayout;

  public final TextView summaryText;

  public final RelativeLayout policyWarningLayout;

  public final TextView titleText;

  /**
   * Variables the subclass reads when it rebinds, set through setServerItem and setViewModel.
   */
  protected AuthViewModel mServerItem;

  protected ServerViewModel mViewModel;

  protected ServerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemBody, RelativeLayout contentLayout, Button retryButton,
      RelativeLayout policyWarningLayout, IconTextView policyWarningIcon, Button primaryButton,
      LinearLayout actionLayout, View shimmerView, TextView headerText, TextView titleText,
      TextView summaryText, TextView detailText) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks by
    // local id; each view reference arrives already resolved from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBody = itemBody;
    this.contentLayout = contentLayout;
    this.retryButton = retryButton;
    this.policyWarningLayout = policyWarningLayout;
    this.policyWarningIcon = policyWarningIcon;
    this.primaryButton = primaryButton;
    this.actionLayout = actionLayout;
    this.shimmerView = shimmerView;
    this.headerText = headerText;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.detailText = detailText;
  }

  public abstract void setServerItem(AuthViewModel serverItem);

  public abstract void setViewModel(ServerViewModel viewModel);

  public static ServerFragmentBinding bind(View view) {
    // Uses DataBindingUtil's default component, then defers to the two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerFragmentBinding bind(View view, Object component) {
    return (ServerFragmentBinding)bind(component, view, R.layout.server_fragment);
  }
}
