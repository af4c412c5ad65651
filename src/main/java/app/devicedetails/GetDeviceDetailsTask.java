/*
 * Abstract timer task holding what a device-details request needs: the listener to notify, the
 * device, a key, the repository, and executors for posting results back; subclasses supply run().
 */
package app.devicedetails;

import app.data.DevicesRepository;
import app.device.Device;
import executors.AppExecutors;

import java.util.TimerTask;

public abstract class GetDeviceDetailsTask extends TimerTask {
    private final static String TAG = "GetDeviceDetailsTask";

    DetailsListener listener;
    Device device;
    String key;
    final DevicesRepository devicesRepository;

    AppExecutors executors;

    /**
     * Result callback; GetDeviceSettingsTask calls both methods through the main-thread executor.
     */
    public interface DetailsListener
    {
        void onSuccess(Device device);

        void onError(Error error);
    }

    GetDeviceDetailsTask(DetailsListener listener, DevicesRepository devicesRepository, Device device, String key) {
        this.devicesRepository = devicesRepository;
        this.listener = listener;
        this.device = device;
        this.key = key;
        this.executors = new AppExecutors();
    }
}
