/*
 * Wraps a caller's JsonCallback for one deleteDocuments call and keeps what
 * PremiseDeleteDocumentsRefreshCallback needs to repeat it: repository, context, bundle and id
 * list. The retries counter lives on the shared PremiseRepository, so the other callbacks shown
 * here count against and reset the same number. On a 401 below the limit, this object gives the
 * caller no answer; the refresh callback later repeats the delete or reports the failure.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import app.log.FileLogger;

import retrofit2.Response;

/**
 * Handles the deleteDocuments response. A 2xx resets retries and is passed on. A 401
 * refreshes while retries is below 3, then logs out and delivers the 401. Other error codes are
 * logged and delivered through onResponse, never onFailure.
 */
class PremiseDeleteDocumentsCallback implements JsonCallback {
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    /**
     * Passed unchanged to deleteDocuments when a refresh succeeds.
     */
    final ArrayList documentIds;
    final PremiseRepository repository;

    PremiseDeleteDocumentsCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle, ArrayList documentIds) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        this.documentIds = documentIds;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        // errResponse must be a non-null ErrorResponse, since it is cast to read its message.
        FileLogger.verbose("PremiseRepository", "delete documents failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "delete documents failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "delete documents successful");
            // Reset so a later 401 gets a fresh three refresh attempts.
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2s);
        } else if (responseBody2s.code() == 401) {
            // Consecutive 401s at retries 0, 1 and 2 each start a refresh, leaving the counter at
            // 1, 2 and 3; the fourth finds 3, logs out and delivers the 401.
            if (this.repository.retries < 3) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                this.repository.refreshTokens(this.context, this.bundle, new PremiseDeleteDocumentsRefreshCallback(this));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: delete documents");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                this.callback.onResponse(responseBody2s);
            }
        } else {
            FileLogger.verbose("PremiseRepository", "delete documents failed with error: " + responseBody2s.code());
            this.callback.onResponse(responseBody2s);
        }

    }
}
