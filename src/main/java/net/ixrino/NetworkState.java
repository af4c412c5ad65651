/*
 * Immutable pair of a connection type code (0 none, 1 Wi-Fi, 2 mobile, 3 VPN, as NetworkLiveData
 * assigns it) and a connected flag.
 */
package net.ixrino;

public class NetworkState {

    private int type;
    private boolean isConnected;

    public NetworkState(int type, boolean isConnected) {
        this.type = type;
        this.isConnected = isConnected;
    }

    public int getType() {
        return type;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
