package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from decrementQuota. A transport error or a non-2xx refresh
 * logs the session out. onFailure forwards the refresh error; onResponse forwards the refresh
 * response, not the original 401.
 */
class PremiseAccessCodeRefreshCallback implements JsonCallback {
    final PremiseAccessCodeCallback outer;

    PremiseAccessCodeRefreshCallback(PremiseAccessCodeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: access code");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            // Resets the shared count before the request is run again.
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: access code");
            this.outer.repository.decrementQuota(this.outer.context, this.outer.bundle, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: access code");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
