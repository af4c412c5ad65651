package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * Handles the getUserQuotaPermission response. A 2xx resets retries and is passed on. A 401 refreshes
 * while retries is below 3 and logs out after that. Every non-2xx outcome, including the final
 * 401, reaches the caller through onResponse.
 */
class PrintJobCallback implements JsonCallback {
    final Context context;
    final JsonCallback callback;
    final Bundle bundle;
    final PremiseRepository repository;

    PrintJobCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2s);
        } else {
            if (responseBody2s.code() == 401) {
                if (this.repository.retries < 3) {
                    PremiseRepository repo = this.repository;
                    repo.retries += 1;
                    this.repository.refreshTokens(this.context, this.bundle, new PrintJobRetryCallback(this));
                    // The retried getUserQuotaPermission answers the caller.
                    return;
                }

                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
            }

            this.callback.onResponse(responseBody2s);
        }

    }
}
