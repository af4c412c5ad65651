/*
 * Decides what follows a token refresh for a refused quota decrement, reading the repository,
 * Context, Bundle and caller from the DecrementQuotaCallback it holds.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by DecrementQuotaCallback. Success calls decrementQuota again with
 * the same Bundle, so the same quota values are sent a second time.
 */
class DecrementQuotaRefreshCallback implements JsonCallback
{
    final DecrementQuotaCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: decrementQuota");
            // decrementQuota reads the stored tokens into the Bundle again, so the new access
            // token replaces the one that was refused.
            outer.cloudRepository.decrementQuota(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: decrementQuota");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The caller gets the refresh's own response, and retries stays at 1 until some
            // request succeeds.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: decrementQuota");
        // A transport failure during the refresh is handled like a refused refresh.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    DecrementQuotaRefreshCallback(DecrementQuotaCallback outer)
    {
        super();
        this.outer = outer;
    }
}
