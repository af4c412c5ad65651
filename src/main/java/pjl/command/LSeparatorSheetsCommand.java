package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LSEPARATORSHEETS</code> command.
 *
 */
public class LSeparatorSheetsCommand extends PjlOptionCommand
{
    /**
     * Constructs an separator-sheet insertion option PJL command.
     *
     * @param value separator sheet setting for the upcoming job
     */
    public LSeparatorSheetsCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an separator-sheet insertion option PJL command.
     *
     * @param value separator sheet setting for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LSeparatorSheetsCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LSEPARATORSHEETS with the caller's value. The value is
    	// not checked here, and no quoting is applied.
    	super(new Variable("LSEPARATORSHEETS", value),
              personality, onwire);
    }
}
