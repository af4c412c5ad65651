package pjl.command2;

import app.printer.protocol.ResponseTokenizer;
import app.printer.protocol.Variable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply to "@PJL INFO VARIABLES": lines "NAME=value [n TYPE]", each followed by its n accepted
 * values on indented lines, up to the form feed. Each variable holds its value, its accepted values
 * and its type as description.
 */
public class VariablesCommand extends Command
{
    private final List<Variable> variables = new ArrayList<Variable>();

    VariablesCommand(InputStream buffer) throws IOException
    {
        while (!ResponseTokenizer.atFormFeed(buffer)) {
            String line;
            try {
                line = ResponseTokenizer.readLine(buffer).trim();
            }
            catch (IOException e) {
                break; // the form feed follows blank lines only
            }
            int equals = line.indexOf('=');
            int open = line.indexOf('[');
            int close = line.indexOf(']');
            if (equals <= 0 || open < equals || close < open) {
                continue;
            }
            String name = line.substring(0, equals).trim();
            String[] countAndType = line.substring(open + 1, close).trim().split("\\s+");
            int count = Integer.parseInt(countAndType[0]);
            String type = countAndType.length > 1 ? countAndType[1] : "";
            List<String> values = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                values.add(ResponseTokenizer.readLine(buffer).trim());
            }
            variables.add(new Variable(name, line.substring(equals + 1, open).trim(), values, type));
        }
    }

    public List<Variable> getVariables()
    {
        return variables;
    }
}
