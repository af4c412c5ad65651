package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a SET BINDING command.
 */
public class BindingCommand extends PjlVariableCommand
{
    /**
     * Constructs an binding-setting PJL command.
     *
     * @param value name of the binding valued chosen.
     */
    public BindingCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an binding value-setting PJL command.
     *
     * @param value name of the binding value chosen for the upcoming job;
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected BindingCommand(String value, 
        OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
	    // Pairs the fixed PJL variable name BINDING with the caller's value. No quoting is applied
	    // here, unlike USERNAME, HOLDKEY and JOBNAME.
	    super(new Variable("BINDING", value),
	        personality, onwire);
    }
}
