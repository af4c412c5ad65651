package login;

import android.os.Bundle;

import api.callback.JsonCallback;

import app.log.FileLogger;

import com.google.gson.JsonElement;

import retrofit2.Response;

/**
 * First step of the chain, answering getUserInfo. On success it calls getAcimProfile with the same
 * bundle and passes itself along, so later steps can reach the view model and the bundle.
 */
class LoginCodeUserCallback implements JsonCallback
{
    final LoginCodeViewModel viewModel;
    final Bundle bundle;

    LoginCodeUserCallback(LoginCodeViewModel viewModel, Bundle bundle)
    {
        this.viewModel = viewModel;
        this.bundle = bundle;
    }

    @Override
    public void onFailure(JsonElement jsonElement, Throwable t)
    {
        FileLogger.logUnfiltered("LoginCodeViewModel", "Get user info - onFailure");
        viewModel.showServerError();
    }

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.logUnfiltered("LoginCodeViewModel", "Get user info - response successful");
            viewModel._serverRepository.getAcimProfile(viewModel._context, bundle, new AcimProfileCallback(this));
        }
        else if (response.code() == 401)
        {
            FileLogger.logUnfiltered("LoginCodeViewModel", "Get user info - unauthorized");
            viewModel.showServerError();
        }
        else
        {
            FileLogger.logUnfiltered("LoginCodeViewModel", "Get user info - not successful");
            viewModel.showServerError();
        }
    }
}
