package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LHOLEPUNCHMODE</code> command.
 *
 */
public class LHolePunchModeCommand extends PjlOptionCommand
{
    /**
     * Constructs a hole punch mode-setting PJL command.
     *
     * @param value hole punch mode for the upcoming job
     */
    public LHolePunchModeCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a hole punch mode-setting PJL command.
     *
     * @param value hole punch mode for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LHolePunchModeCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LHOLEPUNCHMODE with the caller's value. The value is
    	// not checked here, and no quoting is applied.
    	super(new Variable("LHOLEPUNCHMODE", value),
                personality, onwire);
    }
}
