/*
 * Handles the JSON refresh result for a refused download, keeping the download's own 401 response
 * to report if the refresh is refused.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by DownloadDocumentCallback. Success repeats downloadDocument for the
 * same document id and Bundle.
 */
class DownloadDocumentRefreshCallback implements JsonCallback
{
    final DownloadDocumentCallback outer;
    /**
     * Raw Response holding the original 401 download answer, which is what the
     * ResponseBodyCallback caller receives on a refused refresh.
     */
    final Response response;

    @Override
    public void onResponse(Response<JsonElement> responseBody2)
    {
        if (responseBody2.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: download document");
            // The document id from the first call is passed again, and downloadDocument reads the
            // stored tokens again.
            outer.cloudRepository.downloadDocument(outer.context, outer.bundle, outer.documentId, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: download document");
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            // Unlike the other refresh callbacks, this one gives the caller the earlier download
            // 401, not the refresh response.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: download document");
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    DownloadDocumentRefreshCallback(DownloadDocumentCallback outer, Response response)
    {
        super();
        this.outer = outer;
        this.response = response;
    }
}
