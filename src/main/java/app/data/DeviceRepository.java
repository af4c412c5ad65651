/*
 * Declares how the app reads, stores and watches devices: most methods return nothing and report
 * through one of the nested callback interfaces, while the observe methods return LiveData holders
 * of devices. Lookups report through DeviceListCallback or DeviceCallback, image work through
 * BooleanCallback, discovery through DiscoveryCallback, and restoreDevices through JsonCallback.
 */
package app.data;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.callback.JsonCallback;

import app.device.Device;

import com.dranotia.mobile.discovery.DiscoveryAsyncTask;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * this defines methods to access devices.
 */
public interface DeviceRepository {

    /**
     * Returns nothing; the outcome comes back through onDevices or onEmpty of the callback.
     */
    void loadDevices(DeviceListCallback callback);

    // add a change listener for devices
    void addDeviceListener(DeviceCallback callback);

    // remove a change listener for devices
    void removeDeviceListener(DeviceCallback callback);

    void stopDiscovery();


    void loadImages(String address, BooleanCallback callback);

    // return previously saved devices.
    void loadSavedDevices(DeviceListCallback callback);

    void loadNearbyDevices(DeviceListCallback callback);

    void fetchDeviceImage(Device device, BooleanCallback callback);


    /**
     * get a list of devices with a given name.
     */
    void getDevicesByName(String name, DeviceListCallback callback);

    /**
     * look for a device with a given address and type.
     */
    void discoverDevice(String address, String type, DiscoveryCallback callback);


    void syncDevices();

    void restoreDevices(Bundle extras, JsonCallback callback);


    void loadDevicesByType(int typeHint, DeviceListCallback callback);

    void loadAllDevices(DeviceListCallback callback);

    void findDevice(String address, final DeviceCallback callback);


    // save a device
    void saveDevice(Device device);

    void deleteDevice(String id);

    void removeDevice(Device device);

    UUID newDeviceId();

    void deleteAllDevices();

    void deleteDevicesOfType(int type);

    void updateDevice(Device device);

    void setDeviceFavorite(Device d, boolean setFavorite);

    void clear2();

    /**
     * Marked deprecated, so compilers warn at each call site.
     */
    @Deprecated
    void getDevicesLegacy(String id, DeviceListCallback callback);


    void searchDevices(String query, DeviceListCallback callback);
    void getDevicesByType(String key, DeviceListCallback callback);
    void findDevicesByName(String key, DeviceListCallback callback);
    void refreshImages(String address, BooleanCallback callback);
    void cacheImages(String address, BooleanCallback callback);





    /**
     * Yes/no outcome shared by loadImages, fetchDeviceImage, loadDeviceImage, refreshImages and
     * cacheImages.
     */
    interface BooleanCallback {
        void onResult(boolean yes);
    }

    interface ImagesCallback {
        void onImagesLoaded(List<Bitmap> images);
        void onImagesFailed();
    }

    /**
     * A single lookup ends either in a device or in onNotFound with no argument; the same type
     * also serves as a change listener.
     */
    interface DeviceCallback {
        void onDevice(Device device);
        void onNotFound();
    }

    /**
     * Has a separate onEmpty branch besides onDevices, so handlers need both.
     */
    interface DeviceListCallback {
        void onDevices(List<Device> devices);
        void onEmpty();
    }

    /**
     * onDiscoveryStarted hands over the DiscoveryAsyncTask; found devices, raw JSON and failures
     * each have their own method, and onError takes java.lang.Error rather than an Exception.
     */
    interface DiscoveryCallback {
        void onDiscoveryStarted(DiscoveryAsyncTask task);
        void onDeviceFound(Device device);
        void onJsonReceived(JSONObject json);
        void onError(Error e);
    }





    LiveData<List<Device>> observeAllDevices();


    /**
     * returns a livedata object observing all devices with a given type.
     */
    LiveData<List<Device>> observeDevicesByType(int type);

    void loadDeviceImage(Device device, BooleanCallback callback);

    /**
     * Unlike the other observers this returns MutableLiveData, so callers can also set values on
     * it.
     */
    MutableLiveData<List<Device>> observeDevices();

    LiveData<Device> observeDeviceById(String id);
    LiveData<Device> observeDeviceByName(String id);

    LiveData<List<Device>> observeDevicesSince(long timestamp);

    void setDeviceState(String id, int state);
}
