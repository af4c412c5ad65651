package api.callback;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Keeps the original 401 download response because the caller's callback expects
 * Response<ResponseBody>, not a JSON refresh response. On a failed refresh the caller receives that
 * 401. A 2xx refresh downloads the same docId again.
 */
class PremiseDownloadDocumentRefreshCallback implements JsonCallback {
    final Response failedResponse;
    final PremiseDownloadDocumentCallback outer;

    PremiseDownloadDocumentRefreshCallback(PremiseDownloadDocumentCallback outer, Response failedResponse) {
        this.outer = outer;
        this.failedResponse = failedResponse;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "tokens not refreshed on: download document");
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "token refreshed, re-executing: download document");
            this.outer.repository.downloadDocument(this.outer.context, this.outer.bundle, this.outer.docId, this.outer.callback);
        } else {
            FileLogger.verbose("PremiseRepository", "tokens not refreshed on: download document");
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(this.failedResponse);
        }

    }
}
