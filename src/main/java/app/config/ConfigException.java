/*
 * Carries a reason code alongside the exception message, returned unchanged by getReason.
 */
package app.config;

public class ConfigException extends Exception {
    private String _reason;

    public ConfigException(String message, String reason) {
        super(message);
        _reason = reason;
    }

    public String getReason() {
        return _reason;
    }
}
