/*
 * Wraps a caller's JsonCallback for one getUserInfo call and retries it after a token refresh on
 * 401. A 2xx resets PremiseRepository's shared retries counter and passes the response on. A 401
 * with retries below 3 bumps the counter and starts refreshTokens with
 * PremiseUserInfoRefreshCallback, which repeats getUserInfo or logs out; at 3 this class logs out
 * and delivers the 401 itself. Other codes are logged and delivered through onResponse, never
 * onFailure.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

class PremiseUserInfoCallback implements JsonCallback {
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    final PremiseRepository repository;

    PremiseUserInfoCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        // errResponse must be a non-null ErrorResponse, since it is cast to read its message.
        FileLogger.verbose("PremiseRepository", "user info failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "user info failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        // Logged before the status check, so it also appears for error responses.
        FileLogger.verbose("PremiseRepository", "user info successful");
        if (responseBody2s.isSuccessful()) {
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2s);
        } else if (responseBody2s.code() == 401) {
            if (this.repository.retries < 3) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                // No answer goes to the caller from here; PremiseUserInfoRefreshCallback gives it.
                this.repository.refreshTokens(this.context, this.bundle, new PremiseUserInfoRefreshCallback(this));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: user info");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                this.callback.onResponse(responseBody2s);
            }
        } else {
            FileLogger.verbose("PremiseRepository", "user info failed with error: " + responseBody2s.code());
            this.callback.onResponse(responseBody2s);
        }

    }
}
