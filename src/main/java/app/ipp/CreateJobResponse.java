package app.ipp;

import app.protocol.ProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a CreateJobResponse.
 */
public class CreateJobResponse extends IppResponse {
    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public CreateJobResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // Header read failures propagate from here, but errors inside the attribute groups are
        // only printed by IppResponse.parse.
        super(stream);
    }
}
