package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET ORIENTATION</code> command.
 */
public class OrientationCommand extends PjlValueCommand
{
    /**
     * Constructs an orientation-setting PJL command.
     *
     * @param value orientation desired for the upcoming job
     */
    public OrientationCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an orientation-setting PJL command.
     *
     * @param value orientation desired for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected OrientationCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name ORIENTATION with the caller's value. No quoting is
    	// applied here, unlike USERNAME, HOLDKEY and JOBNAME.
    	super(new Variable("ORIENTATION", value),
              personality, onwire);
    }
}
