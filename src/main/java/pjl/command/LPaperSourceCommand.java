package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LPAPERSOURCE</code> command.
 *
 */
public class LPaperSourceCommand extends PjlVariableCommand
{
    /**
     * Constructs a paper source-setting PJL command.
     *
     * @param value name of paper source the printer will pull paper from
     */
    public LPaperSourceCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a paper source-setting PJL command.
     *
     * @param value name of paper source the printer will pull paper from
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LPaperSourceCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LPAPERSOURCE with the caller's source name. The name
    	// is not checked here, and no quoting is applied.
    	super(new Variable("LPAPERSOURCE", value),
              personality, onwire);
    }
}
