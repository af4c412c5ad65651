package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from the getDocuments request. On success it runs
 * getDocuments again with the same bundle. A transport error or a
 * non-2xx refresh logs out and passes the refresh result to the caller.
 */
class DocumentListRefreshCallback implements JsonCallback {
    final DocumentListCallback outer;

    DocumentListRefreshCallback(DocumentListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement error, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: get documents");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(error, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: get documents");
            this.outer.repository.getDocuments(this.outer.context, this.outer.bundle, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: get documents");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
