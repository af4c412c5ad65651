/*
 * Passes on the result of a document upload from submitDocument. On a 401 it has the repository
 * refresh tokens so that SubmitDocumentRefreshCallback can upload the same multipart content
 * again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import app.print.SubmitDocumentMultiPart;
import retrofit2.Response;

/**
 * No response body is read, and results other than 401 reach the caller unchanged.
 */
class SubmitDocumentCallback implements JsonCallback
{
    final CloudRepository cloudRepository;
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    /**
     * Kept for the repeat: it is the object given to submitDocument and is passed back to it as it
     * is.
     */
    final SubmitDocumentMultiPart multiPart;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "submit document successful");
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // Only the first 401 leads to a refresh and a second upload, and retries is then 1
                // for the repeat.
                cloudRepository.refreshToken(context, bundle, new SubmitDocumentRefreshCallback(SubmitDocumentCallback.this));
            }
            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: submit document");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                // A refused repeat logs out, and the caller receives that 401.
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "submit document failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, or it throws before the caller is told.
        FileLogger.verbose("CloudRepository", "submit document failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "submit document failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    SubmitDocumentCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle, SubmitDocumentMultiPart multiPart)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        this.multiPart = multiPart;
    }
}
