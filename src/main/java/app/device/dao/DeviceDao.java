/*
 * Declares Device lookups by address, state, type, name, identifier and scanner support, along
 * with inserts, updates, state changes and deletes. Every observe method returns LiveData so
 * callers can watch results change, while the other lookups return their Device or list directly.
 */
package app.device.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.device.Device;

/**
 * Queries over stored Device rows.
 */
public interface DeviceDao {

    public List<Device> getAllDevices();

    public LiveData<List<Device>> observeAllDevices();

    public LiveData<List<Device>> observeDevicesByState(int state);

    public Device getDeviceByAddress(String address);

    public void setDeviceState(String address, int state);

    public Device getDeviceByIdentifier(String pjlName);

    public void deleteAllDevicesByState(int state);

    public LiveData<Device> observeDevice(String address);

    public List<Device> getDevicesByState(int state);

    public int updateDevice(Device device);

    public long insertDevice(Device device);

    public List<Device> getDevicesMatching(String name);

    public List<Device> getDevicesWithScanner();

    public List<Device> getDevicesByType(String name);

    public void deleteDeviceById(String address);
}
