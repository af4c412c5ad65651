package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LSEPARATORSOURCE</code> command.
 *
 */
public class LSeparatorSourceCommand extends PjlOptionCommand
{
    /**
     * Constructs a separator-sheet source PJL command.
     *
     * @param value source of separator sheets in the upcoming job
     */
    public LSeparatorSourceCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a separator-sheet source PJL command.
     *
     * @param value source of separator sheets in the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LSeparatorSourceCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LSEPARATORSOURCE with the caller's value. The value is
    	// not checked here, and no quoting is applied.
    	super(new Variable("LSEPARATORSOURCE", value),
              personality, onwire);
    }
}
