package app.datacenter;

import app.gateway.ServerGateway;

/**
 * Listener interface for objects that listen to the user interacting with the server select dialog
 */

public interface ServerSelectListener {
    /**
     * position is the tapped row's index in the adapter's list.
     */
    void onServerSelected(ServerGateway server, int position);
    /**
     * Called from the dialog's OK button.
     */
    void onConfirm();
}
