/*
 * Handles the token refresh result for a refused upload, reading the repository, Context, Bundle,
 * multipart object and caller from the SubmitDocumentCallback it holds.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by SubmitDocumentCallback. Success calls submitDocument again with
 * the same Bundle and multipart object, so the document is sent a second time.
 */
class SubmitDocumentRefreshCallback implements JsonCallback
{
    final SubmitDocumentCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: submit document");
            // submitDocument reads the token and stored user id into the Bundle again before the
            // upload is sent again.
            outer.cloudRepository.submitDocument(outer.context, outer.bundle, outer.multiPart, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: submit document");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // The caller gets the refresh response in place of the upload 401, and retries remains
            // 1.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: submit document");
        // A transport failure of the refresh also logs out, then forwards the refresh error.
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    SubmitDocumentRefreshCallback(SubmitDocumentCallback outer)
    {
        super();
        this.outer = outer;
    }
}
