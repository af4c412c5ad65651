/*
 * A PJL set command for the COPIES variable with the given count. The public constructor passes no
 * personality and no port.
 */
package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

public class CopiesCommand extends PjlValueCommand
{
    public CopiesCommand(int value)
    throws IllegalArgumentException
    {
        this(value, null, null);
    }

    protected CopiesCommand(int value,
                            OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
        super(new Variable("COPIES", value),
              personality, onwire);
    }
}
