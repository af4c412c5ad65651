package app.print;

/**
 * A print setting with its policy.
 */
public class RestrictedSetting {
    private boolean modifiable;
    private String policy;

    /**
     * True if the setting is not modifiable and has a non-empty policy.
     */
    public boolean isRestricted() {
        // Policy must be non-null; an empty policy means unrestricted even when not modifiable.
        return !this.modifiable && !this.policy.isEmpty();
    }
}
