/*
 * Checked exception carrying a message plus a separate reason string, kept in a private field.
 */
package app.protocol;

public class ProtocolException extends Exception {

    private static final long serialVersionUID = -8102863016136947447L;
    private final String reason;

    public ProtocolException(final String message, final String reason) {
        super(message);
        this.reason = reason;
    }
}
