package id;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Turns the addresses that users type or that discovery finds ("10.0.0.5", "host:631/ipp",
 * "https://server/mobile") into URIs and URLs. An address without a scheme is taken as http, or
 * as https where the caller asks for a secure one.
 */
public class AddressUtils {

    /** Throws URISyntaxException when the address is not a valid URI (an address without a scheme is read as http). */
    public static URI parseUri(String address) throws URISyntaxException {
        return new URI(normalizeAddress(address));
    }

    public static void checkUri(String address) throws URISyntaxException {
        parseUri(address);
    }

    /** The address without surrounding blanks, as discovery and the scan APIs take it (host[:port] stays so). */
    public static String normalize(String address) {
        return address.trim();
    }

    /** The address without surrounding blanks and with a scheme, "http://" when it had none. */
    public static String normalizeAddress(String address) {
        String trimmed = address.trim();
        return hasScheme(trimmed) ? trimmed : "http://" + trimmed;
    }

    public static String normalizeUri(String address) {
        return normalizeAddress(address);
    }

    public static String formatUrl(String address) {
        return normalizeAddress(address);
    }

    /** A base URL for Retrofit, which must end in "/": a query or fragment is cut off first. */
    public static String toBaseUrl(String address) {
        String base = address.replaceFirst("[?#].*", "");
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * The address as a URL: without a scheme it gets "https://" when secure is true and "http://"
     * otherwise; port (-1 for none) is used only when the address names no port itself. IPP runs
     * over HTTP, and URL has no handler for ipp or ipps, so they are read as http and https.
     */
    public static URL toUrl(String address, boolean secure, int port) throws MalformedURLException {
        String url = address.trim().replaceFirst("^ipp(s?)://", "http$1://");
        if (!hasScheme(url)) {
            url = (secure ? "https://" : "http://") + url;
        }
        URL parsed = new URL(url);
        if (port != -1 && parsed.getPort() == -1) {
            parsed = new URL(parsed.getProtocol(), parsed.getHost(), port, parsed.getFile());
        }
        return parsed;
    }

    public static URL normalize(String address, boolean secure, int port) throws MalformedURLException {
        return toUrl(address, secure, port);
    }

    public static URL normalizeAddress(String address, boolean secure, int port) throws MalformedURLException {
        return toUrl(address, secure, port);
    }

    public static URL resolveAddress(String address, boolean secure, int port) throws MalformedURLException {
        return toUrl(address, secure, port);
    }

    /** The URL of a page the app shows; a malformed one is an IllegalArgumentException. */
    public static URL parseUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A file name made from the URL's host and path, e.g. "www.example.com_news_today.html". */
    public static String toFileName(URL url) {
        return (url.getHost() + url.getPath()).replaceAll("[^A-Za-z0-9._-]+", "_").replaceAll("_+$", "");
    }

    private static boolean hasScheme(String address) {
        return address.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }
}
