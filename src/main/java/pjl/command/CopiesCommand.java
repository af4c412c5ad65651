package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

public class CopiesCommand extends PjlValueCommand
{
    public CopiesCommand(int variable)
    throws IllegalArgumentException
    {
        this(variable, null, null);
    }

    protected CopiesCommand(int variable,
                            OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
        super(new Variable("COPIES", variable),
              personality, onwire);
    }
}
