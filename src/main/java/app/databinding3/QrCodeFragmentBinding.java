/*
 * Typed handle for the QR code layout, which binds no views and no variables. inflate returns the
 * concrete binding that the data binding framework creates for the layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.normeno.LayoutIds;

/**
 * The qr_code_auth_fragment layout; it binds no views and no variables.
 */
public abstract class QrCodeFragmentBinding extends ViewDataBinding {


    protected QrCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Passes on the observable count, which the concrete binding gives as 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static QrCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QrCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<QrCodeFragmentBinding>inflateInternal(inflater, LayoutIds.qr_code_auth_fragment, root, attachToRoot, component);
    }
}
