package pjl.command;

/**
 * Represents a <code>UEL</code> (Universal Exit Language) command.
 *
 * <p>Unlike <code>SET</code>, there are no parameters with this command;
 * it is effectively the whole command.
 *
 */
public class UelCommand extends PjlCommand
{
    /**
     * Constructs a <code>UEL</code> command.
     */
    public UelCommand()
    {
        // The name is only validated. toString writes just the escape sequence, with no @PJL
        // prefix and no trailing newline.
        super("UEL");
    }

    /**
     * Returns a message comprising of the UEL command.
     * @return a message that will be sent to the printer
     */
    @Override
    public String toString()
    {               
        // ESC %-12345X
        return ((char)0x1B) + "%-12345X";
    }
}
