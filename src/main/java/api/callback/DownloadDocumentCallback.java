/*
 * Passes a document download's raw body response on to a ResponseBodyCallback. On a 401 it asks
 * the repository for a token refresh, whose handler, DownloadDocumentRefreshCallback, starts the
 * same download again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * Implements ResponseBodyCallback, so responses carry an okhttp ResponseBody that is handed on
 * unread, and only a 401 changes the flow.
 */
class DownloadDocumentCallback implements ResponseBodyCallback
{
    final CloudRepository cloudRepository;
    final ResponseBodyCallback callback;
    final Context context;
    final Bundle bundle;
    /**
     * Kept so the repeated download asks for the same document.
     */
    final String documentId;

    @Override
    public void onResponse(Response<ResponseBody> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "download document successful");
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The 401 response is handed to the refresh callback, because the caller takes a
                // ResponseBody response and cannot be given the JSON refresh result.
                cloudRepository.refreshToken(context, bundle, new DownloadDocumentRefreshCallback(DownloadDocumentCallback.this, response));
            }
            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: download document");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "download document failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, or it throws before the caller is told.
        FileLogger.verbose("CloudRepository", "download document failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "download document failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    DownloadDocumentCallback(CloudRepository cloudRepository, ResponseBodyCallback callback, Context context, Bundle bundle, String id)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        documentId = id;
    }
}
