package ipp.attribute;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The printer-uri attribute.
 *
 */
public class PrinterUri extends ListAttribute {
  /**
   * If parsing fails in a constructor, host, port and path keep these defaults and rawUri holds
   * the input instead.
   */
  protected String host = null;
  protected int port = -1;
  protected String path = null;
  protected String rawUri = null;
  
  public PrinterUri() {
    super("printer-uri");
  }

  /**
   * @param proto
   * @param host
   * @param port
   * @param uri
   */
  private String buildUri(String proto, String host, int port, String uri) {
    // don't access host and port but work with parameters. Asnwers will be coherent.
    return ((proto == null) ? "" : proto + "://") +
        host +
        ((port == -1) ? "" : ":" + port) +
        ((uri == null) ? "" : (uri.startsWith("/") ? uri : "/" + uri) );
  }
  
  private URL parseUri(String uri) throws NumberFormatException, MalformedURLException {
        try {
            String httpInUri="";
            String httpVersion="http";
            String hostName = uri;
            int iPort = -1;
            // The match is greedy, so everything up to the last "://" counts as the scheme part.
            Pattern pat = Pattern.compile("^.*://");
            Matcher m = pat.matcher(hostName);

            if (m.find()) {
                httpInUri = hostName.substring(m.start(), m.end());
                hostName = m.replaceFirst(""); // replaced http part

                if (httpInUri.contains("://")) {
                    httpVersion = httpInUri.substring(0, httpInUri.indexOf(':')).trim();
                } else {
                    httpVersion = httpInUri;
                }
            }

            // Drops every trailing slash, so "srv/p//" becomes "srv/p".
            while (hostName.lastIndexOf('/') == hostName.length()-1) {
                hostName = hostName.substring(0, hostName.lastIndexOf('/'));
            }

            String sRemainder = "";
            // Everything after the first slash is the path, kept without its leading slash.
            if (hostName.contains("/")) {
                sRemainder = hostName.substring(hostName.indexOf('/') + 1).trim();
                hostName = hostName.substring(0, hostName.indexOf('/')).trim();
            }

            String sPort = "";
            // The text after the last colon is the port. A non-numeric port throws
            // NumberFormatException.
            if (hostName.contains(":")) {
                sPort = hostName.substring(hostName.lastIndexOf(':') + 1).trim();
                hostName = hostName.substring(0, hostName.lastIndexOf(':')).trim();
            }
            if (hostName.length() == 0) {
                throw new IllegalArgumentException("A required field was not specified");
            }
            iPort = sPort.length() != 0 ? Integer.parseInt(sPort) : -1;
            // An explicit port of -1 is also replaced by 631.
            if (iPort == -1) {
                iPort = 631; // default IPP port
            }
            // IPP runs over HTTP, and URL has no handler for ipp or ipps, so they are read as
            // http and https.
            URL pURL = new URL(httpVersion.replaceFirst("^ipp", "http"), hostName, iPort, sRemainder);
            return pURL;
        } catch (NumberFormatException pNFE) {
            pNFE.printStackTrace();
            throw pNFE;
        } catch (MalformedURLException pMUE) {
            pMUE.printStackTrace();
            throw pMUE;
        }
  }
  
  @Override
  public String toString() {
    // A uri that failed to parse is returned as given. Otherwise the scheme is always written as
    // http, whatever was parsed, and port 631 or -1 is left out.
    if (rawUri != null) {
      return rawUri;
    }
    return "http://" + host +
        ((631 == port || -1 == port) ? "" : ":" + port ) +
        ((path == null) ? "" : 
              ( path.startsWith("/") ? path : "/" + path ) );
  }
  
  /**
   * Any parsing failure stores uri unchanged, both as the value and in rawUri.
   */
  public PrinterUri(String uri) {
    super("printer-uri");
    try {
        URL url = parseUri(uri);
        String protocol = url.getProtocol();
        String host = url.getHost();
        // parseUri always supplies a port, so this is the given port or 631, never -1.
        int port = url.getPort();
        String path = url.getPath().trim();
        String elt = buildUri(protocol, host, port, path);
        addValue(elt);
        this.host = host;
        this.port = port;
        this.path = path;
    } catch (Exception e) {
        this.rawUri = uri;
        addValue(uri);
    }
  }
  
  /**
   * Create a new instance
   * 
   * @param uri string giving the protocol, host and port
   * @param path string representing the path used instead of the one in uri
   */
  public PrinterUri(String uri, String path) {
    // Only scheme, host and port come from uri. The given path replaces any path in it, and a null
    // path adds nothing after the port.
    super("printer-uri");
    try {
        URL url = parseUri(uri);
        String protocol = url.getProtocol();
        String host = url.getHost();
        int port = url.getPort();
        String elt = buildUri(protocol, host, port, path);
        addValue(elt);
        this.host = host;
        this.port = port;
        this.path = path;
    } catch (Exception e) {
        this.rawUri = uri;
        addValue(uri);
    }
  }
  
  /**
   * Create a new instance
   * 
   * @param host string representing the (DNS complete) server hostName
   * @param port integer representing the port the URI is pointing to
   * @param uri string representing the URI 
   */
  public PrinterUri(String host, int port, String uri) {
    // No parsing is done here. The scheme is http, and a port of -1 leaves the port out of the
    // value.
    super("printer-uri");
    String elt = buildUri("http", host, port, uri);
    addValue(elt);
    this.host = host;
    this.port = port;
    this.path = uri;
  }
  
  /**
   * get the host entry value
   * @return string representing the host entry
   */
  public String getHost() {
    return host;
  }
  
  
  /**
   * get the port entry value
   * @return the port entry
   */
  public int getPort() {
    return port;
  }

}
