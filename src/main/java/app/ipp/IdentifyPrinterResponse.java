package app.ipp;

import app.protocol.ProtocolException;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a IdentifyPrinterResponse.
 */
public class IdentifyPrinterResponse extends IppResponse {
    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public IdentifyPrinterResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // Success shows only through getStatus(); IOException and ProtocolException in the
        // attribute groups are printed, not thrown.
        super(stream);
    }
}
