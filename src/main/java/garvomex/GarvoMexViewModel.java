/*
 * Signs a scanned QR code in against the most recently used server. First it loads that server
 * from the repository. It then sends the device fields plus the code as a bundle to the
 * authentication call. The outcome fires one of two value-less single-delivery events.
 */
package garvomex;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.JsonElement;

import api.callback.ApiService;
import api.callback.JsonCallback;
import api.callback.ServerRepository;
import app.device.Device;
import app.log.FileLogger;
import event.SingleLiveEvent;
import retrofit2.Response;

/**
 * QR sign-in on a device: the scanned code is sent to the recent cloud server for the signed-in
 * user, and the outcome is posted as an event.
 */
public class GarvoMexViewModel extends AndroidViewModel {
    private static final String TAG = "GarvoMexViewModel";

    private final ServerRepository _serverRepository;
    /**
     * Void events carry no data and are fired with call(), which sets a null value.
     */
    private final SingleLiveEvent<Void> successfullyAuthenticated = new SingleLiveEvent<>();
    /**
     * Fired for every failure: no usable server, a non-successful HTTP response, or a transport
     * failure. Observers cannot tell these cases apart.
     */
    private final SingleLiveEvent<Void> serverError = new SingleLiveEvent<>();

    public GarvoMexViewModel(Application application, ServerRepository serverRepository) {
        super(application);
        _serverRepository = serverRepository;
    }

    public SingleLiveEvent<Void> getSuccessfullyAuthenticated() {
        return successfullyAuthenticated;
    }

    public SingleLiveEvent<Void> getServerError() {
        return serverError;
    }

    public void authenticateQrCode(final String qrCode) {
        _serverRepository.loadRecentServer(new ApiService.ResultCallback() {
            @Override
            public void onResult(Device device) {
                // Only a server of type DEVICE_TYPE_LSP_CLOUD can take QR sign-in. A missing
                // server, or one of any other type, fails at once without a network call.
                if (device == null || !"DEVICE_TYPE_LSP_CLOUD".equals(device.getType())) {
                    serverError.call();
                    return;
                }
                // Keys the repository's authenticateQrCode reads the server and code from.
                Bundle bundle = new Bundle();
                bundle.putString("deviceType", device.getType());
                bundle.putString("deviceId", device.getId());
                bundle.putString("address", device.getAddress());
                bundle.putString("qrCode", qrCode);
                _serverRepository.authenticateQrCode(getApplication(), bundle, new JsonCallback() {
                    @Override
                    public void onResponse(Response<JsonElement> response) {
                        // isSuccessful means a 2xx status, so a 401 reply is logged with its code
                        // and reported as a server error.
                        if (response.isSuccessful()) {
                            successfullyAuthenticated.call();
                        } else {
                            FileLogger.verbose(TAG, "qr authentication failed: " + response.code());
                            serverError.call();
                        }
                    }

                    @Override
                    public void onFailure(JsonElement error, Throwable t) {
                        serverError.call();
                    }
                });
            }
        });
    }
}
