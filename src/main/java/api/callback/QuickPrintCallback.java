/*
 * Passes the result of createQuickPrintWorkflow on to the caller. On a 401 the repository
 * refreshes tokens, and QuickPrintRefreshCallback then asks for the workflow again with the same
 * Bundle.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Handles the createQuickPrintWorkflow response and passes the body through unread. Only a 401 is acted
 * on.
 */
class QuickPrintCallback implements JsonCallback
{
    final CloudRepository cloudRepository;
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "quick print workflow successful");
            // Any 2xx resets the counter shared by all request handlers, so the next 401 anywhere
            // may refresh again.
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The refresh is given the workflow request's Bundle, which
                // createQuickPrintWorkflow filled with the token, k8s address and ids.
                cloudRepository.refreshToken(context, bundle, new QuickPrintRefreshCallback(QuickPrintCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: quick print workflow");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                // When retries is already 1, the session ends and the caller still receives the
                // 401.
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "quick print workflow failed with error: " + response.code());
            // Codes other than 401 are not retried.
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // error must be an ErrorResponse, or this cast throws before the caller is told.
        FileLogger.verbose("CloudRepository", "quick print workflow failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "quick print workflow failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    QuickPrintCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
