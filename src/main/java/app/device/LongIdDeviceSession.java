/*
 * Holds a device id passed to the constructor, or null from the no-argument constructor, together
 * with a numeric id read through getId.
 */
package app.device;

/**
 * Tracks a discrete connection to a device
 */

public class LongIdDeviceSession {
    private long id;

    private String deviceId;

     public LongIdDeviceSession(String id) {
         this.deviceId = id;
     }

    public LongIdDeviceSession() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
         return id; }

}
