package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from getStrictTimePolicy; after a good refresh the policy
 * is asked again. A transport error or a non-2xx
 * refresh logs the session out. The refresh error or response, not the original 401, goes to the
 * caller.
 */
class StrictTimePolicyRefreshCallback implements JsonCallback {
    final StrictTimePolicyCallback outer;

    StrictTimePolicyRefreshCallback(StrictTimePolicyCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement respBody2, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: get strict time policy");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(respBody2, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2Response) {
        if (responseBody2Response.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: get strict time policy");
            this.outer.repository.getStrictTimePolicy(this.outer.context, this.outer.bundle, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: get strict time policy");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2Response);
        }

    }
}
