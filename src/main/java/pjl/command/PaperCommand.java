package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET PAPER</code> command.
 *
 */
public class PaperCommand extends PjlVariableCommand
{
    /**
     * Constructs a paper-setting PJL command.
     *
     * @param value paper desired for the upcoming job
     */
    public PaperCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a paper-setting PJL command.
     *
     * @param value paper desired for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected PaperCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name PAPER with the caller's value. No quoting is applied
    	// here, unlike USERNAME, HOLDKEY and JOBNAME.
    	super(new Variable("PAPER", value),
              personality, onwire);
    }
}
