/*
 * Acts on the refresh result through the fields of the AccessCodeCallback it was built with,
 * reading the repository, Context, Bundle and caller from there rather than holding copies.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by AccessCodeCallback. Success repeats getAccessCode with the same
 * Bundle. A failure logs out and passes the refresh result to the caller.
 */
class AccessCodeRefreshCallback implements JsonCallback
{
    final AccessCodeCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: access code");
            // getAccessCode reads the stored token again through getToken and overwrites the
            // Bundle's old "token" entry before the repeat is sent.
            outer.cloudRepository.getAccessCode(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: access code");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The shared retries counter stays at 1 here, so until some request succeeds, any
            // later 401 logs out without refreshing.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: access code");
        // A transport failure of the refresh is handled like a refused refresh.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    AccessCodeRefreshCallback(AccessCodeCallback outer)
    {
        super();
        this.outer = outer;
    }
}
