/*
 * Shows a list of User rows in a list view through data binding. setUsers, called from the
 * UserListBinding binding adapter, copies the given users into the adapter's own list and redraws.
 * getView then binds each row to its user, the current click listener and the owner string. The
 * listener and owner are read at bind time, so changing them affects only rows bound afterwards.
 */
package app.serverinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import app.databinding.UserItemBinding;

import app.log.FileLogger;

import app.print.User;

import java.util.ArrayList;
import java.util.List;

public class DevicesAdapter extends BaseAdapter {
    private final String TAG = "DevicesAdapter";
    private List<User> _users;

    /**
     * Starts as a no-op so every bound row gets a non-null click handler even if
     * setUserSelectListener is never called.
     */
    private UserSelectListener _selectUserActionsListener = new UserSelectListener() {

        @Override
        public void onUserSelected(User user) {
        }
    };

    /**
     * Passed to every row as its user name; setOwner does not redraw, so the new value shows only
     * as rows are next bound.
     */
    private String owner = "";

    public DevicesAdapter(List<User> users) {
        replaceUsers(users);
    }

    /**
     * Keeps its own list rather than the caller's, so later edits to the passed list do not show
     * until the next call. A null list leaves it empty; for example, setUsers(null) makes getCount
     * return 0.
     */
    private void replaceUsers(List<User> users) {
        String listSize = users == null ? "users = null" : "size = " + users.size();
        FileLogger.verbose(TAG, listSize);
        if (_users == null) {
            _users = new ArrayList<>();
        }
        else {
            _users.clear();
        }
        if (users != null) {
            _users.addAll(users);
        }
        notifyDataSetChanged();
    }

    public void setUsers(List<User> users) {
        String listSize = users == null ? "users = null" : "size = " + users.size();
        FileLogger.verbose(TAG, listSize);
        replaceUsers(users);
    }

    @Override
    public int getCount() {
        return _users != null ? _users.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return _users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        UserItemBinding userItemBinding;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            userItemBinding = UserItemBinding.inflate(inflater, viewGroup, false);
        }
        else {
            // Recycled rows reuse the binding already attached to the view instead of inflating a
            // new one.
            userItemBinding = DataBindingUtil.getBinding(convertView);
        }
        if (userItemBinding == null) {
            return null;
        }
        User user = _users.get(position);
        // A null entry keeps whatever the recycled row last showed.
        if (user != null) {
            userItemBinding.setUser(user);
            userItemBinding.setClickHandler(_selectUserActionsListener);
            userItemBinding.setUserName(owner);
        }
        // Applies the new values now rather than on the next frame, so the returned view is
        // already filled in.
        userItemBinding.executePendingBindings();
        return userItemBinding.getRoot();
    }

    public void setOwner(String ownerId) {
        this.owner = ownerId;
    }

    public void setUserSelectListener(UserSelectListener listener) {
        this._selectUserActionsListener = listener;
    }
}
