/*
 * Declares how the default device is read, cleared and inserted.
 */
package app.device.dao;

import app.device.DeviceSession;
import app.device.Device;

public interface DefaultDeviceDao {

    public Device getDefaultDevice();

    public void deleteDefaultDevices();

    public  long insertDefaultDevice(DeviceSession defaultPrinter);
}
