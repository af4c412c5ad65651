/*
 * Pushes device data into the DevicesAdapter attached to a ListView, and logs what arrives through
 * FileLogger and the platform log. Each static method fetches the adapter, does nothing when none
 * is set yet, and otherwise hands a list to updateDevices.
 */
package com.dranotia.mobile.selectdevice;

import android.util.Log;
import android.widget.ListView;

import app.device.Device;
import app.log.FileLogger;

import java.util.ArrayList;
import java.util.List;

public class BindingAdapters {

    private static final String TAG = "BindingAdapter";

    /**
     * Wraps the single device in a new one-element list, so a null device still reaches the
     * adapter as a list holding null. When an adapter is set it must be a DevicesAdapter, or the
     * cast throws.
     */
    public static void setDevice(ListView listView, Device device) {
        DevicesAdapter adapter = (DevicesAdapter) listView.getAdapter();
        if (adapter != null) {
            FileLogger.verbose(TAG, device == null ? "device = null" : "device is not null");
            Log.d(TAG, device != null ? "address = " + device.getAddress() : "device = null");
            List<Device> items = new ArrayList<>();
            items.add(device);
            adapter.updateDevices(items);
        }
    }

    public static void setDevices(ListView listView, List<Device> devices) {
        DevicesAdapter adapter = (DevicesAdapter) listView.getAdapter();
        if (adapter != null) {
            FileLogger.verbose(TAG, devices == null ? "devices = null" : "size = " + devices.size());

            if (devices != null) {
                for (Device device : devices) {
                    FileLogger.verbose(TAG, "address = " + device.getAddress());
                }
            }

            // A null list is passed through unchanged; only the logging above checks for null.
            adapter.updateDevices(devices);
        }
    }

    /**
     * Performs the same steps as setDevices under a different name.
     */
    public static void setDeviceList(ListView listView, List<Device> devices) {
        DevicesAdapter adapter = (DevicesAdapter) listView.getAdapter();
        if (adapter != null) {
            FileLogger.verbose(TAG, devices == null ? "devices = null" : "size = " + devices.size());

            if (devices != null) {
                for (Device device : devices) {
                    FileLogger.verbose(TAG, "address = " + device.getAddress());
                }
            }

            adapter.updateDevices(devices);
        }
    }

}
