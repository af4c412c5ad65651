package discovery;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Gives the address of this device on the Wi-Fi network, for the network search.
 */
public interface WifiAddressProvider {

    InetAddress getWifiAddress() throws UnknownHostException;
}
