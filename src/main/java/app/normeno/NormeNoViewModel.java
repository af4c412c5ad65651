/*
 * Holds the state and one-shot events for the main screen and gets them from the server
 * repository. fetchServerInfo loads the most recent server, keeps it only if its type matches one
 * accepted type string, and then signals serverUpdatedEvent. loadServerDetails then sends two
 * requests with the same extras. One, for organization details, saves the federated flag and
 * signals authMethodsUpdated; the other, for a profile, signals acimProfileUpdatedEvent. Every
 * failure goes through reportServerError, which clears loading and fires serverError.
 */
package app.normeno;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import api.callback.ApiService;
import api.callback.JsonCallback;
import api.callback.ServerRepository;

import app.config.ConfigRepository;
import app.device.Device;
import app.log.FileLogger;
import app.print.OrganizationDetails;

import com.google.gson.reflect.TypeToken;

import event.SingleLiveEvent;

import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class NormeNoViewModel extends androidx.lifecycle.AndroidViewModel {
    private static final String TAG = "NormeNoViewModel";
    /**
     * Config key for the federated flag; setFederatedUser writes it and isFederatedUser reads it
     * back.
     */
    private static final String IS_FEDERATED_USER = "is-federated-user";
    public final ObservableBoolean federatedUser = new ObservableBoolean();
    public final ObservableBoolean loggedIn = new ObservableBoolean();
    /**
     * A boxed field, so it holds null until it is first set, not false.
     */
    public final ObservableField<Boolean> loading = new ObservableField<>();
    public final ObservableField<Device> selectedServer = new ObservableField<>();
    private final SingleLiveEvent<Void> serverUpdatedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> authMethodsUpdated = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> acimProfileUpdatedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> serverError = new SingleLiveEvent<>();
    private final ConfigRepository _configRepository;
    private final ServerRepository _serverRepository;
    @SuppressLint("StaticFieldLeak")
    private final Context _context;// this should only be the application context.

    public NormeNoViewModel(Application application, ServerRepository serverRepository, ConfigRepository configRepository) {
        super(application);
        _serverRepository = serverRepository;
        _configRepository = configRepository;
        _context = application.getApplicationContext();
    }

    /**
     * Clears loading before raising the event so the screen does not stay busy after an error.
     */
    private void reportServerError() {
        hideLoading();
        serverError.call();
    }

    /**
     * Updates the observable and saves the flag as the text true or false, so isFederatedUser sees
     * it later.
     */
    public void setFederatedUser(boolean isFederated) {
        federatedUser.set(isFederated);
        _configRepository.saveConfigSettings(IS_FEDERATED_USER, Boolean.toString(isFederated));
    }

    /**
     * Does nothing when a server is already selected, and then no serverUpdatedEvent is raised, so
     * callers must check selectedServer themselves.
     */
    public void fetchServerInfo() {
        if (selectedServer.get() == null) {
            FileLogger.logUnfiltered(TAG, "");
            showLoading();
            _serverRepository.loadRecentServer(new ApiService.ResultCallback() {
                @Override
                public void onResult(@Nullable Device device) {
                    hideLoading();
                    // Null is checked first, so getType is never called on null. Any other type
                    // counts as an error and leaves selectedServer unset.
                    if (device == null || !device.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
                        reportServerError();
                        return;
                    }
                    selectedServer.set(device);
                    serverUpdatedEvent.call();
                }
            });
        }
    }

    /**
     * Both requests start at once and may finish in either order. Loading turns off only when
     * organization details succeed or an error occurs, not when the profile succeeds.
     */
    public void loadServerDetails() {
        FileLogger.logUnfiltered(TAG, "");
        showLoading();

        Device server = selectedServer.get();
        if (server != null) {
            Bundle extras = new Bundle();
            extras.putString("address", server.getAddress());
            extras.putString("deviceType", server.getType());
            extras.putString("deviceId", server.getId());

            // get organization details
            _serverRepository.getOrganizationDetails(_context, extras, new JsonCallback() {
                @Override
                public void onResponse(Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        JsonElement body = response.body();
                        if (body != null) {
                            // A null body or a failed response goes to reportServerError; a parsed
                            // body is read only for its federated flag.
                            Gson jsonMapper = new Gson();
                            OrganizationDetails orgDetails = jsonMapper.fromJson(body, new TypeToken<OrganizationDetails>() {}.getType());

                            setFederatedUser(orgDetails.isFederated());
                            // The flag is saved before the event fires, so a
                            // setupAuthenticatedFlow run from this event reads the new value from
                            // config.
                            authMethodsUpdated.call();
                            hideLoading();
                        } else reportServerError();
                    } else reportServerError();
                }

                @Override
                public void onFailure(JsonElement jsonResponse, Throwable throwable) {
                    reportServerError();
                }
            });

            // update the acim profile
            _serverRepository.getAcimProfile(_context, extras, new JsonCallback() {
                @Override
                public void onResponse(Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        FileLogger.logUnfiltered(TAG, "Get acim profile - response successful");
                        acimProfileUpdatedEvent.call();
                    } else reportServerError();
                }

                @Override
                public void onFailure(JsonElement jsonResponse, Throwable throwable) {
                    reportServerError();
                }
            });
        } else {
            FileLogger.logUnfiltered(TAG, "Get org details - device null");
            hideLoading();
        }
    }

    public SingleLiveEvent<Void> getAuthMethodsUpdated() {
        return authMethodsUpdated;
    }

    public SingleLiveEvent<Void> getServerError() {
        return serverError;
    }

    public SingleLiveEvent<Void> getServerUpdatedEvent() {
        return serverUpdatedEvent;
    }

    public void hideLoading() {
        loading.set(false);
    }

    /**
     * Reads config rather than federatedUser, so the value survives a new view model. parseBoolean
     * gives false for null or for any text other than true, ignoring case.
     */
    public boolean isFederatedUser() {
        return Boolean.parseBoolean(_configRepository.getConfigSetting(IS_FEDERATED_USER));
    }

    public void showLoading() {
        loading.set(true);
    }

    public SingleLiveEvent<Void> getAcimProfileUpdatedEvent() {
        return acimProfileUpdatedEvent;
    }
}
