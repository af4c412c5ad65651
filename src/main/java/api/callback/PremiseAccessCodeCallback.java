package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import app.log.FileLogger;
import app.print.FederatedAccessCode;

import retrofit2.Response;

/**
 * Handles the decrementQuota response. A 2xx body is parsed as FederatedAccessCode and the response
 * is passed on unchanged. A 401 refreshes while retries is below 3, then logs out. Any non-2xx
 * response reaches the caller through onResponse, so callers check isSuccessful.
 */
class PremiseAccessCodeCallback implements JsonCallback {
    final Context context;
    final Bundle bundle;
    final JsonCallback callback;
    final PremiseRepository repository;

    PremiseAccessCodeCallback(PremiseRepository repository, JsonCallback callback, Context context, Bundle bundle) {
        this.repository = repository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "access code failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "access code failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "access code successful");
            this.repository.retries = 0;
            JsonElement body = responseBody2s.body();
            if (body != null) {
                Gson mapper = new Gson();
                // A body that doesn't match FederatedAccessCode is logged and the caller is still
                // told.
                Type type = (new PremiseAccessCodeTypeToken(this)).getType();
                try {
                    FederatedAccessCode accessCode = (FederatedAccessCode)mapper.fromJson(body, type);
                } catch (JsonParseException e) {
                    FileLogger.verbose("PremiseRepository", "access code body not parsed: " + e.getMessage());
                }
            }

            this.callback.onResponse(responseBody2s);
        } else {
            if (responseBody2s.code() == 401) {
                if (this.repository.retries < 3) {
                    PremiseRepository repo = this.repository;
                    repo.retries += 1;
                    this.repository.refreshTokens(this.context, this.bundle, new PremiseAccessCodeRefreshCallback(this));
                    // The caller is answered by PremiseAccessCodeRefreshCallback, not from this branch.
                    return;
                }

                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: access code");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
            } else {
                FileLogger.verbose("PremiseRepository", "access code failed with error: " + responseBody2s.code());
            }

            this.callback.onResponse(responseBody2s);
        }

    }
}
