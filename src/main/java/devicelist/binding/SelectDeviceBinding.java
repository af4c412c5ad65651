/*
 * Abstract data-binding class for the select-device screen. It holds final references to an action
 * button, two frame containers and a toolbar, plus a SelectDeviceViewModel slot that subclasses
 * assign through setViewModel.
 */
package devicelist.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

abstract public class SelectDeviceBinding extends ViewDataBinding {
    // views
    public final Button actionButton;
    public final FrameLayout containerOne;
    public final FrameLayout containerTwo;
    public final Toolbar toolbar;
    // variables
    protected SelectDeviceViewModel viewModel;
    // methods
    public abstract void setViewModel(@Nullable SelectDeviceViewModel vm);

    /**
     * The view arguments are stored unchanged, so a subclass must pass them in this order: action
     * button, first container, second container, toolbar.
     */
    protected SelectDeviceBinding(Object bindingComponent, View root,
                                  int localFieldCount, Button actionButton,
                                  FrameLayout containerOne, FrameLayout containerTwo,
                                  Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.toolbar = toolbar;
    }
}
