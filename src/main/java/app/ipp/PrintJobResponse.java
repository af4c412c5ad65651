package app.ipp;

import app.protocol.ProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a PrintJobResponse.
 */
public class PrintJobResponse extends IppResponse {
    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public PrintJobResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // This type adds no fields of its own; every group is parsed by IppResponse and read
        // through its lists.
        super(stream);
    }
}
