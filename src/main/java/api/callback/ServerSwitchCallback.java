/*
 * Passes the device info answer of changeServer on to the caller. On a 401 it refreshes tokens
 * once so that ServerSwitchRefreshCallback can run changeServer again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import retrofit2.Response;

/**
 * Writes no log lines on any path, and onFailure forwards the error without the ErrorResponse cast
 * the other handlers make.
 */
class ServerSwitchCallback implements JsonCallback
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
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The refresh uses the Bundle changeServer filled, which holds the target address
                // both as address and as homeServerUrl.
                cloudRepository.refreshToken(context, bundle, new ServerSwitchRefreshCallback(ServerSwitchCallback.this));
            }

            else
            {
                // A second 401 logs out and passes that 401 to the caller.
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
        {
            // Codes other than 2xx and 401 are passed on without a retry.
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        callback.onFailure(error, throwable);
    }

    ServerSwitchCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
