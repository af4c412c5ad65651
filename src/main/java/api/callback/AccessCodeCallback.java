/*
 * Receives the result of the access code request that getAccessCode sends and passes it on to the
 * caller's callback. On a 401 it starts one token refresh through the repository, and
 * AccessCodeRefreshCallback then repeats the request. The repository, caller, Context and Bundle
 * are kept so the repeat can run with the same arguments. The repository's shared retries counter
 * decides whether a 401 leads to a refresh or to a logout.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import app.log.FileLogger;
import app.print.FederatedAccessCode;
import retrofit2.Response;

/**
 * Handles the getAccessCode response. The caller always receives the response as it came, and
 * nothing from the body is stored here. A 401 refreshes once.
 */
class AccessCodeCallback implements JsonCallback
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
            FileLogger.verbose("CloudRepository", "access code successful");
            // Any 2xx clears the shared counter, so the next 401 on any request may refresh again.
            cloudRepository.retries = 0;
            JsonElement body = response.body();

            if (body != null)
            {
                Gson jsonMapper = new Gson();
                try
                {
                    FederatedAccessCode accessCode = jsonMapper.fromJson(body, new AccessCodeTypeToken(AccessCodeCallback.this).getType());
                }
                catch (JsonParseException e)
                {
                    // A body Gson cannot read is only logged, and the caller still receives the
                    // response below.
                    FileLogger.verbose("CloudRepository", "access code body not parsed: " + e.getMessage());
                }
            }

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            // Example: retries at 0 becomes 1 and a refresh starts. If the repeated call is
            // refused too, retries is still 1, so this branch logs out instead.
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                cloudRepository.refreshToken(context, bundle, new AccessCodeRefreshCallback(AccessCodeCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: access code");
                // The logout result goes to the repository's ignoring callback, so the caller
                // hears only about this 401.
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
            {
            FileLogger.verbose("CloudRepository", "access code failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, as MISSING_ARGUMENT_ERROR is. Any other
        // JsonElement subtype throws ClassCastException before the caller is told.
        FileLogger.verbose("CloudRepository", "access code failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "access code failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    AccessCodeCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
