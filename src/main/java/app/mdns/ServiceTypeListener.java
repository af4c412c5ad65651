/*
 * Callbacks for newly seen service types and subtypes, each given a ServiceEvent.
 */
package app.mdns;

import java.util.EventListener;

/**
 * Listener for service types.
 */
public interface ServiceTypeListener extends EventListener {
    void serviceTypeAdded(ServiceEvent event);

    void subTypeAdded(ServiceEvent event);
}
