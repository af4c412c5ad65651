package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LMULTIPAGEVIEW</code> command.
 *
 */
public class LMultipageViewCommand extends PjlOptionCommand
{
    /**
     * Constructs a multipage view-setting PJL command.
     *
     * @param value multipage view value for the upcoming job
     */
    public LMultipageViewCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a multipage view-setting PJL command.
     *
     * @param value multipage view value for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LMultipageViewCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LMULTIPAGEVIEW with the caller's value. The value is
    	// not checked here, and no quoting is applied.
    	super(new Variable("LMULTIPAGEVIEW", value),
                personality, onwire);
    }
}
