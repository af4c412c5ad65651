/*
 * Receives the result of the profile request that getAcimProfile sends, which login also uses as
 * its final step. On a 2xx it copies the body's owner fields into the repository's per-device
 * store and then passes the response on. A 401 hands control to AcimProfileRefreshCallback through
 * the repository's refreshToken, and that callback repeats getAcimProfile with this object's
 * Bundle and caller.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Handles the getAcimProfile response, which is also the last step of login. A 2xx body's
 * "resource_owner" fields are stored for deviceId before the caller is told. A 401 refreshes once.
 */
class AcimProfileCallback implements JsonCallback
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
            FileLogger.verbose("CloudRepository", "acim profile successful");
            cloudRepository.retries = 0;

            JsonElement body = response.body();

            if (body != null)
            {
                Gson jsonMapper = new Gson();
                // getAsJsonObject throws IllegalStateException when the body is a JSON array or
                // primitive, and the caller is then never told.
                JsonElement responseBody2 = jsonMapper.fromJson(response.body(), JsonElement.class);
                JsonObject jsonObject = responseBody2.getAsJsonObject();
                // get returns null for an absent key, so a body missing resource_owner, uid, id or
                // organization_id throws NullPointerException here or below. Fields saved before
                // that point stay saved.
                JsonObject resourceOwnerObject = jsonObject.get("resource_owner").getAsJsonObject();

                String userId = resourceOwnerObject.get("uid").getAsString();
                // saveUserId also writes this uid as the held-job cloud username.
                cloudRepository.saveUserId(context, deviceId, userId);

                String identityId = resourceOwnerObject.get("id").getAsString();
                // Each field is stored under deviceId: "id" through saveUserIdentityId and
                // "organization_id" through saveOrganizationId.
                cloudRepository.saveUserIdentityId(context, deviceId, identityId);

                String organizationId = resourceOwnerObject.get("organization_id").getAsString();
                cloudRepository.saveOrganizationId(context, deviceId, organizationId);

                String gatewayAddress = "homeServerUrl";
                cloudRepository.setHomeServerUrl(context, deviceId, gatewayAddress);
            }
            // The caller is told only after the fields are saved, so it can read them from the
            // repository at once.
            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The Bundle already holds the refresh token that getAcimProfile put into it.
                cloudRepository.refreshToken(context, bundle, new AcimProfileRefreshCallback(AcimProfileCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: acim profile");
                // On a second 401 the session is ended, and the caller still gets the 401 itself.
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "acim profile failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // As in the other handlers, error must be an ErrorResponse or this cast throws.
        FileLogger.verbose("CloudRepository", "acim profile failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "acim profile failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    AcimProfileCallback(CloudRepository cloudRepository, Context context, String deviceId, JsonCallback callback, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.context = context;
        this.deviceId = deviceId;
        this.callback = callback;
        this.bundle = bundle;
    }
}
