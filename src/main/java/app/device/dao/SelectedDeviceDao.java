package app.device.dao;

import androidx.lifecycle.LiveData;

import app.device.Device;
import app.device.DeviceSessionInfo;

/**
 * Tracks which stored device is the selected one; lookup returns null when none.
 */
public interface SelectedDeviceDao {

    Device getSelectedDevice();

    LiveData<Device> observeSelectedDevice();

    void clear();

    long insert(DeviceSessionInfo deviceSessionInfo);
}
