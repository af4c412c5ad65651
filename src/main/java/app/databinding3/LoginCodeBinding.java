/*
 * Gives code typed access to the five views of the login code layout and to the view model bound
 * into it. Callers get an instance through inflate, which resolves the layout through the data
 * binding framework; the concrete binding created there fills these fields in its constructor and
 * implements setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.normeno.LayoutIds;
import login.LoginCodeViewModel;

/**
 * Views of login_code_fragment: title, code and timer texts (written by LoginCodeFragment), a refresh button and a progress bar.
 */
public abstract class LoginCodeBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;
    public final Button refreshButton;
    public final ProgressBar progressBar;

    /**
     * Read by the concrete binding on each rebind and when refresh is clicked; null until
     * setViewModel runs.
     */
    protected LoginCodeViewModel mViewModel;

    protected LoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , TextView messageText
        , Button refreshButton
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.refreshButton = refreshButton;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(LoginCodeViewModel mViewModel);

    /**
     * Delegates with the default binding component, so callers need not supply one.
     */
    public static LoginCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal creates the binding class that the data binding framework maps to this
        // layout id.
        return ViewDataBinding.<LoginCodeBinding>inflateInternal(inflater, LayoutIds.login_code_fragment, root, attachToRoot, component);
    }
}
