/*
 * Abstract binding for AppLayouts.copy_setting_view, exposing two AppCompatImageButtons, the
 * LinearLayout around them and two TextViews, plus the EvtaRiaViewModel they present. A caller
 * inflates it, then calls setViewModel. The subclass fills copiesText and summaryText from that
 * view model, while the buttons and copyButtons receive no bound values there.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.evtaria.EvtaRiaViewModel;
import app.resources3.AppLayouts;

public abstract class EvtaRiaBinding extends ViewDataBinding {
  public final AppCompatImageButton decrementButton;

  public final AppCompatImageButton incrementButton;

  public final LinearLayout copyButtons;

  public final TextView copiesText;

  public final TextView summaryText;

  protected EvtaRiaViewModel viewModel;

  /**
   * Each view argument is stored in the same-named field; the subclass decides which mapped view
   * goes to which parameter.
   */
  protected EvtaRiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton decrementButton, AppCompatImageButton incrementButton,
      LinearLayout copyButtons, TextView copiesText, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.copyButtons = copyButtons;
    this.copiesText = copiesText;
    this.summaryText = summaryText;
  }

  public abstract void setViewModel(EvtaRiaViewModel viewModel);

  public EvtaRiaViewModel getViewModel() {
    return viewModel;
  }

  public static EvtaRiaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Defaults the component to DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvtaRiaBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, AppLayouts.copy_setting_view, root, attachToRoot, component);
  }
}
