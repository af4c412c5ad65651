/*
 * Follows the token refresh for a refused quick print workflow request, taking the repository,
 * Context, Bundle and caller from the QuickPrintCallback it holds.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by QuickPrintCallback. Success repeats createQuickPrintWorkflow with
 * the same Bundle, including its submittedDocuments array.
 */
class QuickPrintRefreshCallback implements JsonCallback
{
    final QuickPrintCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: quick print workflow");
            // createQuickPrintWorkflow checks the keys again and reads the stored token again,
            // replacing the refused one in the Bundle.
            outer.cloudRepository.createQuickPrintWorkflow(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: quick print workflow");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The caller is told with the refresh's response, and retries is left at 1 until some
            // request succeeds.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: quick print workflow");
        // A refresh transport failure also logs out before the refresh error is passed on.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    QuickPrintRefreshCallback(QuickPrintCallback outer)
    {
        super();
        this.outer = outer;
    }
}
