package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET MEDIATYPE</code> command.
 *
 */
public class MediaTypeCommand extends PjlVariableCommand
{
    /**
     * Constructs a media type-setting PJL command.
     *
     * @param value media type for the upcoming job
     */
    public MediaTypeCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a media type-setting PJL command.
     *
     * @param value media type for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected MediaTypeCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name MEDIATYPE with the caller's value. The value is not
    	// checked here, and no quoting is applied.
    	super(new Variable("MEDIATYPE", value),
                personality, onwire);
    }
}
