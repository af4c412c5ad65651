package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET QTY</code> command.
 *
 */
public class QuantityCommand extends PjlValueCommand
{
    /**
     * Constructs an quantity-setting PJL command.
     *
     * @param value desired quantity of the upcoming job
     */
    public QuantityCommand(int value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an quantity-setting PJL command.
     *
     * @param value number of copies desired for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected QuantityCommand(int value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Uses the int form of Variable. Any int, including zero or negative, is accepted, because
    	// this class does no range check.
    	super(new Variable("QTY", value),
              personality, onwire);
    }
}
