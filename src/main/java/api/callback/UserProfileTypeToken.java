package api.callback;

import app.print.UserProfile;
import reflect.TypeToken;

/**
 * Carries the UserProfile type for JsonMapper.fromJson; outer is only stored.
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
