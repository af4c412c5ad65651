package app.ipp;

import app.protocol.ProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a CancelJobResponse.
 */
public class CancelJobResponse extends IppResponse {
    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public CancelJobResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // The header and all attribute groups are consumed from the stream before this constructor
        // returns.
        super(stream);
    }
}
