package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from getUserProfile. getUserProfile runs again after a
 * good refresh; a refresh that is not 2xx logs the session out and goes to the caller.
 */
class PremiseUserProfileRefreshCallback implements JsonCallback {
    final PremiseUserProfileCallback outer;

    PremiseUserProfileRefreshCallback(PremiseUserProfileCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "user profile refresh failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "user profile refresh failed with throwable: " + t.getMessage());
        }

        // A transport failure of the refresh logs the session out before the error reaches the
        // caller.
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            this.outer.repository.getUserProfile(this.outer.context, this.outer.bundle, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: user profile");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }
    }
}
