package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Handles the getQuotas response and passes the body through unread. A 401 refreshes tokens
 * once while the shared counter is below 1; otherwise it logs out before passing the 401 on.
 */
class QuotasCallback implements JsonCallback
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
            FileLogger.verbose("CloudRepository", "get quotas successful");
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The refresh reuses this request's Bundle, which already holds the refresh token
                // that getQuotas put there.
                cloudRepository.refreshToken(context, bundle, new QuotasRefreshCallback(QuotasCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: get quotas");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "get quotas failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // Throws if error is null or not an ErrorResponse.
        FileLogger.verbose("CloudRepository", "get quotas failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "get quotas failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    QuotasCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
