package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from deleteDocuments. A 2xx refresh deletes the same id list
 * again with the same bundle and call delay. A failed refresh logs out and passes the refresh
 * result to the caller.
 */
class PremiseDeleteDocumentsRefreshCallback implements JsonCallback {
    final PremiseDeleteDocumentsCallback outer;

    PremiseDeleteDocumentsRefreshCallback(PremiseDeleteDocumentsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: delete documents");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: delete documents");
            this.outer.repository.deleteDocuments(this.outer.context, this.outer.bundle, this.outer.documentIds, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: delete documents");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
