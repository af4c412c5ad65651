/*
 * Picks up after the refresh that QuotasCallback started for a refused quota request, reading all
 * values from that callback.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by QuotasCallback. Success repeats getQuotas with the same Bundle and
 * caller.
 */
class QuotasRefreshCallback implements JsonCallback
{
    final QuotasCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: get quotas");
            // getQuotas reads the token and stored user id into the Bundle again, so the repeat
            // uses the refreshed access token.
            outer.cloudRepository.getQuotas(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: get quotas");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The refresh response, not the quota 401, goes to the caller, and retries stays at 1.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: get quotas");
        // A transport failure during the refresh also ends the session.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    QuotasRefreshCallback(QuotasCallback outer)
    {
        super();
        this.outer = outer;
    }
}
