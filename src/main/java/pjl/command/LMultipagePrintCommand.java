package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LMULTIPAGEPRINT</code> command.
 *
 */
public class LMultipagePrintCommand extends PjlOptionCommand
{
    /**
     * Constructs a multipage print-setting PJL command.
     *
     * @param value multipage print value for the upcoming job
     */
    public LMultipagePrintCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a multipage print-setting PJL command.
     *
     * @param value multipage print value for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LMultipagePrintCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LMULTIPAGEPRINT with the caller's value. The value is
    	// not checked here, and no quoting is applied.
    	super(new Variable("LMULTIPAGEPRINT", value),
                personality, onwire);
    }
}
