package api.callback;

import app.print.UserProfile;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the UserProfile type for Gson.fromJson; outer is only stored.
 */
class UserProfileTypeToken extends TypeToken<UserProfile>
{
    final UserProfileCallback outer;

    UserProfileTypeToken(UserProfileCallback outer)
    {
        super();

        this.outer = outer;
    }
}
