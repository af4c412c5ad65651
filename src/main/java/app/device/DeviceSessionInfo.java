/*
 * Holds a device id passed to the constructor alongside a random UUID string generated when the
 * object is built, giving each instance a distinct id.
 */
package app.device;

import java.util.UUID;

// Tracks a discrete connection to a device
public class DeviceSessionInfo {
    private String id = UUID.randomUUID().toString();
    private String deviceId;

     public DeviceSessionInfo(String id) {
         this.deviceId = id;
     }

    /**
     * The device id stays null here.
     */
    public DeviceSessionInfo() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
         return id; }

}
