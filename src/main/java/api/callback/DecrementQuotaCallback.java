/*
 * Passes the result of a quota decrement on to the caller. On a 401 it has the repository refresh
 * the tokens so that DecrementQuotaRefreshCallback can send the decrement again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * A 2xx is passed on without a log line or any reading of its body. Other non-401 codes are only
 * logged first.
 */
class DecrementQuotaCallback implements JsonCallback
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
            cloudRepository.retries = 0;
            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            // Example: a first 401 moves retries from 0 to 1 and refreshes. If the repeated
            // decrement is refused again, retries is still 1, so this branch logs out.
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                cloudRepository.refreshToken(context, bundle, new DecrementQuotaRefreshCallback(DecrementQuotaCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: decrementQuota");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "decrementQuota failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, or it throws before the caller is told.
        FileLogger.verbose("CloudRepository", "decrementQuota failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "decrementQuota failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    DecrementQuotaCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
