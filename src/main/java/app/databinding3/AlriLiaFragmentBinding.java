/*
 * Holds the views of the login-code layout as typed fields, along with the AlriLiaViewModel they
 * are bound to. The subclass passes the four views to the constructor in the order the layout maps
 * them: the two code texts, then the refresh and QR buttons. inflate passes
 * LayoutIds.tile_auth_fragment to ViewDataBinding.inflateInternal, which returns the concrete
 * binding for that layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.alrilia.AlriLiaViewModel;
import app.normeno.LayoutIds;

/**
 * Views of tile_auth_fragment: the login code and its timeout (written by AlriLiaFragment), and the refresh and QR buttons.
 */
public abstract class AlriLiaFragmentBinding extends ViewDataBinding {
    public final TextView loginCodeValue;
    public final TextView loginCodeTimeout;
    public final Button refreshButton;
    public final Button qrButton;

    /**
     * Protected so the subclass's click dispatch can read it; null until setViewModel is called.
     */
    protected AlriLiaViewModel mViewModel;

    protected AlriLiaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView loginCodeValue
        , TextView loginCodeTimeout
        , Button refreshButton
        , Button qrButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginCodeValue = loginCodeValue;
        this.loginCodeTimeout = loginCodeTimeout;
        this.refreshButton = refreshButton;
        this.qrButton = qrButton;
    }

    public abstract void setViewModel(AlriLiaViewModel mViewModel);

    /**
     * Uses the default binding component, so any custom binding adapters registered there apply.
     */
    public static AlriLiaFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing an explicit component is deprecated; prefer the three-argument overload.
     */
    @Deprecated
    public static AlriLiaFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AlriLiaFragmentBinding>inflateInternal(inflater, LayoutIds.tile_auth_fragment, root, attachToRoot, component);
    }
}
