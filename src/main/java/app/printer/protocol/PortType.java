/*
 * Holds either SERIAL or PARALLEL, or no value when built with the no-argument constructor. The
 * string constructor rejects any other text and throws NullPointerException on null.
 */
package app.printer.protocol;

public class PortType {
    private String value;
    public PortType() {
        value = null;
    }
    private static boolean isValidValue(String value) {
        return value.equals("SERIAL")
                || value.equals("PARALLEL");
    }
    /**
     * The comparison is case-sensitive, and an instance without a value never equals anything.
     */
    public boolean equals(Object that) {
        return this.hasValue()
                && this.getValue().equals(((PortType)that).getValue());
    }
    public PortType(String value) {
        if (!isValidValue(value))
            throw new IllegalArgumentException("value is invalid");

        this.value = value;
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
}
