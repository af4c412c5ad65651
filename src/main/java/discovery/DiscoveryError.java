package discovery;

/**
 * A failed discovery; the message is the reason (e.g. REASON_DEVICE_UNREACHABLE).
 */
public class DiscoveryError extends Error {

    public DiscoveryError(String reason) {
        super(reason);
    }
}
