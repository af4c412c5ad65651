package api.callback;

import api.http.Response;
import api.response.ResponseBody2;

/**
 * Success carries no body (Response<Void>); an error carries the error body and the cause.
 */
public interface ServerCallback {
    void onSuccess(Response<Void> restResponse);

    void onError(ResponseBody2 response, Throwable throwable);
}
