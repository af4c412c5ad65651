/*
 * Runs after the token refresh that a refused document list request triggered, taking the
 * repository, Context, Bundle and caller from the DocumentsCallback it was given.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by DocumentsCallback. Success repeats getDocuments with the same
 * Bundle, so the document list is fetched and cached again.
 */
class DocumentsRefreshCallback implements JsonCallback
{
    final DocumentsCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: get documents");
            // getDocuments reads the token again, so the repeat carries the access token the
            // refresh stored.
            outer.cloudRepository.getDocuments(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: get documents");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The caller receives the refresh's failed response rather than the document request's
            // 401.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: get documents");
        // A refresh that fails in transport also ends the session.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    DocumentsRefreshCallback(DocumentsCallback outer)
    {
        super();
        this.outer = outer;
    }
}
