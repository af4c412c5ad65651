/*
 * Wraps one of eight fixed keyword strings and rejects anything else at construction. The only
 * constructor validates by calling equals on the value, so null throws NullPointerException and
 * every instance holds one of the keywords.
 */
package app.printer.protocol;

public class GalriViaField
{
    private String value;
    public GalriViaField(String value)
    {
        if (!isValidValue(value))
            throw new IllegalArgumentException("value is invalid");

        this.value = value;
    }
    private static boolean isValidValue(String value)
    {
        boolean isValid = false;
        if (value.equals("ID")
            || value.equals("CONFIG")
            || value.equals("FILESYS")
            || value.equals("MEMORY")
            || value.equals("PAGECOUNT")
            || value.equals("STATUS")
            || value.equals("VARIABLES")
            || value.equals("USTATUS"))
            isValid = true;
        return isValid;
    }
    public String getValue()
    {
        return value;
    }
    public String toString()
    {
        return hasValue() ? value : "";
    }
    private boolean hasValue()
    {
        return value != null;
    }
    /**
     * Casts its argument without a type check and compares the held strings exactly, case
     * included.
     */
    public boolean equals(Object that)
    {
        return this.hasValue()
                && this.getValue().equals(((GalriViaField)that).getValue());
    }
}
