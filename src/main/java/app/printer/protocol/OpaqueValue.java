/*
 * Holds an optional string with no restriction on its content. The no-argument constructor leaves
 * it empty, and toString then gives an empty string.
 */
package app.printer.protocol;

public class OpaqueValue {
    private String value;
    public OpaqueValue() {
        value = null;
    }
    public OpaqueValue(String value) {
        if (!isValidValue(value))
            throw new IllegalArgumentException("value is invalid");

        this.value = value;
    }
    private static boolean isValidValue(String value) {
        return true;
    }
    public String getValue() {
        return value;
    }
    public boolean hasValue() {
        return value != null;
    }
    public String toString() {
        return hasValue() ? value : "";
    }
    /**
     * An empty instance is equal to nothing, not even another empty instance or itself.
     */
    public boolean equals(Object that) {
        return this.hasValue()
                && this.getValue().equals(((OpaqueValue)that).getValue());
    }
}
