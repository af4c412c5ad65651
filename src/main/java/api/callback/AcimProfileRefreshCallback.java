/*
 * Turns the refresh result for a refused profile request into either a repeat of getAcimProfile or
 * a logout, using the AcimProfileCallback it holds for every value.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by AcimProfileCallback. Success repeats getAcimProfile with the same
 * Bundle and caller.
 */
class AcimProfileRefreshCallback implements JsonCallback
{
    final AcimProfileCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: acim profile");
            // When this chain began in login, the caller's answer is still a profile result, now
            // from the repeated request.
            outer.cloudRepository.getAcimProfile(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: acim profile");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The caller gets the refresh response here, not the earlier 401 from the profile
            // request.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: acim profile");
        // A transport failure of the refresh is treated like a refused refresh, and retries stays
        // at 1.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    AcimProfileRefreshCallback(AcimProfileCallback outer)
    {
        super();
        this.outer = outer;
    }
}
