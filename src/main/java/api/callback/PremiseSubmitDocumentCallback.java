/*
 * Routes one submitDocument result to the caller's JsonCallback and runs the retry-after-refresh
 * loop for it. The repository's retries field is the state shared with the other callbacks: a 2xx
 * clears it, and each 401 below 3 raises it and hands control to
 * PremiseSubmitDocumentRefreshCallback, which submits the stored document again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import app.log.FileLogger;
import app.print.SubmitDocumentMultiPart;

import retrofit2.Response;

/**
 * Handles the submitDocument response. A 2xx resets retries and is passed on. A 401
 * refreshes while retries is below 3, then logs out and delivers the 401. Other error codes are
 * logged and delivered through onResponse.
 */
class PremiseSubmitDocumentCallback implements JsonCallback {
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    /**
     * The multipart document to resend. Only the reference is stored, so a retry sends whatever
     * state the object holds at that time.
     */
    final SubmitDocumentMultiPart document;
    final PremiseRepository repository;

    PremiseSubmitDocumentCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle, SubmitDocumentMultiPart document) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        this.document = document;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        // The cast assumes errResponse is an ErrorResponse.
        FileLogger.verbose("PremiseRepository", "submit document failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "submit document failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "submit document successful");
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2s);
        } else if (responseBody2s.code() == 401) {
            // At retries 3, a further 401 logs out instead of refreshing, and the caller gets that
            // 401 through onResponse, not onFailure.
            if (this.repository.retries < 3) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                // The document is held by this callback, so the retry submits the same object.
                this.repository.refreshTokens(this.context, this.bundle, new PremiseSubmitDocumentRefreshCallback(this));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: submit document");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                // Delivered after the logout is started, so the caller still sees the 401 status.
                this.callback.onResponse(responseBody2s);
            }
        } else {
            // Any other non-2xx code ends here with no refresh, no logout and no change to
            // retries.
            FileLogger.verbose("PremiseRepository", "submit document failed with error: " + responseBody2s.code());
            this.callback.onResponse(responseBody2s);
        }

    }
}
