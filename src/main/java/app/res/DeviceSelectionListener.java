/*
 * Callbacks receiving the Device whenever one is added or removed.
 */
package app.res;

import app.device.Device;

public interface DeviceSelectionListener {

    public void onDeviceAdded(Device device);
    public void onDeviceRemoved(Device device);
}
