/*
 * Builds a Transport for a printer address from one shared, lazily created connector that holds
 * connect and read timeouts in milliseconds. openConnection gives an address with no scheme an
 * http prefix, turns the text into a URL, opens a URLConnection with the shared instance's
 * timeouts and wraps it. On any failure it prints the stack trace and returns null, so callers
 * must check the result before use.
 */
package app.net.http;

import id.AddressUtils;
import ipp.transport.Transport;
import ipp.transport.UrlConnectionTransport;

import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Pattern;

public class HttpConnector
{
    protected HttpConnector()
            {
    };

    private static HttpConnector _instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static HttpConnector getInstance()
    {
        if (_instance == null)
        {
            _instance = new HttpConnector();
        }
        return _instance;
    }

    private static final String HTTP_REG_EXP = "^.*://.*";
    private int _timeoutRead = 10000; /*10sec*/
    private int _timeoutConnection = 10000; /*10sec*/

    public Transport openConnection(String urlString)
    {
        if (!Pattern.matches(HTTP_REG_EXP, urlString))
        {
            urlString = "http://" + urlString;
        }

        Transport transport = null;
        URLConnection connection;
        try
        {
            // toUrl reads ipp and ipps as http and https, which URL has no handler for.
            URL url = AddressUtils.toUrl(urlString, false, -1);

            connection  = url.openConnection();
            // The timeouts are read from the shared instance, not from this object, so values set
            // on any other instance have no effect here.
            connection.setConnectTimeout(getInstance().getConnectTimeout());
            connection.setReadTimeout(getInstance().getReadTimeout());
            transport = new UrlConnectionTransport(connection);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return transport;
    }

    public int getReadTimeout()
    {
        return _timeoutRead;
    }

    public int getConnectTimeout()
    {
        return _timeoutConnection;
    }

    public void setReadTimeout(int timeout)
    {
        _timeoutRead = timeout;
    }

    public void setConnectTimeout(int timeout)
    {
        _timeoutConnection = timeout;
    }
}
