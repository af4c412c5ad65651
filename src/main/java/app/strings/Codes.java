/*
 * Defines two shared int constants, zero and twenty-nine.
 */
package app.strings;

public class Codes
{
    public static final int NONE = 0;
    public static final int MAX_ITEMS = 29;
}
