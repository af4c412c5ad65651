/*
 * Holds the named int constants 0, 2 and 29 as static finals.
 */
package app.server;

public class IntCodes
{
	public static final int ZERO = 0;
	public static final int TWO = 2;
	public static final int TWENTY_NINE = 29;
}
