package app.device.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.device.Device;

/**
 * Queries over stored Device rows. Check parameters against method names: deleteDevice takes an
 * int state and deleteDeviceByName takes an address string.
 */
public interface DeviceDao {

    public List<Device> getAllDevices();

    public LiveData<List<Device>> observeAllDevices();

    public LiveData<List<Device>> observeDevicesByState(int state);

    public Device getDeviceByAddress(String address);

    public void setDeviceState(String address, int state);

    public Device getDeviceByIdentifier(String pjlName);

    public void deleteDevice(int state);

    public LiveData<Device> observeDevice(String address);

    public List<Device> getDevicesByState(int state);

    public int updateDevice(Device device);

    public long insertDevice(Device device);

    public List<Device> getDevicesMatching(String name);

    public List<Device> getAllDevicesSync();

    public List<Device> getDevicesByQuery(String name);

    public void deleteDeviceByName(String address);
}
