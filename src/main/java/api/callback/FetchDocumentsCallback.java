package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * Handles the getQuotas response. A 2xx resets retries and passes straight through. A 401
 * refreshes while retries is below 3 and otherwise logs out. Other error codes reach the caller
 * through onResponse without logging.
 */
class FetchDocumentsCallback implements JsonCallback {
    final Context context;
    final JsonCallback callback;
    final Bundle bundle;
    final PremiseRepository repository;

    FetchDocumentsCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement respBody2, Throwable t) {
        this.callback.onFailure(respBody2, t);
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
                    this.repository.refreshTokens(this.context, this.bundle, new FetchDocumentsRetryCallback(this));
                    // The caller is answered by the retried getQuotas.
                    return;
                }

                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
            }

            this.callback.onResponse(responseBody2s);
        }

    }
}
