/*
 * Passes the user info answer from getUserInfo on to the caller. On a 401 the repository refreshes
 * tokens, and UserInfoRefreshCallback calls getUserInfo again on the same Bundle.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Reads no body and stores nothing, and only a 401 changes the flow.
 */
class UserInfoCallback implements JsonCallback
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
            FileLogger.verbose("CloudRepository", "user info successful");
            // A 2xx resets the counter shared with every other request handler.
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The refresh is handed this request's Bundle, which getUserInfo filled with both
                // tokens.
                cloudRepository.refreshToken(context, bundle, new UserInfoRefreshCallback(UserInfoCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: user info");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                // With retries already 1, the session is logged out and the caller still receives
                // the 401.
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "user info failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, or it throws before the caller is told.
        FileLogger.verbose("CloudRepository", "user info failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "user info failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    UserInfoCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
