/*
 * Acts on the refresh result for a refused QR authentication, using the QrAuthCallback it holds
 * for every value.
 */
package api.callback;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * Answers the refresh started by QrAuthCallback. Success repeats authenticateQrCode with the same
 * Bundle.
 */
class QrAuthRefreshCallback implements JsonCallback
{
    final QrAuthCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "token refreshed, re-executing: authenticate via qr");
            // authenticateQrCode reads the stored token again, so the repeat carries the refreshed
            // one.
            outer.cloudRepository.authenticateQrCode(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            FileLogger.verbose("CloudRepository", "tokens not refreshed on: authenticate via qr");

            // No logout follows a refused refresh here: the caller just gets the refresh response,
            // and retries stays at 1.
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        FileLogger.verbose("CloudRepository", "tokens not refreshed on: authenticate via qr");

        // Transport failures are forwarded without logging out either.
        outer.callback.onFailure(error, throwable);
    }

    QrAuthRefreshCallback(QrAuthCallback outer)
    {
        super();
        this.outer = outer;
    }
}
