package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a <code>SET STRINGCODESET</code> command.
 *
 */
public class StringCodeSetCommand extends SetCommand
{
    /**
     * Constructs a STRINGCODESET PJL command object with a value indicating
     * the code set a future job will print in.
     *
     * @param variable name of the code set to be sent
     */
    public StringCodeSetCommand(String variable)
        throws IllegalArgumentException
    {
        // The code set name is passed unquoted. Personality and port are left null, so SetCommand
        // supplies defaults.
        this(new Variable("STRINGCODESET", variable), null, null);
    }

    /*
     * Constructs an StringCodeSetCommand command object.
     *
     * @param variable name of the STRINGCODESET value to set;
     *     this cannot be null
     * @param personality personality of the future job
     * @param onwire communication channel through which this command will
     *     travel
     */
    protected StringCodeSetCommand(Variable variable, 
                              OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
        // Passes the variable through unchanged, so any name and value pair built by the caller is
        // accepted.
        super(variable, personality, onwire);
    }
}
