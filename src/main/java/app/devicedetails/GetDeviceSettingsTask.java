/*
 * Timer task that loads a device's settings with the stored key and then looks the device up by
 * its id, reporting the outcome to the listener on the main thread. run() starts both repository
 * calls with this object as the callback. onDevices forwards the first device found to onSuccess,
 * and onError forwards the error, each through the main-thread executor.
 */
package app.devicedetails;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.log.FileLogger;

import com.dranotia.mobile.discovery.DiscoveryAsyncTask;

import java.util.List;

import org.json.JSONObject;

public class GetDeviceSettingsTask extends GetDeviceDetailsTask implements DeviceRepository.DiscoveryCallback, DeviceRepository.DeviceListCallback
{
    private final static String TAG = "GetDeviceSettingsTask";

    public GetDeviceSettingsTask(DetailsListener listener, DevicesRepository devicesRepository, Device device, String key)
    {
        super(listener, devicesRepository, device, key);
    }

    /**
     * An empty lookup result is ignored, so the listener receives neither success nor error.
     */
    @Override
    public void onEmpty()
    {

    }

    @Override
    public void onDevices(final List<Device> devices)
    {
        deliverSettings(devices);
    }

    private void deliverSettings(final List<Device> devices)
    {
        // post to main thread
        executors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Read on the main thread; the first device in the list is taken as the result.
                final Device device = devices.get(0);
                FileLogger.logUnfiltered(TAG, "Received device settings for " + device.getId());
                listener.onSuccess(device);
            }
        });
    }

    @Override
    public void onError(final Error e)
    {
        FileLogger.logUnfiltered(TAG, e.getMessage());
        executors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                listener.onError(e);
            }
        });
    }




    @Override
    public void onDiscoveryStarted(DiscoveryAsyncTask asyncTask)
    {

    }

    /**
     * Discovery progress callbacks are not used by this task.
     */
    @Override
    public void onJsonReceived(JSONObject json)
    {

    }

    @Override
    public void onDeviceFound(Device device)
    {

    }

    /**
     * Both repository calls are issued back to back with this task as the callback, the settings
     * load first.
     */
    @Override
    public void run()
    {
        final String deviceId = device.getId();
        FileLogger.logUnfiltered(TAG, "Getting device settings for " + device.getId());
        devicesRepository.loadDeviceSettings(deviceId, key, this);
        devicesRepository.getDevicesByName(deviceId, this);
    }
}
