/*
 * Abstract data binding base for a setting row: it exposes a container LinearLayout and a label
 * TextView, and passes the binding component, root view and local field count unchanged to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSettingBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;

    protected BaseSettingBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
    }
}
