/*
 * Abstract data-binding class for the import layout, exposing its action button, content layout
 * and message text plus a protected view-model slot that the subclass's setViewModel fills.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.strings.OnBoardingViewModel;

public abstract class ImportFragBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton actionButton;

    public final LinearLayout contentLayout;

    public final TextView messageText;

    protected OnBoardingViewModel viewModel;

    protected ImportFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton actionButton
        , LinearLayout contentLayout
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    /**
     * The subclass stores the model and schedules a rebind.
     */
    public abstract void setViewModel (OnBoardingViewModel viewModel);

}
