/*
 * Declares the typed binding for a user row. It exposes four views and three variables, the user,
 * the current user name and a selection listener, whose setters a concrete subclass implements.
 * Callers get an instance through inflate, which inflates the layout and casts the binding the
 * runtime builds for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.print.User;
import app.resources2.LayoutIds;
import app.serverinfo.UserSelectListener;

public abstract class UserItemBinding extends ViewDataBinding {
    protected User mUser;
    /**
     * Kept beside the user so the subclass can compare it with the user's id when it chooses the
     * title text.
     */
    protected String mUserName;
    protected UserSelectListener mClickHandler;
    public final LinearLayout userLabels;
    public final IconTextView userIcon;
    public final TextView userSubtitle;
    public final TextView userTitle;
    /**
     * The four views arrive in this fixed order, and the subclass fills them from its binding
     * slots.
     */
    protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout userLabels
        , IconTextView userIcon
        , TextView userSubtitle
        , TextView userTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userLabels = userLabels;
        this.userIcon = userIcon;
        this.userSubtitle = userSubtitle;
        this.userTitle = userTitle;
    }
    public abstract void setUser(User user);
    public abstract void setClickHandler(UserSelectListener clickHandler);
    public abstract void setUserName(String userName);
    public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the component registered through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal building this type's subclass for the layout id.
        return (UserItemBinding)inflateInternal(inflater, LayoutIds.user_item, root, attachToRoot, component);
    }
}
