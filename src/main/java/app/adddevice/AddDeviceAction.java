/*
 * Value object for one row of the add-device list: a label, an icon resource id that also routes
 * clicks, and optionally a device name and list position.
 */
package app.adddevice;

public class AddDeviceAction {
    private String actionName;
    private int actionIcon;
    private String deviceName;
    private int devicePos;

    /**
     * Leaves deviceName empty and devicePos at 0.
     */
    public AddDeviceAction(String name, int icon) {
        actionName = name;
        actionIcon = icon;
        deviceName = "";
    }

    public AddDeviceAction(String name, int icon, String device, int pos) {
        actionName = name;
        actionIcon = icon;
        deviceName = device;
        devicePos = pos;
    }

    public int getActionIcon() {
        return actionIcon;
    }

    public String getActionName() {
        return actionName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDevicePos() {
        return devicePos;
    }
}
