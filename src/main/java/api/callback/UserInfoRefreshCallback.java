/*
 * Continues after the refresh for a refused user info request, taking the repository, Context,
 * Bundle and caller from the UserInfoCallback it holds.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by UserInfoCallback. Success repeats getUserInfo on the same Bundle,
 * keeping the userIdentityId from the first call.
 */
class UserInfoRefreshCallback implements JsonCallback
{
    final UserInfoCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: user info");
            // getUserInfo reads the stored token into the Bundle again, so the refused token is
            // replaced before sending.
            outer.cloudRepository.getUserInfo(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: user info");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The refresh response goes to the caller instead of the user info 401, and retries
            // stays at 1.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: user info");
        // A refresh transport failure also ends the session.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    UserInfoRefreshCallback(UserInfoCallback outer)
    {
        super();
        this.outer = outer;
    }
}
