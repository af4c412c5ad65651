/*
 * Abstract mDNS service event carrying its source, with subclasses supplying the JmDNS instance,
 * service type, name and info. clone makes a shallow Object copy and returns null only if cloning
 * is refused, which implementing Cloneable prevents.
 */
package app.mdns;

import java.util.EventObject;

public abstract class ServiceEvent extends EventObject implements Cloneable {
    private static final long serialVersionUID = -8558445644541006271L;

    public ServiceEvent(Object source) {
        super(source);
    }

    @Override
    public ServiceEvent clone() {
        try {
            return (ServiceEvent) super.clone();
        } catch (CloneNotSupportedException exception) {
            return null;
        }
    }

    public abstract javax.jmdns.JmDNS getDns();

    public abstract String getType();

    public abstract String getName();

    public abstract ServiceInfo getInfo();
}
