package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LPUNCH</code> command.
 *
 */
public class LPunchCommand extends PjlOptionCommand
{
    /**
     * Constructs an LPUNCH PJL command.
     *
     * @param value punch value for the upcoming job
     */
    public LPunchCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an LPUNCH PJL command.
     *
     * @param value punch value for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LPunchCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LPUNCH with the caller's value. The value is not
    	// checked here, and no quoting is applied.
    	super(new Variable("LPUNCH", value),
              personality, onwire);
    }
}
