/*
 * Supplies the user id and home server url that later requests read: submitDocument and getQuotas
 * send the stored user id as "user", and the document requests send the stored home server url. A
 * 401 leads through the repository's refreshToken to UserProfileRefreshCallback, which repeats
 * getUserProfile with this object's Bundle and caller.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import app.log.FileLogger;
import app.print.UserProfile;
import retrofit2.Response;

/**
 * Handles the getUserProfile response. A 2xx body has its user id and home server url stored for
 * deviceId; a 401 refreshes tokens once; every other code reaches the caller unchanged.
 */
class UserProfileCallback implements JsonCallback
{
    final CloudRepository cloudRepository;
    final Context context;
    final String deviceId;
    final JsonCallback callback;
    final Bundle bundle;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "user profile successful");
            cloudRepository.retries = 0;
            JsonElement body = response.body();

            if (body != null)
            {
                Gson jsonMapper = new Gson();
                // Decoded through UserProfileTypeToken, and only the user id and home server url
                // are used.
                UserProfile userProfile = jsonMapper.fromJson(body, new UserProfileTypeToken(UserProfileCallback.this).getType());

                String userId = userProfile.getUserId();
                String homeServer = userProfile.getHomeServerUrl();

                // saveUserId also sets the held-job cloud username to this user id.
                cloudRepository.saveUserId(context, deviceId, (TextUtils.isEmpty(userId) ? "" : userId));
                // Empty or missing values are written as empty strings, so they replace whatever
                // user id or home server url was stored before.
                cloudRepository.setHomeServerUrl(context, deviceId, (TextUtils.isEmpty(homeServer) ? "" : homeServer));
                FileLogger.verbose("CloudRepository", "response is successful.");
            }
            // The caller runs after both values are stored, so it can read them at once.
            callback.onResponse(response);
        }
        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // This request's Bundle, already holding the refresh token from getUserProfile, is
                // used for the refresh.
                cloudRepository.refreshToken(context, bundle, new UserProfileRefreshCallback(UserProfileCallback.this));
            }
            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: user profile");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                // A repeated 401 with retries at 1 logs out and hands the 401 to the caller.
                callback.onResponse(response);
            }
        }
        else
        {
            FileLogger.verbose("CloudRepository", "user profile failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, or it throws before the caller is told.
        FileLogger.verbose("CloudRepository", "user profile failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "user profile failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    UserProfileCallback(CloudRepository cloudRepository, Context context, String deviceId, JsonCallback callback, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.context = context;
        this.deviceId = deviceId;
        this.callback = callback;
        this.bundle = bundle;
    }
}
