package app.ipp;

import app.protocol.ProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a GetJobsResponse.
 */
public class GetJobsResponse extends IppResponse {
    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public GetJobsResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // Job groups read by IppResponse are all appended to one jobAttributes list, not kept per
        // job.
        super(stream);
    }

}
