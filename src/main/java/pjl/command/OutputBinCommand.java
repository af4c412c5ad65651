package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a SET OUTBIN command.
 */
public class OutputBinCommand extends PjlValueCommand
{
    /**
     * Constructs an output bin-setting PJL command.
     *
     * @param value name of the output bin chosen
     */
    public OutputBinCommand(String value)
    throws IllegalArgumentException
    {
        // Passes null for personality and port, leaving their handling to the superclass.
        this(value, null, null);
    }

    /**
     * Constructs an output bin value-setting PJL command.
     *
     * @param value name of the output bin value chosen for the upcoming job;
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected OutputBinCommand(String value,
                               OpaqueValue personality, PortType onwire)
    throws IllegalArgumentException
    {
        // Pairs the fixed PJL variable name OUTBIN with the caller's value. No quoting is applied
        // here, unlike USERNAME, HOLDKEY and JOBNAME.
        super(new Variable("OUTBIN", value),
              personality, onwire);
    }
}
