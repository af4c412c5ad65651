package login;

import api.callback.JsonCallback;

import app.log.FileLogger;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * Second step of the chain. It answers getAcimProfile and on success calls getOrganizationDetails. Unlike the
 * first step, it logs nothing on failure.
 */
class AcimProfileCallback implements JsonCallback
{
    final LoginCodeUserCallback userCallback;

    AcimProfileCallback(LoginCodeUserCallback userCallback)
    {
        this.userCallback = userCallback;
    }

    @Override
    public void onFailure(JsonElement jsonElement, Throwable t)
    {
        userCallback.viewModel.showServerError();
    }

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.logUnfiltered("LoginCodeViewModel", "Get acim profile - response successful");
            userCallback.viewModel._serverRepository.getOrganizationDetails(userCallback.viewModel._context, userCallback.bundle, new OrgDetailsCallback(this));
        }
        else
        {
            userCallback.viewModel.showServerError();
        }
    }
}
