package pjl.command;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents a generic PJL command.
 *
 */
public abstract class PjlCommand
{
    /**
     * Constructs a <code>PjlCommand</code> object.
     *
     * @param commandName name of the command, such as "INFO", "SET", etc.;
     *     must not be an empty string, must not contain any space
     *     characters, and must equal its own uppercase form
     * @throws IllegalArgumentException if <code>commandName</code> does not
     *     satisfy the constraints required above
     */
    public PjlCommand(String commandName)
    {
        // A null commandName throws NullPointerException here, not IllegalArgumentException. Only
        // the plain space character is rejected; tabs and other whitespace pass. "INFO" passes,
        // while "info" and "SET X" are rejected.
        if (commandName.length() == 0 ||
            commandName.contains(" ") ||
            !commandName.toUpperCase().equals(commandName)) {
            throw new IllegalArgumentException("commandName is invalid");
        }

        this.commandName = commandName;
    }

    /**
     * Writes the command to an output stream
     *
     * The default implementation requires an override of the
     * {@link #toString()} member in all subclasses.
     *
     * @param os output stream to which the command is to be sent
     * @throws IOException if <code>os</code> is not usable
     */
    public void writeTo(OutputStream os) throws IOException
    {
        // writeBytes keeps only the low eight bits of each char, so text must stay within Latin-1.
        // The wrapper is not closed, so os stays open.
        new DataOutputStream(os).writeBytes(toString());
    }

    /**
     * Returns a message comprising of the PJL command.
     * @return a message that will be sent to the printer
     */
    @Override
    public abstract String toString();

    /*
     * This command's name.
     */
    private String commandName;
}
