/*
 * Continues after the token refresh for a refused accounting submission, reading the repository,
 * Context, Bundle, document id and caller from the ProcessAccountingCallback it holds.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by ProcessAccountingCallback. Success repeats
 * processDocumentAccounting for the same document id and Bundle.
 */
class ProcessAccountingRefreshCallback implements JsonCallback
{
    final ProcessAccountingCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: process document accounting");
            // processDocumentAccounting checks the Bundle again and reads the stored token again,
            // so the repeat sends the refreshed one.
            outer.cloudRepository.processDocumentAccounting(outer.context, outer.bundle, outer.documentId, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: process document accounting");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The caller is given the refresh response, not the accounting 401, and retries stays
            // at 1.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: process document accounting");
        // A refresh transport failure also logs out before the refresh error is forwarded.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    ProcessAccountingRefreshCallback(ProcessAccountingCallback outer)
    {
        super();
        this.outer = outer;
    }
}
