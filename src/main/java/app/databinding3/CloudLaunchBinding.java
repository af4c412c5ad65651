/*
 * Holds the login and skip buttons of the cloud-launch layout as typed fields, along with the
 * CloudLaunchViewModel they serve. inflate passes LayoutIds.cloud_launch_fragment to
 * ViewDataBinding.inflateInternal, which returns the concrete binding for that layout. The
 * three-argument form uses the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.normeno.LayoutIds;
import com.dranotia.mobile.normeno.cloudlaunch.CloudLaunchViewModel;

/**
 * Views of cloud_launch_fragment: the login and skip buttons, bound to a CloudLaunchViewModel.
 */
public abstract class CloudLaunchBinding extends ViewDataBinding {
    public final Button loginButton;
    public final Button skipButton;

    /**
     * Protected so the subclass's click dispatch can read it; null until setViewModel is called.
     */
    protected CloudLaunchViewModel mViewModel;

    /**
     * The buttons arrive in the layout's mapping order, login first, then skip.
     */
    protected CloudLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loginButton
        , Button skipButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.skipButton = skipButton;
    }

    public abstract void setViewModel(CloudLaunchViewModel mViewModel);

    public static CloudLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing an explicit component is deprecated; prefer the three-argument overload.
     */
    @Deprecated
    public static CloudLaunchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CloudLaunchBinding>inflateInternal(inflater, LayoutIds.cloud_launch_fragment, root, attachToRoot, component);
    }
}
