/*
 * Routes the getStrictTimePolicy reply like the other premise callbacks. Success resets the
 * repository-wide retry counter. A 401 uses one of three refreshes through
 * StrictTimePolicyRefreshCallback and logs out once they are spent. Other error codes are logged
 * and returned as responses, and transport failures are logged and forwarded.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

class StrictTimePolicyCallback implements JsonCallback {
    final Context context;
    final JsonCallback callback;
    final Bundle bundle;
    final PremiseRepository repository;

    StrictTimePolicyCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement respBody2, Throwable t) {
        FileLogger.verbose("PremiseRepository", "get strict time policy failed: " + ((ErrorResponse)respBody2).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "get strict time policy failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(respBody2, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2Response) {
        if (responseBody2Response.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "get strict time policy successful");
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2Response);
        } else if (responseBody2Response.code() == 401) {
            if (this.repository.retries < 3) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                // The caller is answered later, either by the rerun getStrictTimePolicy or by the
                // refresh callback's logout path.
                this.repository.refreshTokens(this.context, this.bundle, new StrictTimePolicyRefreshCallback(this));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: get strict time policy");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                // E.g. with retries already at 3 from earlier 401s anywhere in the repository,
                // this 401 logs out at once without trying a refresh.
                this.callback.onResponse(responseBody2Response);
            }
        } else {
            FileLogger.verbose("PremiseRepository", "get strict time policy failed with error: " + responseBody2Response.code());
            this.callback.onResponse(responseBody2Response);
        }

    }
}
