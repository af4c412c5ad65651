package app.print;

public class PrintFeatures {
    private RestrictedSetting color;
    private RestrictedSetting duplex;

    /**
     * True if either the color or the duplex setting is restricted
     */
    public boolean supportsColorOrDuplex() {
        // Both settings must be set; duplex is checked only when color is not restricted.
        return this.color.isRestricted() || this.duplex.isRestricted();
    }
}
