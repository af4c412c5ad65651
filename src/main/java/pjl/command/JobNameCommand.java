package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.ResponseTokenizer;
import app.printer.protocol.Variable;

/**
 * Represents a PJL command instructing the printer
 * that the following job is to be named.
 *
 */
public class JobNameCommand extends SetCommand
{
    /**
     * Constructs an job name-setting PJL command.
     *
     * @param value name of what to name the upcoming job
     */
    public JobNameCommand(String value)
        throws IllegalArgumentException
    {
        // Leaves personality and port null, so SetCommand supplies its defaults.
        this(value, null, null);
    }

    /**
     * Constructs an job name-setting PJL command.
     *
     * @param value name of what to name the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected JobNameCommand(String value, 
                          OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
        // toLatin1 runs before wrapInQuotes, so the added quotes are not converted. writeTo keeps
        // only the low byte of each char, which keeps the Latin-1 range relevant.
        super(new Variable("JOBNAME", ResponseTokenizer.wrapInQuotes(ResponseTokenizer.toLatin1(value))),
              personality, onwire);
    }
}
