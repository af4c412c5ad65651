package pjl.command2;

import app.printer.protocol.ResponseTokenizer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A PJL reply read from the printer. parse reads the reply's first line ("@PJL INFO VARIABLES") and
 * hands the rest, up to the form feed, to the reply's own class.
 */
public abstract class Command
{
    public static Command parse(InputStream input) throws IOException
    {
        InputStream buffer = input.markSupported() ? input : new BufferedInputStream(input);
        String header = ResponseTokenizer.readLine(buffer).trim().toUpperCase();
        if (header.startsWith("@PJL INFO VARIABLES")) {
            return new VariablesCommand(buffer);
        }
        throw new IOException("unexpected PJL reply: " + header);
    }
}
