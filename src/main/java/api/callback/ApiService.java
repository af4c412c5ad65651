package api.callback;

import app.device.Device;

/**
 * The server vocabulary that the app's callers use (ServerRepository): every method of the four
 * parent interfaces.
 */
public interface ApiService extends CloudServerApi, ApiRequests, StorageOperations,ApiOperations {

    /**
     * Receives a Device, or null when there is none.
     */
    public interface  ResultCallback{
        public void onResult(Device device);
    }
}
