package api.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.log.FileLogger;
import app.print.UserProfile;

import retrofit2.Response;

/**
 * Handles the getUserProfile response. On a 2xx it stores the profile's userId and home server url
 * for deviceId, using "" for missing values, then passes the response on. On a 401 it refreshes
 * tokens while retries is below 3. After that, or for any other error code, the response reaches
 * the caller through onResponse.
 */
class PremiseUserProfileCallback implements JsonCallback {
    final Context context;
    final String deviceId;
    final JsonCallback callback;
    final Bundle bundle;
    final PremiseRepository repository;

    PremiseUserProfileCallback(PremiseRepository repository, Context context, String deviceId, JsonCallback callback, Bundle bundle) {
        this.repository = repository;
        this.context = context;
        this.deviceId = deviceId;
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        FileLogger.verbose("PremiseRepository", "user profile failed: " + ((ErrorResponse)errResponse).getMessage());
        if (t != null) {
            FileLogger.verbose("PremiseRepository", "user profile failed with throwable: " + t.getMessage());
        }

        this.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            FileLogger.verbose("PremiseRepository", "user profile successful");
            this.repository.retries = 0;
            JsonElement body = responseBody2s.body();
            if (body != null) {
                Gson mapper = new Gson();
                Type type = (new PremiseUserProfileTypeToken(this)).getType();
                UserProfile profile = (UserProfile)mapper.fromJson(body, type);
                String userId = profile.getUserId();
                String homeServerUrl = profile.getHomeServerUrl();
                // saveUserId also records the userId in BriroTiaPrefs, where logout removes
                // it again.
                this.repository.saveUserId(this.context, this.deviceId, TextUtils.isEmpty(userId) ? "" : userId);
                this.repository.saveHomeServerUrl(this.context, this.deviceId, !TextUtils.isEmpty(homeServerUrl) ? homeServerUrl : "");
                FileLogger.verbose("PremiseRepository", "home server url: " + homeServerUrl);
                FileLogger.verbose("PremiseRepository", "response is successful.");
            }

            this.callback.onResponse(responseBody2s);
        } else {
            if (responseBody2s.code() == 401) {
                // Because retries is shared across requests, three refreshes in a row without a
                // reset make the next 401 log out immediately.
                if (this.repository.retries < 3) {
                    PremiseRepository repo = this.repository;
                    repo.retries += 1;
                    this.repository.refreshTokens(this.context, this.bundle, new PremiseUserProfileRefreshCallback(this));
                    // The caller is answered later by the repeated getUserProfile, not from this
                    // branch.
                    return;
                }

                FileLogger.verbose("PremiseRepository", "tokens not refreshed on: user profile");
                this.repository.logout(this.context, this.bundle, this.repository._logoutResponseCallback);
            } else {
                FileLogger.verbose("PremiseRepository", "user profile failed with error: " + responseBody2s.code());
            }

            this.callback.onResponse(responseBody2s);
        }

    }
}
