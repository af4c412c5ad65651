package api.callback;

import com.google.gson.JsonElement;
import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * Success carries the raw ResponseBody, while failure carries a JsonElement instead.
 */
public interface ResponseBodyCallback{
    void onResponse(Response<ResponseBody> response);
    void onFailure(JsonElement response, Throwable t);
}
