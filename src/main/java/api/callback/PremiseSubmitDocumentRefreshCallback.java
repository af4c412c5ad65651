package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from submitDocument. A 2xx refresh submits the same document
 * again with the same bundle, rereading the stored tokens. A failed refresh logs out and passes the
 * refresh result to the caller.
 */
class PremiseSubmitDocumentRefreshCallback implements JsonCallback {
    final PremiseSubmitDocumentCallback outer;

    PremiseSubmitDocumentRefreshCallback(PremiseSubmitDocumentCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: submit document");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: submit document");
            this.outer.repository.submitDocument(this.outer.context, this.outer.bundle, this.outer.document, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: submit document");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
