package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.ResponseTokenizer;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET HOLDKEY</code> command.
 *
 */
public class HoldKeyCommand extends SetCommand
{
    /**
     * Constructs an holdkey-setting PJL command.
     *
     * @param value hold key value chosen for the upcoming job
     */
    public HoldKeyCommand(String value)
    throws IllegalArgumentException
    {
        // Leaves personality and port null, so SetCommand supplies its defaults.
        this(value, null, null);
    }

    /**
     * Constructs an holdkey value-setting PJL command.
     *
     * @param value hold key value chosen for the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected HoldKeyCommand(String value,
        OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
	    // The key is passed through wrapInQuotes with no Latin-1 conversion, unlike JOBNAME.
	    // writeTo still sends only the low byte of each char.
	    super(new Variable("HOLDKEY", ResponseTokenizer.wrapInQuotes(value)),
	        personality, onwire);
    }
}
