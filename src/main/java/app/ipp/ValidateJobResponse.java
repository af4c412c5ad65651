package app.ipp;

import app.protocol.ProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a ValidateJobResponse.
 */
public class ValidateJobResponse extends IppResponse {
    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public ValidateJobResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // An unknown group tag stops parsing inside IppResponse without throwing, keeping the
        // attributes read so far.
        super(stream);
    }
}
