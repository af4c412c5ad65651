package devicesearch;

import app.device.Device;

/**
 * Listener for clicks on Device's in the ListView.
 */
public interface DeviceClickListener {
    /**
     * Receives the device bound to the clicked row, which may be null.
     */
    void onDeviceClicked(Device device);
}
