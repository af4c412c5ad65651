package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LDUPLICATEHELDJOBS</code> command.
 *
 */
public class LDuplicateHeldJobsCommand extends PjlOptionCommand
{
    /**
     * Constructs an LDUPLICATEHELDJOBS PJL command.
     *
     * @param value LDUPLICATEHELDJOBS value for the upcoming job
     */
    public LDuplicateHeldJobsCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an LDUPLICATEHELDJOBS PJL command.
     *
     * @param value LDUPLICATEHELDJOBS value for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LDuplicateHeldJobsCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LDUPLICATEHELDJOBS with the caller's value. The value
    	// is not checked here, and no quoting is applied.
    	super(new Variable("LDUPLICATEHELDJOBS", value),
              personality, onwire);
    }
}
