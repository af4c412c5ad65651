/*
 * Passes a users list from data binding to the DevicesAdapter already set on a ListView; if no
 * adapter is set yet, the list is only logged.
 */
package app.serverinfo;

import android.widget.ListView;

import app.print.User;
import app.log.FileLogger;

import java.util.List;

public class UserListBinding {
    private static final String TAG = "BindingAdapter";

    public static void setUsers(ListView listView, List<User> users) {
        String noUsers = users == null ? "users = null" : "size = " + users.size();
        FileLogger.verbose(TAG, noUsers);

        // The cast expects the list's adapter to be a DevicesAdapter; any other adapter type
        // throws ClassCastException.
        final DevicesAdapter adapter = (DevicesAdapter) listView.getAdapter();
        if (adapter != null) {
            FileLogger.verbose(TAG, users != null ? "size = " + users.size() : "users = null");
            adapter.setUsers(users);
        }
    }

}
