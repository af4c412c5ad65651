/*
 * Abstract binding for the AppLayouts.print_device_frag layout that attaches to a view which
 * already exists instead of inflating one. It exposes the layout's views, including the
 * EvtaRiaView, DeleteAfterPrintSettingView and TwoSidedSettingView setting views. It also holds
 * six view models, which a subclass receives through the abstract setters. A caller gets an
 * instance from bind and then supplies each view model it needs.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthViewModel;
import app.callbacks.PrintDeviceViewModel;
import com.dranotia.mobile.printui.settings.copy.EvtaRiaView;
import com.dranotia.mobile.printui.settings.deleteafterprint.DeleteAfterPrintSettingView;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;
import com.dranotia.mobile.printui.settings.twosided.TwoSidedSettingView;
import app.evtaria.EvtaRiaViewModel;
import app.duplex.TwoSidedSettingViewModel;
import app.resources3.AppLayouts;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;

public abstract class PrintDeviceBinding extends ViewDataBinding {
  /**
   * The nested setting views are stored like any other view; this class does not pass view models
   * on to them.
   */
  public final EvtaRiaView evtaRiaView;

  public final DeleteAfterPrintSettingView deleteAfterPrintSettingView;

  public final TwoSidedSettingView twoSidedSettingView;

  public final ImageView copiesIcon, copyIcon, deleteIcon, deviceIcon, mediaIcon;

  /**
   * Grouped declarations still give one field per view; each is final and assigned once in the
   * constructor.
   */
  public final LinearLayout advancedLayout, bottomContainer, collateRow, copyContainer,
      copiesLayout, deleteAfterPrintContainer, deviceContainer, duplexRow, footerContainer,
      headerContainer, mediaContainer, orientationRow, printerRow, twoSidedContainer;

  public final RelativeLayout deleteLayout, optionsContainer, staplerRow;

  public final Button copyDecrementButton, copyIncrementButton, printButton;

  public final TextView copiesText, deleteText, deviceNameText, mediaNameText, optionsText,
      twoSidedText;

  /**
   * Each field pairs with the abstract setter of the same view model type below.
   */
  protected MediaSettingsViewModel mediaViewModel;

  protected AuthViewModel optionsViewModel;

  protected PrintDeviceViewModel printDeviceViewModel;

  protected EvtaRiaViewModel copyViewModel;

  protected DeleteAfterPrintSettingViewModel deleteAfterPrintViewModel;

  protected TwoSidedSettingViewModel twoSidedViewModel;

  /**
   * The parameter order differs from the field declarations, so a subclass must follow this
   * signature; swapping two arguments of the same type, such as two TextViews, still compiles but
   * stores the wrong view in a field.
   */
  protected PrintDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView copiesIcon, ImageView copyIcon, ImageView deleteIcon, LinearLayout advancedLayout,
      Button copyDecrementButton, Button copyIncrementButton, Button printButton,
      LinearLayout bottomContainer, LinearLayout collateRow, EvtaRiaView evtaRiaView,
      LinearLayout copyContainer, DeleteAfterPrintSettingView deleteAfterPrintSettingView,
      LinearLayout copiesLayout, LinearLayout deleteAfterPrintContainer,
      RelativeLayout deleteLayout, LinearLayout deviceContainer, TextView copiesText,
      LinearLayout duplexRow, TextView deleteText, LinearLayout footerContainer,
      LinearLayout headerContainer, LinearLayout mediaContainer,
      RelativeLayout optionsContainer, ImageView deviceIcon, LinearLayout orientationRow,
      LinearLayout printerRow, ImageView mediaIcon, TextView deviceNameText,
      RelativeLayout staplerRow, TextView mediaNameText, TextView optionsText,
      TextView twoSidedText, TwoSidedSettingView twoSidedSettingView,
      LinearLayout twoSidedContainer) {
    // _localFieldCount sizes the base class's table of observed fields and must match the number
    // of observables the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.copiesIcon = copiesIcon;
    this.copyIcon = copyIcon;
    this.deleteIcon = deleteIcon;
    this.advancedLayout = advancedLayout;
    this.copyDecrementButton = copyDecrementButton;
    this.copyIncrementButton = copyIncrementButton;
    this.printButton = printButton;
    this.bottomContainer = bottomContainer;
    this.collateRow = collateRow;
    this.evtaRiaView = evtaRiaView;
    this.copyContainer = copyContainer;
    this.deleteAfterPrintSettingView = deleteAfterPrintSettingView;
    this.copiesLayout = copiesLayout;
    this.deleteAfterPrintContainer = deleteAfterPrintContainer;
    this.deleteLayout = deleteLayout;
    this.deviceContainer = deviceContainer;
    this.copiesText = copiesText;
    this.duplexRow = duplexRow;
    this.deleteText = deleteText;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.mediaContainer = mediaContainer;
    this.optionsContainer = optionsContainer;
    this.deviceIcon = deviceIcon;
    this.orientationRow = orientationRow;
    this.printerRow = printerRow;
    this.mediaIcon = mediaIcon;
    this.deviceNameText = deviceNameText;
    this.staplerRow = staplerRow;
    this.mediaNameText = mediaNameText;
    this.optionsText = optionsText;
    this.twoSidedText = twoSidedText;
    this.twoSidedSettingView = twoSidedSettingView;
    this.twoSidedContainer = twoSidedContainer;
  }

  /**
   * Six abstract setters, one per protected view model field; this class stores none of them
   * itself, leaving storage and rebinding to the implementing subclass.
   */
  public abstract void setOptionsViewModel(AuthViewModel viewModel);

  public abstract void setCopyViewModel(EvtaRiaViewModel viewModel);

  public abstract void setDeleteAfterPrintViewModel(DeleteAfterPrintSettingViewModel viewModel);

  public abstract void setPrintDeviceViewModel(PrintDeviceViewModel viewModel);

  public abstract void setMediaViewModel(MediaSettingsViewModel viewModel);

  public abstract void setTwoSidedViewModel(TwoSidedSettingViewModel viewModel);

  public static PrintDeviceBinding bind(View view) {
    // Binds an existing view with DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintDeviceBinding bindWithComponent(View view, Object component) {
    // The layout id selects which binding is created for the view, and the result is cast to this
    // type.
    return (PrintDeviceBinding) ViewDataBinding.bind(component, view, AppLayouts.print_device_frag);
  }
}
