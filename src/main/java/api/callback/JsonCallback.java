package api.callback;

import api.response.ResponseBody2;
import network.Response;

/*Define callbacks for API*/
public interface JsonCallback {
  void onResponse(Response<ResponseBody2> response);
  /**
   * Failure carries a ResponseBody2 alongside the Throwable.
   */
  void onFailure(ResponseBody2 ctx, Throwable t);
}
