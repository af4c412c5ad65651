/*
 * Declares the LorsaRo fragment binding: public fields for a clickable layout, an IconTextView, a
 * cloud image, an action button and two text views, plus a LorsaRoViewModel variable set through
 * the abstract setViewModel. Inflation goes through the two inflate overloads and uses the
 * cloud_setup_fragment layout id.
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

import com.dranotia.mobile.common.ui.IconTextView;

import app.lorsaro.LorsaRoViewModel;
import app.resources2.LayoutIds;

public abstract class LorsaRoFragmentBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final IconTextView iconTextView;

  public final ImageView cloudImage;

  public final Button actionButton;

  public final TextView statusText;

  public final TextView dataCenterTitle;

  protected LorsaRoViewModel mViewModel;

  /**
   * Stores the six views exactly as passed; the subclass maps them from array slots 1 to 6.
   */
  protected LorsaRoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, IconTextView iconTextView, ImageView cloudImage,
      Button actionButton, TextView statusText, TextView dataCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.iconTextView = iconTextView;
    this.cloudImage = cloudImage;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.dataCenterTitle = dataCenterTitle;
  }

  /**
   * The implementation keeps the model for the click callbacks and for the bound status text and
   * click state.
   */
  public abstract void setViewModel(LorsaRoViewModel viewModel);

  /**
   * Forwards with the component from DataBindingUtil.getDefaultComponent(). attachToRoot has the usual LayoutInflater meaning.
   */
  public static LorsaRoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LorsaRoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.cloud_setup_fragment, root, attachToRoot, component);
  }
}
