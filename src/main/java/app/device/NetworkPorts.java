/*
 * Supplies the network ports used for printing and server calls. Each getter reads its value from
 * the config repository by key and falls back to a fixed default when the value is missing, empty,
 * not a number or outside 0 to 65535. One shared instance is created on the first getInstance
 * call, which also fetches the repository that every getter reads. withPort and withSecurePort
 * rebuild a URL string around a chosen port and return the input unchanged when it cannot be
 * parsed.
 */
package app.device;

import android.content.Context;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

import app.config.ConfigRepository;
import app.di.RepositoryModule;

public class NetworkPorts {

    /**
     * Assigned only alongside _instance, so the context given on later getInstance calls is not
     * used.
     */
    private static ConfigRepository _configRepository;
    private static NetworkPorts _instance = null;

    public static NetworkPorts getInstance(Context context) {
        if (_instance == null) {
            _instance = new NetworkPorts();
            _configRepository = RepositoryModule.provideConfigRepository(context);
        }

        return _instance;
    }

    private NetworkPorts() {
    }

    /**
     * @return  The port of the direct printing operations - 'printer-capabilities' and 'print' - sent via IPP.
     *          The default value is 631.
     */
    public int getDirectPrintingPort() {
        // Example: a config value of "8631" returns 8631. "70000" fails the range check, and "abc"
        // throws and is logged; both fall through to 631.
        final int def = 631;

        String ippPort = _configRepository.getConfigNetwork("direct-printing-port");
        if (ippPort != null && !ippPort.isEmpty())
        {
            try
            {
                int port = Integer.valueOf(ippPort);
                // Port 0 passes this check and is returned as configured.
                if(port >= 0 && port <= 65535) {
                    return port;
                }
            }
            catch (NumberFormatException ex)
            {
                Log.d("NetworkPorts", "Invalid ipp print port");
            }
        }

        return def;
    }

    /**
     * @return The SSL port of the premise server.
     * The default value is 9743.
     */
    public int getPremiseServerSslPort() {
        // Same parse as the direct printing port, under the key premise-server-ssl-port; a null or
        // empty value gives 9743.
        final int def = 9743;

        String premisePort = _configRepository.getConfigNetwork("premise-server-ssl-port");
        if (premisePort != null && !premisePort.isEmpty())
        {
            try
            {
                int port = Integer.valueOf(premisePort);
                if(port >= 0 && port <= 65535) {
                    return port;
                }
            }
            catch (NumberFormatException ex)
            {
                Log.d("NetworkPorts", "Invalid premise server port");
            }
        }

        return def;
    }

    /**
     * @return The port of the communication channel that is used
     * in raw print operations - 'printer-capabilities-data' and 'data'.
     * The default value is 9100.
     */
    public int getPrinterCapabilitiesDataPort() {
        final int def = 9100;

        String rawPrintPort = _configRepository.getConfigNetwork("printer-capabilities-data-port");
        if (rawPrintPort != null && !rawPrintPort.isEmpty())
        {
            try
            {
                int port = Integer.valueOf(rawPrintPort);
                if(port >= 0 && port <= 65535) {
                    return port;
                }
            }
            catch (NumberFormatException ex)
            {
                // Unlike the other getters, this log line includes the rejected text.
                Log.d("NetworkPorts", "Invalid raw print port: " + rawPrintPort);
            }
        }

        return def;
    }

    /**
     * @return The port of the communication channel that is used for secure printing - 'secure-print-release'
     * The default value is 443.
     */
    public int getSecureSoltaVioPort() {
        final int def = 443;

        // withSecurePort also reads this port.
        String secureServerPort = _configRepository.getConfigNetwork("secure-print-release-port");
        if (secureServerPort != null && !secureServerPort.isEmpty())
        {
            try
            {
                int port = Integer.valueOf(secureServerPort);
                if(port >= 0 && port <= 65535) {
                    return port;
                }
            }
            catch (NumberFormatException ex)
            {
                Log.d("NetworkPorts", "Invalid secure server port");
            }
        }

        return def;
    }

    public String withPort(String uri, int port) {
        try {
            URL url = new URL(uri);
            return url.getProtocol() + "://" + url.getHost() + ":" + port + url.getFile()
                    + (url.getRef() != null ? "#" + url.getRef() : "");
        } catch (MalformedURLException e) {
            // A malformed string logs the stack trace and is returned as given, with no port
            // change.
            e.printStackTrace();
        }

        return uri;
    }

    public String withSecurePort(String uri) {
        try {
            URL url = new URL(uri);

            String protocol = url.getProtocol();
            String host = url.getHost();
            String path = url.getFile() + (url.getRef() != null ? "#" + url.getRef() : "");

            return protocol + "://" + host + ":" + getSecureSoltaVioPort() + path;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return uri;
    }
}
