/*
 * Row click callback; AddDeviceActionAdapter's implementation forwards the action to
 * dispatchAction.
 */
package app.adddevice;

public interface AddDeviceActionListener {
    void onAction(AddDeviceAction action);
}
