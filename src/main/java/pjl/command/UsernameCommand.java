package pjl.command;

import app.printer.protocol.OpaqueValue;
import app.printer.protocol.PortType;
import app.printer.protocol.ResponseTokenizer;
import app.printer.protocol.Variable;

/**
 * Represents a SET USERNAME command.
 *
 * Carries the name of the user who requested the job.
 *
 */
public class UsernameCommand extends SetCommand
{
    /**
     * Constructs an USERNAME PJL command.
     *
     * @param value name of the user who requested the upcoming job
     */
    public UsernameCommand(String value)
    	throws IllegalArgumentException
    {
    	// Leaves personality and port null, so SetCommand supplies its defaults.
    	this(value, null, null);
    }

    /**
     * Constructs an USERNAME PJL command.
     *
     * @param value name of the user who requested the upcoming job
     * @param personality personality of the upcoming job
     * @param onwire communication channel through which this command will
     *     travel
     */
    public UsernameCommand(String value, 
                           OpaqueValue personality, PortType onwire)
        throws IllegalArgumentException
    {
        // The value goes through toQuotedValue, whereas HOLDKEY and JOBNAME use wrapInQuotes.
        // Unlike most siblings, this three-argument constructor is public.
        super(new Variable("USERNAME", ResponseTokenizer.toQuotedValue(value)),
            personality, onwire);
    }
}
