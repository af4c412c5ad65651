/*
 * Binds one user row. The subtitle shows the user's job count, and the title shows the my_jobs
 * string resource when the stored user name equals the user's id, or the id itself otherwise. A
 * tap on the row passes the user to the selection listener. Each setter stores its variable,
 * raises a dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock and recomputes only the texts whose inputs changed.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.print.User;
import app.resources2.BindingIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.serverinfo.UserSelectListener;
import app.ui.indexclick.IndexClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserItemBindingImpl extends UserItemBinding implements IndexClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The deviceLabels and iconRightCaret views have no binding expression, so mapBindings
        // finds them by id in slots 3 and 4. The constructor stores them as userLabels and
        // userIcon and leaves their tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.deviceLabels, 3);
        sViewsWithIds.put(ViewIds.iconRightCaret, 4);
    }
    // 0x1 user, 0x2 userName, 0x4 clickHandler, 0x8 click listener, 0x10/0x20 own user or not
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;

    public UserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 title, 2 subtitle, and 3 and 4 from sViewsWithIds, matching the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (IconTextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to locate the views that carry expressions.
        this.userSubtitle.setTag(null);
        this.userTitle.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback3 = new IndexClickListener(this, 1);
        // Comes after the listener and every view are assigned, so the first pass has all of them
        // in place.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask used by executeBindings() (0x8, 0x9, 0xb), so the first pass sets the
                // listener, subtitle and title.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches layout variable ids to typed setters, with the handler id going to
        // setClickHandler; unknown ids return false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BindingIds.user == variableId) {
            setUser((User) variable);
        }
        else if (BindingIds.handler == variableId) {
            setClickHandler((UserSelectListener) variable);
        }
        else if (BindingIds.userName == variableId) {
            setUserName((String) variable);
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
    public void setUser(User User) {
        // Bit 0x1 is in both masks 0x9 and 0xb, so a new user refreshes both the subtitle and the
        // title.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.user);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(UserSelectListener Handler) {
        // Bit 0x4 appears in no mask in executeBindings(), because the handler is read only at tap time.
        this.mClickHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
    @Override
    public void setUserName(String UserName) {
        // Bit 0x2 is only in mask 0xb, so a new name can change the title but never the subtitle.
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.userName);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // handler
        UserSelectListener handler = mClickHandler;
        // user
        User user = mUser;
        // handler.onUserSelected(user)
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // The user is passed as stored, null included; with no listener the tap is dropped.
        if (handlerJavaLangObjectNull) {
            handler.onUserSelected(user);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a setter running during this
        // pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // userName
        String userName = mUserName;
        // user
        User user = mUser;
        // user.getUserId()
        String userUserId = null;
        // (user != null) ? (user.getJobCount()) : (null)
        String userJavaLangObjectNullUserJobCountNull = null;
        // userName.equals(user.getUserId())
        boolean userNameEqualsUserUserId = false;
        // user != null
        boolean userJavaLangObjectNull = false;

        userJavaLangObjectNull = (user) != (null);
        if((dirtyFlags & 0xbL) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                // A null user gives a null subtitle, and getJobCount is not called.
                userJavaLangObjectNullUserJobCountNull = (userJavaLangObjectNull)?((user.getJobCount())):(null);
            }
            // With a null user the id stays null, and the comparison below uses that null.
            if(userJavaLangObjectNull) {
                    userUserId = user.getUserId();
            }
            // TextUtils.equals treats two nulls as equal, so with no user and no name the title
            // becomes the my_jobs string.
            userNameEqualsUserUserId = TextUtils.equals(userName, userUserId);
            if((dirtyFlags & 0xbL) != 0) {
                if(userNameEqualsUserUserId) {
                        // Bits 0x20 and 0x10 exist only in the local copy; mDirtyFlags never
                        // carries them.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // userNameEqualsUserUserId ? getString(StringResources.my_jobs) : userUserId
        String userNameEqualsUserUserIdGetStringResourceStringMyJobsUserToUserString = null;

        if((dirtyFlags & 0xbL) != 0) {
            // Example: name "u1" with id "u1" gives the my_jobs string; name "u1" with id "u2"
            // gives "u2".
            if(userNameEqualsUserUserId) {
                    // The string is looked up through the title view's resources.
                    userNameEqualsUserUserIdGetStringResourceStringMyJobsUserToUserString = this.userTitle.getResources().getString(StringResources.my_jobs);
            }
            else {
                    userNameEqualsUserUserIdGetStringResourceStringMyJobsUserToUserString = userUserId;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 comes only from invalidateAll, so the listener is attached once on the first
            // pass.
            this.mboundView0.setOnClickListener(mCallback3);
        }
        // Runs for a user change or a full invalidation; a name change alone leaves the subtitle
        // unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.userSubtitle, userJavaLangObjectNullUserJobCountNull);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs when the user, the name or the invalidation bit changed, since any of these can
            // change the comparison.
            TextViewBindingAdapter.setText(this.userTitle, userNameEqualsUserUserIdGetStringResourceStringMyJobsUserToUserString);
        }
    }
}
