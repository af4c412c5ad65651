/*
 * Third step of the chain, answering getOrganizationDetails. On success it calls requestLoginCode
 * with the bundle from the first step, reached through acimCallback.userCallback; a failed call or
 * an unsuccessful response shows the server error without logging.
 */
package login;

import api.callback.JsonCallback;

import app.log.FileLogger;

import com.google.gson.JsonElement;

import retrofit2.Response;

class OrgDetailsCallback implements JsonCallback
{
    final AcimProfileCallback acimCallback;

    OrgDetailsCallback(AcimProfileCallback acimCallback)
    {
        this.acimCallback = acimCallback;
    }

    @Override
    public void onFailure(JsonElement jsonElement, Throwable t)
    {
        acimCallback.userCallback.viewModel.showServerError();
    }

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.logUnfiltered("LoginCodeViewModel", "Get org details - response successful");
            acimCallback.userCallback.viewModel.requestLoginCode(acimCallback.userCallback.bundle);
        }
        else
        {
            acimCallback.userCallback.viewModel.showServerError();
        }
    }
}
