/*
 * Binds one add-device action row. The row shows the action's icon, plus its device name or, when
 * that name is empty, its action name, and a tap on the row passes the action to the listener.
 * Each setter stores its variable, raises a dirty bit and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and writes only the views whose mask matches. The
 * listener is read at tap time rather than in executeBindings, so replacing it never rewrites a
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.adddevice.AddDeviceAction;
import app.adddevice.AddDeviceActionListener;
import app.resources2.BindingIds;
import app.ui.indexclick.IndexClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddDeviceActionItemBindingImpl extends AddDeviceActionItemBinding implements IndexClickListener.IndexClickCallback {

    /**
     * Both are null because the layout has no included layouts and every mapped view carries a
     * binding expression, so none needs an id lookup.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 actionItem, 0x2 actionHandler, 0x4 click listener, 0x8/0x10 device name empty or not
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback16;

    public AddDeviceActionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root LinearLayout, 1 the icon and 2 the label, matching the casts
        // in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddDeviceActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (IconTextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views, so they carry no binding marker
        // afterwards.
        this.actionIcon.setTag(null);
        this.actionLabel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback16 = new IndexClickListener(this, 1);
        // Comes after every view field and the click listener are assigned, so the first pass has
        // all of them in place.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 also matches the 0x5 mask in executeBindings(), so the icon and label are set on the
                // first pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bits, and again
            // after any setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a layout variable id to its typed setter and returns false for ids this
        // layout does not declare; a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingIds.actionItem == variableId) {
            setActionItem((AddDeviceAction) variable);
        }
        else if (BindingIds.handler == variableId) {
            setActionHandler((AddDeviceActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActionItem(AddDeviceAction ActionItem) {
        // The field is written before the flag is raised, so the next executeBindings() reads the new item.
        this.mActionItem = ActionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding, then schedules executeBindings.
        notifyPropertyChanged(BindingIds.actionItem);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(AddDeviceActionListener Handler) {
        // Bit 0x2 matches neither mask in executeBindings, so the new handler only takes effect on
        // the next tap, when onItemClick reads the field.
        this.mActionHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // actionItem
        AddDeviceAction actionItem = mActionItem;
        // actionHandler
        AddDeviceActionListener actionHandler = mActionHandler;
        // actionHandler.onAction(actionItem)
        boolean actionHandlerJavaLangObjectNull = false;

        // With no listener the tap is dropped; the action is passed as stored, even when it is
        // null.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.onAction(actionItem);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setter that runs during this
        // pass raises a bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // actionItem != null
        boolean actionItemJavaLangObjectNull = false;
        // actionItem
        AddDeviceAction actionItem = mActionItem;
        // actionItem.getDeviceName()
        String actionItemDeviceName = null;
        // actionItem.getActionIcon()
        int actionItemActionIcon = 0;
        // (actionItem.getDeviceName()).isEmpty()
        boolean actionItemDeviceNameIsEmpty = false;
        // actionItem.getActionName()
        String actionItemActionName = null;

        // A null item leaves the icon at 0 and the device name null, so the label then receives a
        // null name.
        actionItemJavaLangObjectNull = (actionItem) != (null);
        if((dirtyFlags & 0x5L) != 0) {
            if(actionItemJavaLangObjectNull) {
                    actionItemActionIcon = actionItem.getActionIcon();
                    actionItemDeviceName = actionItem.getDeviceName();
            }
            // A null name counts as not empty, so the label receives that null and the action name
            // is never read.
            if(actionItemDeviceName != null) {
                    actionItemDeviceNameIsEmpty = (actionItemDeviceName).isEmpty();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(actionItemDeviceNameIsEmpty) {
                        // Bits 0x8 and 0x10 live only in the local copy; 0x10 marks the empty-name
                        // case so that the action name is fetched below.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Example: device name "" with action name "Pair" selects 0x10 and the label shows "Pair";
        // device name "Kitchen" selects 0x8 and the label shows "Kitchen".
        if((dirtyFlags & 0x10L) != 0 && actionItemJavaLangObjectNull) {
                actionItemActionName = actionItem.getActionName();
        }

        // (actionItem.getDeviceName()).isEmpty() ? actionItem.getActionName() : actionItem.getDeviceName()
        String actionItemDeviceNameIsEmptyActionItemActionNameActionItemDeviceName = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if(actionItemDeviceNameIsEmpty) {
                    actionItemDeviceNameIsEmptyActionItemActionNameActionItemDeviceName = actionItemActionName;
            }
            else {
                    actionItemDeviceNameIsEmptyActionItemActionNameActionItemDeviceName = actionItemDeviceName;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionIcon.setText(actionItemActionIcon);
            TextViewBindingAdapter.setText(this.actionLabel, actionItemDeviceNameIsEmptyActionItemActionNameActionItemDeviceName);
        }
        // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first pass and
        // not again on later item changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback16);
        }
    }
}
