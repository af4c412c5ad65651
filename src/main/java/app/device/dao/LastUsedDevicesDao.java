/*
 * Declares last-used device storage: inserting a session row and observing recent devices since a
 * timestamp.
 */
package app.device.dao;

import androidx.lifecycle.LiveData;

import app.device.Device;
import app.device.LongIdDeviceSession;

import java.util.List;

public interface LastUsedDevicesDao {

    LiveData<List<Device>> getRecentDevices(long timestampMills);


    long insertLastUsed(LongIdDeviceSession deviceItem);

}
