package app.ipp;

import app.protocol.Codes;
import ipp.attribute.IppRequestedAttributes;
import ipp.attribute.PrinterUri;
import ipp.attribute.RequestingUserName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a GetPrinterAttributesRequest.
 * <p>
 * Client sends this request in order to retrieve information about the associated printer.
 */
public class GetPrinterAttributesRequest extends IppRequest {

    private PrinterUri printerUri;
    private RequestingUserName requestingUserName;
    private IppRequestedAttributes requestedAttributes;

    /**
     * Initialize a GetPrinterAttributesRequest setting its Operation Id and the required
     * Operation attributes.
     */
    public GetPrinterAttributesRequest() {
        super.version = Codes.DOT_ONE_VERSION;
        super.operationId = Codes.Get_Printer_Attributes;
        // Each attribute starts as a default instance because encodeOperationAttributes encodes
        // all three without null checks, so the setters must not be given null.
        printerUri = new PrinterUri();
        requestingUserName = new RequestingUserName();
        requestedAttributes = new IppRequestedAttributes();
    }

    /**
     * Adds the printer URI, requesting user name and requested attributes
     * to the Operation attributes.
     */
    @Override
    protected ByteArrayOutputStream encodeOperationAttributes() throws IOException {
        // Calling super first keeps the charset and natural-language attributes ahead of these, as
        // IPP requires at the start of the operation group.
        ByteArrayOutputStream out = super.encodeOperationAttributes();
        printerUri.encode().writeTo(out);
        requestingUserName.encode().writeTo(out);
        requestedAttributes.encode().writeTo(out);
        // encodeAttributes is not overridden, so the base returns an empty stream and encodeHeader
        // writes no job-attributes group for this request.
        return out;
    }

    /**
     * Get the "printer-uri" IPP attribute.
     *
     * @return the URI assigned to this printer.
     */
    public PrinterUri getPrinterUri() {
        return printerUri;
    }

    /**
     * Set the "printer-uri" IPP attribute.
     *
     * @param printerUri the printer address.
     */
    public void setPrinterUri(PrinterUri printerUri) {
        this.printerUri = printerUri;
    }

    /**
     * Set the "requested-attributes" IPP attribute.
     *
     */
    public void setRequestedAttributes(IppRequestedAttributes requestedAttributes) {
        this.requestedAttributes = requestedAttributes;
    }

    /**
     * Set the "requesting-user-name" IPP attribute.
     *
     * @param requestingUserName the name of the invoker of the IPP request.
     */
    public void setRequestingUserName(RequestingUserName requestingUserName) {
        this.requestingUserName = requestingUserName;
    }
}
