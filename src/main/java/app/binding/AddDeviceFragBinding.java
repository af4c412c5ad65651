/*
 * Abstract data-binding class for the add-device layout. It keeps the bottom layout, action button
 * and title text found in the inflated view tree, plus a protected view-model slot. The static
 * inflate methods create an instance through ViewDataBinding.inflateInternal for
 * LayoutIds.add_device_frag, and a concrete subclass implements setViewModel and the rebinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.strings.LayoutIds;
import app.strings.OnBoardingViewModel;

public abstract class AddDeviceFragBinding extends ViewDataBinding {

    public final LinearLayout bottomLayout;

    public final androidx.appcompat.widget.AppCompatButton actionButton;

    public final TextView titleText;

    /**
     * Set only through the subclass's setViewModel and null until then.
     */
    protected OnBoardingViewModel viewModel;

    protected AddDeviceFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout
        , androidx.appcompat.widget.AppCompatButton actionButton
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel (OnBoardingViewModel viewModel);

    public static AddDeviceFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the library's default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddDeviceFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding built for this layout id is not this
        // type.
        return (AddDeviceFragBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.add_device_frag, root, attachToRoot, component);
    }

}
