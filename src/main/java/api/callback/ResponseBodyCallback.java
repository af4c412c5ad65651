package api.callback;

import api.response.ResponseBody2;
import network.Response;
import okhttp3.ResponseBody;

/**
 * Success carries the raw ResponseBody, while failure carries a ResponseBody2 instead.
 */
public interface ResponseBodyCallback{
    void onResponse(Response<ResponseBody> response);
    void onFailure(ResponseBody2 response, Throwable t);
}
