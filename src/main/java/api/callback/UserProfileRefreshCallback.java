/*
 * Resumes after the token refresh for a refused user profile request, taking all values from the
 * UserProfileCallback it holds.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the token refresh started by UserProfileCallback. Success repeats getUserProfile on the
 * same Bundle, which reads the new stored tokens.
 */
class UserProfileRefreshCallback implements JsonCallback
{
    final UserProfileCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: user profile");
            // getUserProfile checks address, deviceType and deviceId in the Bundle again before
            // sending the repeat.
            outer.cloudRepository.getUserProfile(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: user profile");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The caller gets the refresh response rather than the profile 401, and retries stays
            // at 1 until a request succeeds.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: user profile");
        // A transport failure of the refresh also logs out before the refresh error is forwarded.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    UserProfileRefreshCallback(UserProfileCallback outer)
    {
        super();
        this.outer = outer;
    }
}
