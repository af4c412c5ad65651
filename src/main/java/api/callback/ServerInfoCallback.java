/*
 * Routes the getServerInfo reply. A 2xx clears the shared retry counter and goes to the caller. A
 * 401 refreshes tokens through ServerInfoRefreshCallback while fewer than 3 retries are counted,
 * and otherwise logs out. Any other code is logged and passed on, and transport failures are
 * logged and forwarded unchanged.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonElement;

import app.log.FileLogger;

import retrofit2.Response;

class ServerInfoCallback implements JsonCallback {
    final Context context;
    final JsonCallback callback;
    final Bundle bundle;
    final PremiseRepository repository;

    ServerInfoCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        // Reads the message by treating the failure body as an ErrorResponse.
        FileLogger.verbose("PremiseRepository", "get server info failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "get server info failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "get server info successful");
            this.repository.retries = 0;
            this.callback.onResponse(responseBody2s);
        } else if (responseBody2s.code() == 401) {
            if (this.repository.retries < 3) {
                PremiseRepository repo = this.repository;
                repo.retries += 1;
                // Nothing goes to the caller here; ServerInfoRefreshCallback either reruns
                // getServerInfo or reports the refresh outcome.
                this.repository.refreshTokens(this.context, this.bundle, new ServerInfoRefreshCallback(this));
            } else {
                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: get server info");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
                // Logout is started before the caller sees this final 401.
                this.callback.onResponse(responseBody2s);
            }
        } else {
            FileLogger.verbose("PremiseRepository", "get server info failed with error: " + responseBody2s.code());
            this.callback.onResponse(responseBody2s);
        }

    }
}
