/*
 * Abstract data-binding class for the user-consent layout. It holds nine views from the inflated
 * tree: the action button, two check boxes, title and footer text, a FlexboxLayout of options, an
 * icon image, and content and footer layouts. It also holds a protected view-model slot that
 * setViewModel in a subclass fills. The static inflate methods create the binding through
 * ViewDataBinding.inflateInternal for LayoutIds.user_consent_frag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.strings.LayoutIds;
import app.strings.OnBoardingViewModel;

public abstract class UserConsentFragBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton actionButton;

    public final CheckBox enabledCheckBox;

    public final CheckBox consentCheckBox;

    public final TextView titleText;

    public final FlexboxLayout optionsLayout;

    public final ImageView iconImage;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final TextView footerText;

    protected OnBoardingViewModel viewModel;

    /**
     * Arguments are stored in declaration order, so a subclass must pass each view in the matching
     * position. The two check boxes and the two linear layouts share types, so a swap would still
     * compile.
     */
    protected UserConsentFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , CheckBox enabledCheckBox
        , CheckBox consentCheckBox
        , TextView titleText
        , FlexboxLayout optionsLayout
        , ImageView iconImage
        , LinearLayout contentLayout
        , LinearLayout footerLayout
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.enabledCheckBox = enabledCheckBox;
        this.consentCheckBox = consentCheckBox;
        this.titleText = titleText;
        this.optionsLayout = optionsLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    public abstract void setViewModel (OnBoardingViewModel viewModel);

    public static UserConsentFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserConsentFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (UserConsentFragBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.user_consent_frag, root, attachToRoot, component);
    }

}
