/*
 * Receives the organization details response from getOrganizationDetails and, besides passing it
 * on, keeps the repository's per-device federated flag in step with the server. 401 handling goes
 * through OrganizationRefreshCallback, which asks for the details again after a refresh. Requests
 * that end with another code leave the stored flag as it was.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import app.log.FileLogger;
import app.print.OrganizationDetails;
import retrofit2.Response;

/**
 * Handles the getOrganizationDetails response. A 2xx body's federated flag is stored for deviceId through
 * setFederatedSupported before the caller is told. A 401 refreshes once, and other codes pass through.
 */
class OrganizationCallback implements JsonCallback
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
            FileLogger.verbose("CloudRepository", "organization details successful");
            cloudRepository.retries = 0;

            JsonElement body = response.body();
            if (body != null)
            {
                Gson jsonMapper = new Gson();
                // Decoded through OrganizationTypeToken, and only isFederated is used from the
                // result.
                OrganizationDetails orgDetails = jsonMapper.fromJson(body, new OrganizationTypeToken(OrganizationCallback.this).getType());
                // The flag is written before the caller's onResponse runs, so isFederatedSupported
                // already returns the new value there.
                cloudRepository.setFederatedSupported(context, deviceId, orgDetails.isFederated());
            }

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The Bundle passed to the refresh is the one getOrganizationDetails filled,
                // tokens included.
                cloudRepository.refreshToken(context, bundle, new OrganizationRefreshCallback(OrganizationCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: organization details");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                // A second 401 with retries at 1 logs out, and the flag keeps its earlier value.
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "organization details failed with error: " + response.code());
            // Any other code leaves the stored flag unchanged.
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, or it throws before the caller is told.
        FileLogger.verbose("CloudRepository", "organization details failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "organization details failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    OrganizationCallback(CloudRepository cloudRepository, Context context, String deviceId, JsonCallback callback, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.context = context;
        this.deviceId = deviceId;
        this.callback = callback;
        this.bundle = bundle;
    }
}
