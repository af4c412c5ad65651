/*
 * Takes over after the refresh started for refused organization details, reading every value it
 * needs from the OrganizationCallback it holds.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by OrganizationCallback. Success repeats getOrganizationDetails with
 * the same Bundle, so the federated flag is stored again.
 */
class OrganizationRefreshCallback implements JsonCallback
{
    final OrganizationCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: organization details");
            // The repeat passes the same Bundle back into getOrganizationDetails, which reads the
            // token and organization id again before sending.
            outer.cloudRepository.getOrganizationDetails(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: organization details");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // retries stays at 1, so the next 401 on any request logs out until some request
            // succeeds.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: organization details");
        // A transport failure of the refresh ends the session too and forwards the refresh error.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    OrganizationRefreshCallback(OrganizationCallback outer)
    {
        super();
        this.outer = outer;
    }
}
