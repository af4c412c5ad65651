/*
 * Passes on the result of the accounting submission started by processDocumentAccounting. On a 401
 * it has the repository refresh tokens so that ProcessAccountingRefreshCallback can submit the
 * same document again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Reads no response body, and every result except a 401 is handed to the caller as it came, after
 * a log line.
 */
class ProcessAccountingCallback implements JsonCallback
{
    final CloudRepository cloudRepository;
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    /**
     * Not read here, and kept so the repeated submission targets the same document.
     */
    final String documentId;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "process document accounting successful");
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The first 401 uses up the single refresh, and a second one from the repeat finds
                // retries at 1 and logs out.
                cloudRepository.refreshToken(context, bundle, new ProcessAccountingRefreshCallback(ProcessAccountingCallback.this));
            }
            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: process document accounting");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "process document accounting failed with error: " + response.code());
            // Codes other than 401 are not retried.
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // error must be an ErrorResponse, or this cast throws before the caller is told.
        FileLogger.verbose("CloudRepository", "process document accounting failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "process document accounting failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    ProcessAccountingCallback(CloudRepository cloudRepository, JsonCallback callback , Context context, Bundle bundle, String id)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        documentId = id;
    }
}
