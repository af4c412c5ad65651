/*
 * Reads a printer's info variables once, in the constructor: a PJL job with an info command goes
 * through a dispatcher to the URL's host, and the variable list from the reply is kept. The
 * lookups then search that list with a Variable built from the key, so matching follows Variable's
 * equality. A missing key gives an empty string or false. Construction blocks on the network and
 * passes IOException to the caller.
 */
package app.galrivia;

import app.dispatch.DispatchManager;
import app.log.FileLogger;
import app.pjl.PjlJob;
import app.printer.protocol.Variable;
import pjl.command.InfoCommand;
import pjl.command2.VariablesCommand;
import streams.StreamPair;
import transport.Transport;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class GalriViaReader
{
    private final static String TAG = "GalriVia";

    private List<Variable> _infoVariables;

    public GalriViaReader(URL url, int appRef) throws IOException
    {
        fetchVariables(url, appRef);
    }

    private void fetchVariables(URL url, int appRef) throws IOException
    {
        FileLogger.logUnfiltered(TAG, "");

        DispatchManager dm = DispatchManager.getInstance();
        // The timeout is set on the shared manager before the dispatcher is created.
        dm.setTimeoutSocket(5000);
        Transport dispatcher = dm.createDispatcher(url.getHost(), appRef);

        PjlJob job = new PjlJob();
        job.addCommand(new InfoCommand());

        StreamPair  pair = new StreamPair(job.openStream(), true);
        // The reply is cast directly, so any other reply type throws ClassCastException.
        VariablesCommand  infoVariables = (VariablesCommand) (dispatcher.send(pair));

        _infoVariables = infoVariables.getVariables();
    }

    public String getVariableValue(String key)
    {
        FileLogger.verbose(TAG, "");
        String value = "";

        int index = _infoVariables.indexOf(new Variable(key));

        // Example: a value printing as [A, B] comes back as A,B.
        if (index != -1) {
            // strip list brackets and spaces from the value's string form
            value = _infoVariables.get(index).getValue().toString().replace("[", "").replace(" ", "").replace("]", "");
        }

        return value;
    }

    public String getVariableCurrent(String key)
    {
        FileLogger.verbose(TAG, "");
        String value = "";

        int index = _infoVariables.indexOf(new Variable(key));

        if (index != -1) {
            value = _infoVariables.get(index).getCurrent();
        }

        return value;
    }

    public String getVariableDescription(String key)
    {
        FileLogger.verbose(TAG, "");
        String value = "";

        int index = _infoVariables.indexOf(new Variable(key));

        if (index != -1) {
            value = _infoVariables.get(index).getDescription();
        }
        return value;
    }

    public boolean hasVariable(String key)
    {
        FileLogger.verbose(TAG, "");
        return _infoVariables.contains(new Variable(key));
    }
}
