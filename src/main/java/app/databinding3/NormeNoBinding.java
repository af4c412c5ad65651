/*
 * Gives typed access to the progress bar of the multi auth layout and to the view model bound into
 * it. inflate returns the concrete binding, which fills the field and implements setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.normeno.LayoutIds;
import app.normeno.NormeNoViewModel;

/**
 * Views of multi_auth_fragment: a progress bar that follows the NormeNoViewModel loading state.
 */
public abstract class NormeNoBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    /**
     * Null until setViewModel runs; the concrete binding reads it on each rebind.
     */
    protected NormeNoViewModel mViewModel;

    protected NormeNoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(NormeNoViewModel mViewModel);

    public static NormeNoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NormeNoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<NormeNoBinding>inflateInternal(inflater, LayoutIds.multi_auth_fragment, root, attachToRoot, component);
    }
}
