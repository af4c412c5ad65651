/*
 * Abstract data-binding base for a two-view layout: it holds the container and title views plus a
 * view model slot, and AddressClearBinding supplies view lookup and click wiring.
 */
package app.web.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodels.WebPrintViewModel;

public abstract class AddressBarBinding extends ViewDataBinding {
    /**
     * Read by subclasses when a click arrives; while null, clicks do nothing.
     */
    protected WebPrintViewModel viewModel;

    public final android.widget.LinearLayout containerLayout;
    public final android.widget.TextView titleText;
    protected AddressBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

}
