package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET LCOLORMODEL</code> command intended
 * to configure the printers internal color model.
 *
 */
public class LColorModelCommand extends PjlOptionCommand
{
    /*
     * RGB color model value.
     */
    private static final String RGB = "RGB";

    /**
     * Constructs a color model-setting PJL command.
     *
     * @param value color model for the upcoming job
     */
    public LColorModelCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs a color model-setting PJL command.
     *
     * @param value color model for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected LColorModelCommand(String value, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
    	// Pairs the fixed PJL variable name LCOLORMODEL with the caller's value. The value is not
    	// checked against any allowed set here, and no quoting is applied.
    	super(new Variable("LCOLORMODEL", value),
              personality, onwire);
    }
}
