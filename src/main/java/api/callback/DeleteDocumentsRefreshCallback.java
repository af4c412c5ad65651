/*
 * Acts on the token refresh that followed a refused deletion, using only the fields of the
 * DeleteDocumentsCallback passed in.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by DeleteDocumentsCallback. Success repeats deleteDocuments with the
 * same Bundle and id list; callDelay is read again from the repository.
 */
class DeleteDocumentsRefreshCallback implements JsonCallback
{
    final DeleteDocumentsCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: delete documents");
            // deleteDocuments checks the Bundle again and reads tokens and addresses again, so the
            // repeat uses the refreshed access token.
            outer.cloudRepository.deleteDocuments(outer.context, outer.bundle, outer.documentIds, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: delete documents");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The response passed here is the failed refresh, not the original 401, and retries
            // remains 1 afterwards.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: delete documents");
        // Ends the session on a transport failure as well, then forwards the refresh error.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    DeleteDocumentsRefreshCallback(DeleteDocumentsCallback outer)
    {
        super();
        this.outer = outer;
    }
}
