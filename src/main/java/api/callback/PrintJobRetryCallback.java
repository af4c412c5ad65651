package api.callback;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * Handles the refresh started on a 401 from getUserQuotaPermission. A 2xx refresh calls
 * getUserQuotaPermission again with the same bundle. A failed refresh logs out and passes the refresh
 * response to the caller.
 */
class PrintJobRetryCallback implements JsonCallback {
    final PrintJobCallback outer;

    PrintJobRetryCallback(PrintJobCallback outer) {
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
            this.outer.repository.getUserQuotaPermission(this.outer.context, this.outer.bundle, this.outer.callback);
        } else {
            this.outer.repository.logout(this.outer.context, this.outer.bundle, this.outer.repository._logoutResponseCallback);
            this.outer.callback.onResponse(responseBody2s);
        }

    }
}
