package app.mdns.resolver;

import app.mdns.AddressResolver;

import java.net.InetAddress;

import javax.jmdns.NetworkTopologyDiscovery;

/**
 * The resolver used when no delegate is registered: the addresses JmDNS's own network topology
 * discovery finds on this machine's interfaces.
 */
public class DefaultAddressResolver implements AddressResolver {
    @Override
    public InetAddress[] getAddresses() {
        return NetworkTopologyDiscovery.Factory.getInstance().getInetAddresses();
    }
}
