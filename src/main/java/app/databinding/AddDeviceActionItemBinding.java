/*
 * Declares the typed binding for the add-device action row layout. It exposes the row's icon and
 * label views and two variables, an action and a listener, which a concrete subclass must turn
 * into view updates. Callers get an instance through inflate, which inflates the layout and casts
 * the binding that the data binding runtime builds for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adddevice.AddDeviceAction;
import app.adddevice.AddDeviceActionListener;
import app.resources2.LayoutIds;

import com.dranotia.mobile.common.ui.IconTextView;

public abstract class AddDeviceActionItemBinding extends ViewDataBinding {
    protected AddDeviceAction mActionItem;
    protected AddDeviceActionListener mActionHandler;
    public final IconTextView actionIcon;
    public final TextView actionLabel;
    /**
     * The two views arrive already located, so the subclass only passes them through in this
     * order.
     */
    protected AddDeviceActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconTextView actionIcon
        , TextView actionLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
    }
    public abstract void setActionItem(AddDeviceAction actionItem);
    public abstract void setActionHandler(AddDeviceActionListener actionHandler);
    /**
     * Delegates to the four-argument form with whatever component was registered through
     * DataBindingUtil.setDefaultComponent.
     */
    public static AddDeviceActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddDeviceActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding registered for this layout id, and the cast relies on
        // that binding being a subclass of this type.
        return (AddDeviceActionItemBinding)inflateInternal(inflater, LayoutIds.add_device_action_item, root, attachToRoot, component);
    }
}
