package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LSTAPLE</code> command.
 *
 */
public class LStapleCommand extends PjlOptionCommand
{
    /**
     * Constructs an LSTAPLE PJL command.
     *
     * @param value staple value for the upcoming job
     */
    public LStapleCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an LSTAPLE PJL command.
     *
     * @param value staple value for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LStapleCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LSTAPLE with the caller's value. The value is not
    	// checked here, and no quoting is applied.
    	super(new Variable("LSTAPLE", value),
              personality, onwire);
    }
}
