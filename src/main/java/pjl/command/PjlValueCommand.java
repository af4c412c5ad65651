/*
 * The base of value-setting commands such as CopiesCommand. It hands the variable, personality and
 * port to SetCommand unchanged.
 */
package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.Variable;

public class PjlValueCommand extends SetCommand
{
    protected PjlValueCommand(Variable variable, OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
        super(variable, personality, onwire);
    }
}
