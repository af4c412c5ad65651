/*
 * Passes the QR code authentication result from authenticateQrCode on to the caller. A 401 starts
 * one refresh, and QrAuthRefreshCallback then sends the same QR code again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Handles the authenticateQrCode response and passes the body through unread. Only a 401 is acted on.
 */
class QrAuthCallback implements JsonCallback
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
            FileLogger.verbose("CloudRepository", "authenticate via qr successful");
            // A 2xx resets the counter shared by all request handlers.
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The refresh uses the Bundle authenticateQrCode filled, which holds the QR code
                // for the repeat.
                cloudRepository.refreshToken(context, bundle, new QrAuthRefreshCallback(QrAuthCallback.this));
            }

            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: authenticate via qr");

                // Unlike the other handlers in this package, a second 401 here does not log out;
                // it is only logged and passed on, so the stored tokens stay.
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "authenticate via qr failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // The cast requires error to be an ErrorResponse, or it throws before the caller is told.
        FileLogger.verbose("CloudRepository", "authenticate via qr failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "authenticate via qr failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    QrAuthCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
