package api.callback;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from getQuotas. A 2xx refresh repeats the call, which
 * rereads the stored token. A failed refresh logs out and hands over the refresh response, not the
 * original 401.
 */
class FetchDocumentsRetryCallback implements JsonCallback {
    final FetchDocumentsCallback outer;

    FetchDocumentsRetryCallback(FetchDocumentsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(JsonElement errResponse, Throwable t) {
        this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
        this.outer.callback.onFailure(errResponse, t);
    }

    @Override
    public void onResponse(Response<JsonElement> responseBody2s) {
        if (responseBody2s.isSuccessful()) {
            this.outer.repository.getQuotas(this.outer.context, this.outer.bundle, this.outer.callback);
        } else {
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
