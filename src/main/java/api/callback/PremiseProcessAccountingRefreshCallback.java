package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from processDocumentAccounting. A 2xx refresh repeats the
 * call for the same docId and bundle, rereading the stored tokens. A failed refresh logs out and
 * passes the refresh result to the caller.
 */
class PremiseProcessAccountingRefreshCallback implements JsonCallback {
    final PremiseProcessAccountingCallback outer;

    PremiseProcessAccountingRefreshCallback(PremiseProcessAccountingCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: process document accounting");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: process document accounting");
            this.outer.repository.processDocumentAccounting(this.outer.context, this.outer.bundle, this.outer.docId, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: process document accounting");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
