package api.callback;

import com.google.gson.JsonElement;
import retrofit2.Response;

/*Define callbacks for API*/
public interface JsonCallback {
  void onResponse(Response<JsonElement> response);
  /**
   * Failure carries a JsonElement alongside the Throwable.
   */
  void onFailure(JsonElement ctx, Throwable t);
}
