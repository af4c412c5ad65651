package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a SET HOLDTYPE command.
 *
 */
public class HoldTypeCommand extends PjlVariableCommand
{
    /**
     * Constructs an hold-setting PJL command.
     *
     * @param value holdtype value chosen.
     */
    public HoldTypeCommand(String value)
        throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an hold value-setting PJL command.
     *
     * @param value holdtype value chosen for the upcoming job.
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected HoldTypeCommand(String value, 
        OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
		// Pairs the fixed PJL variable name HOLDTYPE with the caller's value. No quoting is
		// applied here, unlike HOLDKEY and JOBNAME.
		super(new Variable("HOLDTYPE", value),
	        personality, onwire);
    }
}
