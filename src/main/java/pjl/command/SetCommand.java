package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

/**
 * Represents a generic <code>SET</code> command: commands that assume
 * a variable and value on opposite sides of an assignment operator.
 *
 */
public class SetCommand extends PjlCommand
{
    /**
     * Name of the PJL command itself.
     */
    private static final String COMMAND_NAME_SET = "SET";

    /**
     * Constructs a <code>SetCommand</code> object.
     *
     * Most subclasses are only there to provide signatures with
     * specifically typed arguments.
     *
     * @param variable name of the variable whose value this command intends
     *     to assign, along with the variable's new value; this cannot
     *     be null
     * @param personality personality of the upcoming job; a default one is
     *     used if null
     * @param onwire communication channel through which this command will
     *     travel; a default one is used if null
     */
    protected SetCommand(Variable variable, 
                         OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
        // Callers must pass a non-null variable, because toString calls its getters without a
        // check.
        super(COMMAND_NAME_SET);

        /*
         * Assign parameters.  Use defaults for optional items.
         */

        this.variable = variable;

        // A fresh default object is built for each command when null is given. hasValue in
        // toString then decides whether the prefix is emitted.
        this.personality =
            personality == null ?
            new OpaqueValue() :
            personality;

        this.port =
            onwire == null ?
            new PortType() :
            onwire;
    }

    /**
     * Returns a message comprising of the PJL command.
     * @return a message that will be sent to the printer
     */
    @Override
    public String toString()
    {               
        // LPARM always precedes IPARM. A DUPLEX=ON command with defaults gives "@PJL SET
        // DUPLEX=ON\n"; with both set it gives "@PJL SET LPARM:<p> IPARM:<q> DUPLEX=ON\n".
        return
            "@PJL " + COMMAND_NAME_SET + " " +
            (personality.hasValue() ? "LPARM:" + personality + " " : "") +
            (port.hasValue() ? "IPARM:" + port + " " : "") +
            variable.getName() + "=" + variable.getValue() + "\n";
    }

    // instance data
    private Variable variable;
    /**
     * Never null after construction.
     */
    private OpaqueValue personality;
    /**
     * Never null after construction.
     */
    private PortType port;
}
