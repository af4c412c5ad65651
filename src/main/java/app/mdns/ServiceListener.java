/*
 * Callbacks for mDNS services being added, removed or resolved, each given the ServiceEvent.
 */
package app.mdns;

import java.util.EventListener;

/**
 * Listener for service updates.
 */
public interface ServiceListener extends EventListener {
    void serviceAdded(ServiceEvent event);

    void serviceRemoved(ServiceEvent event);

    void serviceResolved(ServiceEvent event);
}
