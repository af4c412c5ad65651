package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from quickReleaseDocuments. A 2xx refresh releases the same
 * documents again, which rereads the stored tokens. A failed refresh logs out and passes the
 * refresh result to the caller.
 */
class QuickReleaseRefreshCallback implements JsonCallback {
    final QuickReleaseCallback outer;

    QuickReleaseRefreshCallback(QuickReleaseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: quickrelease documents");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: quickrelease documents");
            this.outer.repository.quickReleaseDocuments(this.outer.context, this.outer.bundle, this.outer.documentIds, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: quickrelease documents");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
