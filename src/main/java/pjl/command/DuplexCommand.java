package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET DUPLEX</code> command.
 *
 */
public class DuplexCommand extends PjlVariableCommand
{
    /**
     * Constructs a duplex-setting PJL command.
     *
     * @param value duplex value for the upcoming job
     */
    public DuplexCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a duplex-setting PJL command.
     *
     * @param value duplex value for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected DuplexCommand(String value,
        OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
	    // Pairs the fixed PJL variable name DUPLEX with the caller's value. No quoting is applied
	    // here, unlike USERNAME and JOBNAME.
	    super(new Variable("DUPLEX", value),
	        personality, onwire);
    }
}
