package app.ipp;

import app.protocol.ProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a GetJobAttributesResponse.
 */
public class GetJobAttributesResponse extends IppResponse {
    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public GetJobAttributesResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // Status and request id come from the first eight bytes read by the IppResponse
        // constructor.
        super(stream);
    }
}
