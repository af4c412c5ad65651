/*
 * Holds typed references to the what's new screen: the title, summary, contact and more-info
 * texts, their layouts and the outer scroll view, plus the WhatsNewViewModel bound to them. Both
 * inflate methods load Layout.whatsnew_frag through ViewDataBinding.inflateInternal and cast the
 * result. The concrete subclass implements setViewModel and writes the texts. The constructor
 * takes the views already resolved and stores each one in a final field.
 */
package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.more.Layout;
import app.whatsnew.WhatsNewViewModel;

public abstract class WhatsNewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView whatsNewTitle;

  @NonNull
  public final LinearLayout versionNumberLayout;

  @NonNull
  public final TextView whatsNewContact;

  @NonNull
  public final LinearLayout whatsNewFooter;

  @NonNull
  public final TextView whatsNewSummary;

  @NonNull
  public final LinearLayout whatsNewInfoLayout;

  @NonNull
  public final RelativeLayout whatsNewLayout;

  @NonNull
  public final TextView whatsNewMoreInfo;

  @NonNull
  public final ScrollView whatsNewScroll;

  @Bindable
  protected WhatsNewViewModel viewModel;

  protected WhatsNewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView whatsNewTitle, LinearLayout versionNumberLayout, TextView whatsNewContact,
      LinearLayout whatsNewFooter, TextView whatsNewSummary, LinearLayout whatsNewInfoLayout,
      RelativeLayout whatsNewLayout, TextView whatsNewMoreInfo, ScrollView whatsNewScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.whatsNewTitle = whatsNewTitle;
    this.versionNumberLayout = versionNumberLayout;
    this.whatsNewContact = whatsNewContact;
    this.whatsNewFooter = whatsNewFooter;
    this.whatsNewSummary = whatsNewSummary;
    this.whatsNewInfoLayout = whatsNewInfoLayout;
    this.whatsNewLayout = whatsNewLayout;
    this.whatsNewMoreInfo = whatsNewMoreInfo;
    this.whatsNewScroll = whatsNewScroll;
  }

  public abstract void setViewModel(@Nullable WhatsNewViewModel viewModel);

  @NonNull
  public static WhatsNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers only choose the parent and whether
    // to attach to it.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatsNewFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (WhatsNewFragmentBinding)inflateInternal(inflater, Layout.whatsnew_frag, root, attachToRoot, bindingComponent);
  }
}
