/*
 * Reports a call's outcome: empty-body Retrofit response, or error JSON with its throwable.
 */
package api.callback;

import retrofit2.Response;
import com.google.gson.JsonElement;

public interface ServerCallback {
    void onSuccess(Response<Void> restResponse);

    void onError(JsonElement response, Throwable throwable);
}
