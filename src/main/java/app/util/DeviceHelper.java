/*
 * Builds Device records from Provider configs, finds entries by address substring, and forwards
 * device and server actions to repositories. Each callback passed to a repository ignores its
 * result, so callers learn nothing of success. Only renameServer acts on its callback, and only
 * when the device is found.
 */
package app.util;

import api.callback.ServerRepository;

import app.config2.Provider;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;

import java.util.List;

public class DeviceHelper {

    public static Device createDeviceFromConfig(Provider provider) {

        // the device type depends on whether the config type is 'server'
        String deviceType = provider.getType().equals("server") ? "DEVICE_TYPE_LSP_CLOUD" : "DEVICE_TYPE_LSP_PREMISE";

        // For example, type "server" gives DEVICE_TYPE_LSP_CLOUD, while "server-premise" gives the
        // premise type, even though isServerType counts both as servers. A null type throws.
        Device device = new Device();
        device.setAddress(provider.getAddress());
        device.setName(provider.getName());
        device.setType(deviceType);
        return device;
    }

    public static void saveDevice(DevicesRepository devices, Provider provider) {

        Device device = new Device();
        device.setAddress(provider.getAddress());
        device.setName(provider.getName());
        // Unlike createDeviceFromConfig, the provider's raw type is stored without mapping.
        device.setType(provider.getType());
        device.setState(1);

        // The device built above, with state 1, is handed to removeDevice.
        devices.removeDevice(device);
    }

    public static boolean containsDeviceById(String deviceId, List<Device> devices) {
        if (devices != null && !devices.isEmpty()) {
            for (Device id: devices) {
                // This is a substring match, so id "ab" matches address "xab1", and an empty id
                // matches any device. A null address throws.
                if (id.getAddress().contains(deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsDeviceConfig(String deviceId, List<Provider> devices) {
        if (devices != null && !devices.isEmpty()) {
            for (Provider id: devices) {
                // Uses the same substring rule as containsDeviceById, applied to provider
                // addresses.
                if (id.getAddress().contains(deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isServerType(String type) {
        // Equality is exact and case-sensitive. A null type throws NullPointerException.
        return (type.equals("server") || type.equals("server-premise"));
    }

    public static void unregisterDevice (DevicesRepository repository, String id) {
        // The empty callback drops the result.
        repository.refreshImages(id, new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
            }
        });
    }

    public static void logoutServer(ServerRepository server, String id) {
        server.clearRecentServer(id);
    }

    public static void deleteDevice(DevicesRepository devices, String id) {

        // The empty callback drops the result of loadImages.
        devices.loadImages(id, new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
            }
        });
    }

    public static void renameServer(DevicesRepository devices, String deviceId, String name) {

        // The rename happens only when the device is found. onNotFound does nothing, so a missing
        // id fails silently.
        devices.findDevice(deviceId, new DeviceRepository.DeviceCallback() {
            @Override
            public void onDevice(Device device) {

                device.setName(name);
                // The found device is changed in place and then written back.
                devices.updateDevice(device);
            }

            @Override
            public void onNotFound() {
            }
        });
    }
}
