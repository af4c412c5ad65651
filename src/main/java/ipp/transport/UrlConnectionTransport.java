/*
 * Sends an IPP request over HTTP through a URLConnection supplied by the caller and parses the
 * reply into an IppResponse. transmit streams the encoded request header followed by the request
 * content as a chunked POST, then reads the status code. A 200 body goes to ResponseFactory, keyed
 * by the request's operation id; send just calls transmit. Each transmit ends by disconnecting the
 * connection, and shutdown disconnects it and sets the flag that makes later calls throw
 * UnsupportedOperationException.
 */
package ipp.transport;

import app.protocol.ProtocolException;
import app.protocol.ResponseFactory;

import app.ipp.IppRequest;
import app.ipp.IppResponse;

import app.net.http.HttpConnector;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.Observer;

public class UrlConnectionTransport implements Transport {
    /**
     * Must be an HttpURLConnection in practice, since every method that uses it casts it to that
     * type.
     */
    private final URLConnection _urlConnection;
    private Observer _observer;
    private int _tolerance;
    /**
     * Set only by shutdown, and only when a connection exists; transmit checks it before taking
     * the lock.
     */
    private boolean _shutdown;

    public UrlConnectionTransport(URLConnection urlConnection) {
        _urlConnection = urlConnection;
    }

    @Override
    public IppResponse transmit(IppRequest request, boolean close) throws IllegalArgumentException, UnsupportedOperationException, ProtocolException {
        InputStream is = null;

        if (_shutdown) {
            throw new UnsupportedOperationException("_shutdown() has already been called");
        }

        if (request == null) {
            throw new IllegalArgumentException("request is null");
        }

        // Locking on this serializes transmits on one instance, so two requests never write to the
        // shared connection at once.
        synchronized (this) {
            // get an InputStream that is pre-pended by our small buffer 
            try {
                // The encoded IPP header comes first and the content stream after it, so the body
                // goes out as one continuous stream. Any failure while building them disconnects
                // and returns null, except a socket timeout, which becomes a ProtocolException.
                ByteArrayInputStream bais = new ByteArrayInputStream(request.toBytes());
                InputStream contentStream = request.getContent();
                is = new SequenceInputStream(bais, contentStream);
            } catch (SocketTimeoutException ste) {
                if (_urlConnection != null)
                    ((HttpURLConnection) _urlConnection).disconnect();
                throw new ProtocolException("socket time out received", "Socket timeout");
            } catch (Exception e) {
                e.printStackTrace();
                if (_urlConnection != null)
                    ((HttpURLConnection) _urlConnection).disconnect();
                return null;
            }

            try {
                // These setup calls must come before getOutputStream, which opens the connection;
                // changing the method or the output flag after that throws IllegalStateException.
                _urlConnection.setReadTimeout(HttpConnector.getInstance().getReadTimeout());
                _urlConnection.setConnectTimeout(HttpConnector.getInstance().getConnectTimeout());
                ((HttpURLConnection) _urlConnection).setRequestMethod("POST");
                _urlConnection.setDoOutput(true);
                _urlConnection.setUseCaches(false);
                _urlConnection.setDoInput(true);
                _urlConnection.setRequestProperty("Content-Type", "application/ipp");
                ((HttpURLConnection) _urlConnection).setChunkedStreamingMode(0);
                // Chunked streaming mode with 0 uses the default chunk size, so the body can be
                // sent without knowing its total length.
                OutputStream out = _urlConnection.getOutputStream();

                // Write the request message to the stream
                {
                    // Copies the combined stream in 1024-byte blocks until read returns -1, which
                    // happens only after both the header and the content are used up.
                    byte[] buffer = new byte[1024];
                    int amount;
                    
                    while ((amount = is.read(buffer)) != -1) {
                        out.write(buffer, 0, amount);
                    }
                    out.flush();

                    // Close the stream
                    out.close();
                }

                // request has been written, now check for response
                int responseCode = ((HttpURLConnection) _urlConnection).getResponseCode();
                // only do this if the response is 200 (OK)
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    // the response is parsed according to the request's operation id
                    BufferedInputStream connectionInputStream =
                            new BufferedInputStream(_urlConnection.getInputStream());
                    // create the response from the stream
                    IppResponse response = ResponseFactory.getInstance().createResponse(request.getOperationId(), connectionInputStream);
                    // The response is built before the finally block disconnects, so
                    // createResponse has to finish reading the body before it returns.
                    return response;
                } else if (HttpURLConnection.HTTP_VERSION == responseCode) {
                    throw new ProtocolException("server does not support this version of HTTP", "HTTP version unsupported");
                } else {
                    throw new ProtocolException("response does not appear to be valid IPP", "invalid");
                }
            } catch (SocketTimeoutException ste) {
                // A socket timeout while writing or reading surfaces as ProtocolException; other
                // exceptions are printed and yield null.
                throw new ProtocolException("socket time out received", "Socket timeout");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // close the stream we opened before
                try {
                    // Runs on every path, including after a successful return: the request stream
                    // is closed and the connection disconnected, so one connection serves one
                    // exchange.
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (_urlConnection != null)
                    ((HttpURLConnection) _urlConnection).disconnect();
            }
        }
    }

    @Override
    public void shutdown() {
        // With a null connection nothing is disconnected and the flag stays false, so transmit is
        // still allowed afterwards.
        if (_urlConnection != null) {
            ((HttpURLConnection) _urlConnection).disconnect();
            _shutdown = true;
        }
    }

    @Override
    public IppResponse send(IppRequest request) throws IllegalArgumentException, UnsupportedOperationException, ProtocolException {
        // Delegates to transmit with close set to false.
        return this.transmit(request, false);
    }

    @Override
    public boolean isShutdown() {
        return _shutdown;
    }
}
