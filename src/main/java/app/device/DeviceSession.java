/*
 * Pairs a device id passed to the constructor with a random UUID string created once for each
 * object, so every session carries its own id.
 */
package app.device;

import java.util.UUID;

// Tracks a discrete connection to a device
public class DeviceSession {
    private String id = UUID.randomUUID().toString();
    private String deviceId;

     public DeviceSession(String id) {
         this.deviceId = id;
     }

    /**
     * Leaves deviceId null; only the UUID id is set.
     */
    public DeviceSession() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
         return id; }

}
