/*
 * Callback that DeviceAdapter hands to row bindings to report the tapped device.
 */
package app.devices;

import app.device.Device;

public interface DeviceSelectionListener {
    void onDeviceSelected(Device device);
}
