/*
 * Routes one processDocumentAccounting result back to the caller's JsonCallback, counting 401
 * refreshes in the repository's retries field, which every callback of that repository reads and
 * writes. A 401 below the limit hands the answer to PremiseProcessAccountingRefreshCallback, which
 * runs processDocumentAccounting again for the stored docId.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the processDocumentAccounting response. A 2xx resets retries and is passed on. A
 * 401 refreshes while retries is below 3, then logs out and delivers the 401. Other error codes
 * are logged and delivered through onResponse.
 */
class PremiseProcessAccountingCallback implements JsonCallback {
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    final String docId;
    /**
     * Holds the shared retries counter and provides refreshTokens and logout.
     */
    final PremiseRepository repository;

    PremiseProcessAccountingCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle, String docId) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        this.docId = docId;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        // The error is logged and forwarded unchanged; a transport failure here starts no refresh
        // or logout.
        FileLogger.verbose("PremiseRepository", "process document accounting failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "process document accounting failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "process document accounting successful");
            // A success after earlier refreshes, for example with retries at 2, drops the count to
            // 0 for the next call.
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2s);
        } else if (responseBody2s.code() == 401) {
            // The count is read before it is raised, so values 0, 1 and 2 start a refresh and 3 or
            // more fall through to logout.
            if (this.repository.retries < 3) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                // The docId kept here lets the retry account for the same document.
                this.repository.refreshTokens(this.context, this.bundle, new PremiseProcessAccountingRefreshCallback(this));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: process document accounting");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                // The 401 itself goes to the caller after the logout is started.
                this.callback.onResponse(responseBody2s);
            }
        } else {
            // Codes other than 401, such as 403 or 500, leave retries unchanged.
            FileLogger.verbose("PremiseRepository", "process document accounting failed with error: " + responseBody2s.code());
            this.callback.onResponse(responseBody2s);
        }

    }
}
