/*
 * Click handler that DevicesAdapter binds to each user row.
 */
package app.serverinfo;

import app.print.User;

public interface UserSelectListener {
    void onUserSelected(User user);
}
