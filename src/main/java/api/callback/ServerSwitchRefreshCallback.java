package api.callback;

import com.google.gson.JsonElement;
import retrofit2.Response;

/**
 * Answers the refresh started by ServerSwitchCallback and writes no log lines. Success repeats
 * changeServer with the same Bundle and caller. A failed refresh logs out and gives the caller the
 * refresh result.
 */
class ServerSwitchRefreshCallback implements JsonCallback
{
    final ServerSwitchCallback outer;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            outer.cloudRepository.changeServer(outer.context, outer.bundle, outer.callback);
        }

        else
        {
            outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);
            outer.callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        outer.cloudRepository.logout(outer.context, outer.bundle, outer.cloudRepository._logoutResponseCallback);

        outer.callback.onFailure(error, throwable);
    }

    ServerSwitchRefreshCallback(ServerSwitchCallback outer)
    {
        super();
        this.outer = outer;
    }
}
