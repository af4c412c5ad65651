/*
 * Turns a getDocuments reply into a refreshed document cache and routes auth failures.
 * DocumentListRefreshCallback reads this object's fields, using the same bundle and caller to run
 * getDocuments again or to log out. DocumentListTypeToken also holds a reference to it. The retry
 * counter it reads and resets belongs to the repository, and every request of that repository
 * shares it.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.log.FileLogger;
import app.print.UserDocuments;

import retrofit2.Response;

/**
 * Handles the document list returned by getDocuments. On a 2xx the parsed documents replace the
 * repository's cache before the caller sees the response. A 401 refreshes while retries is below 3
 * and then logs out. Other error codes are logged, and every non-2xx response is delivered through
 * onResponse.
 */
class DocumentListCallback implements JsonCallback {
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    final PremiseRepository repository;

    DocumentListCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "get documents failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "get documents failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "get documents successful");
            // Cleared on any success, so a later 401 from any request of this repository again
            // gets up to 3 refreshes.
            this.repository.retries = 0;
            JsonElement body = responseBody2s.body();
            // A 2xx with no body leaves the previous document cache as it was and still reaches
            // the caller.
            if (body != null) {
                Gson mapper = new Gson();
                Type type = (new DocumentListTypeToken(this)).getType();
                UserDocuments documents = (UserDocuments)mapper.fromJson(body, type);
                // Parsing and caching happen before the caller is told, so the caller's onResponse
                // can already read the new cache.
                this.repository.cacheDocuments(documents.getEmbedded().getPrintdocs());
                FileLogger.verbose("PremiseRepository", "response is successful.");
            }

            this.callback.onResponse(responseBody2s);
        } else {
            if (responseBody2s.code() == 401) {
                // While fewer than 3 refreshes are counted, nothing goes to the caller here; the
                // rerun getDocuments or DocumentListRefreshCallback answers later.
                if (this.repository.retries < 3) {
                    PremiseRepository repo = this.repository;
                    repo.retries += 1;
                    this.repository.refreshTokens(this.context, this.bundle, new DocumentListRefreshCallback(this));
                    return;
                }

                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: get documents");
                // Once 3 refreshes are spent, the session is logged out first and the 401 itself
                // is then passed to the caller.
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
            } else {
                FileLogger.verbose("PremiseRepository", "get documents failed with error: " + responseBody2s.code());
            }

            this.callback.onResponse(responseBody2s);
        }

    }
}
