/*
 * Declares the device-help fragment binding: public fields for the action button, help image,
 * content layout and four text views, plus a HelpViewModel variable that the subclass stores and
 * reads on clicks. Inflation goes through the two inflate overloads. The shorter one supplies the
 * default binding component, and both end in ViewDataBinding.inflateInternal with the
 * device_help_frag layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.wifi.HelpViewModel;

public abstract class DeviceHelpFragBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView helpImage;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView helpDescription;

  public final TextView helpLinkText;

  protected HelpViewModel mViewModel;

  /**
   * Only stores the views it is given; the subclass decides which mapped slot feeds each field.
   */
  protected DeviceHelpFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView helpImage, LinearLayout contentLayout, TextView titleText,
      TextView subtitleText, TextView helpDescription, TextView helpLinkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.helpImage = helpImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helpDescription = helpDescription;
    this.helpLinkText = helpLinkText;
  }

  /**
   * The implementation keeps the model for its click handlers.
   */
  public abstract void setViewModel(HelpViewModel viewModel);

  /**
   * Forwards with the component from DataBindingUtil.getDefaultComponent(). attachToRoot has the usual LayoutInflater meaning.
   */
  public static DeviceHelpFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceHelpFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.device_help_frag, root, attachToRoot, component);
  }
}
