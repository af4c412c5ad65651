package api.callback;

import com.google.gson.reflect.TypeToken;

import app.print.UserProfile;

/**
 * Subclassing TypeToken lets getType() return UserProfile for Gson.
 */
class UserProfileTypeToken extends TypeToken<UserProfile> {
    final UserProfileCallback outer;

    UserProfileTypeToken(UserProfileCallback outer) {
        this.outer = outer;
    }
}
