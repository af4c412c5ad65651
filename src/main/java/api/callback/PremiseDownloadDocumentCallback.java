/*
 * Routes one downloadDocument result to the caller's ResponseBodyCallback, sharing the
 * repository's retries counter with the other callbacks of that repository. On a 401 it starts
 * refreshTokens with a PremiseDownloadDocumentRefreshCallback, which calls downloadDocument again
 * for the same docId and caller callback, so a chain of 401s raises retries until the limit.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Handles the downloadDocument response for a ResponseBodyCallback. A 2xx resets retries and is
 * passed on. A 401 refreshes while retries is below 3, then logs out and delivers the 401.
 * Other codes are logged and delivered through onResponse.
 */
class PremiseDownloadDocumentCallback implements ResponseBodyCallback {
    final ResponseBodyCallback callback;
    final Context context;
    final Bundle bundle;
    /**
     * Kept so a retry after a refresh downloads the same document.
     */
    final String docId;
    final PremiseRepository repository;

    PremiseDownloadDocumentCallback(PremiseRepository repository, ResponseBodyCallback callback, Context context, Bundle bundle, String docId) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        this.docId = docId;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        // Expects errResponse to be an ErrorResponse; the cast fails for any other JsonElement.
        FileLogger.verbose("PremiseRepository", "download document failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "download document failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<ResponseBody> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "download document successful");
            // Set to zero here so that a later 401 on any call of this repository gets three
            // refreshes again.
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2s);
        } else if (responseBody2s.code() == 401) {
            FileLogger.verbose("PremiseRepository", ": HTTP_UNAUTHORIZED");
            // With retries at 0, three 401s in a row each start a refresh, raising it to 1, 2 and
            // 3; the fourth finds 3 and logs out.
            if (this.repository.retries < 3) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                // The 401 response is handed over so it can be delivered if the refresh fails.
                this.repository.refreshTokens(this.context, this.bundle, new PremiseDownloadDocumentRefreshCallback(this, responseBody2s));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: download document");
                // The logout reports to the repository's own callback, while the caller gets the
                // 401 on the next line.
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                this.callback.onResponse(responseBody2s);
            }
        } else {
            FileLogger.verbose("PremiseRepository", "download document failed with error: " + responseBody2s.code());
            this.callback.onResponse(responseBody2s);
        }

    }
}
