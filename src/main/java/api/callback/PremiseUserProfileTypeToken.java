/*
 * Gives Gson the UserProfile type, through getType, for parsing a 2xx profile body in
 * PremiseUserProfileCallback.
 */
package api.callback;

import com.google.gson.reflect.TypeToken;

import app.print.UserProfile;

class PremiseUserProfileTypeToken extends TypeToken<UserProfile> {
    final PremiseUserProfileCallback outer;

    PremiseUserProfileTypeToken(PremiseUserProfileCallback outer) {
        this.outer = outer;
    }
}
