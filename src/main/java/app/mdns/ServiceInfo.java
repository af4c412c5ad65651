/*
 * Abstract description of a discovered service: its type, name and subtypes, IPv4 and IPv6
 * addresses, server, port, priority and weight. It also exposes text-record data as raw bytes,
 * readable text or single properties. NameSegment names the parts of a qualified service name.
 * clone makes a shallow copy, so arrays held by a subclass are shared with the clone.
 */
package app.mdns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

public abstract class ServiceInfo implements Cloneable {
    public static enum NameSegment {Domain, Protocol, Application, Instance, Subtype}

    @Override
    public ServiceInfo clone() {
        try {
            return (ServiceInfo) super.clone();
        } catch (CloneNotSupportedException exception) {
            return null;
        }
    }

    public abstract String getType();

    public abstract String getName();

    public abstract String[] getSubtypes();

    public abstract Inet4Address[] getInet4Addresses();

    public abstract Inet6Address[] getInet6Addresses();

    public abstract InetAddress[] getInetAddresses();

    public abstract String getServer();

    public abstract int getPort();

    public abstract int getPriority();

    public abstract String getPropertyString(String name);

    public abstract String getNiceTextString();

    public abstract String getQualifiedName();

    public abstract String getApplication();

    public abstract String getDomain();

    public abstract String getProtocol();

    public abstract byte[] getTextBytes();

    public abstract int getWeight();

    public abstract boolean hasData();

    public abstract boolean isPersistent();

    /**
     * The rule for when two infos count as the same is left to subclasses.
     */
    public abstract boolean sameAs(ServiceInfo other);

}
