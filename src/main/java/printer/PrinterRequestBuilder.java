package printer;

import ipp.attribute.IppRequestedAttributes;
import ipp.attribute.PrinterUri;
import ipp.attribute.RequestingUserName;

import app.ipp.GetPrinterAttributesRequest;

/**
 * Builds the IPP request for getting printer attributes.
 */
public class PrinterRequestBuilder
{
    /**
     * Builds the IPP Get-Printer-Attributes request with the parameters set to those used to get printer info.
     *
     * @param printerUri Printer URI.
     */
    public static GetPrinterAttributesRequest buildRequest(PrinterUri printerUri)
    {
        // These are the only two attributes PrinterInfo.fromResponse reads. A new field has to be
        // requested here as well as parsed there.
        IppRequestedAttributes requestedAttributes = new IppRequestedAttributes();
        requestedAttributes.addValue("printer-state");
        requestedAttributes.addValue("printer-state-reasons");

        GetPrinterAttributesRequest printAttrRequest = new GetPrinterAttributesRequest();
        printAttrRequest.setPrinterUri(printerUri);
        // Every request uses the same fixed user name.
        printAttrRequest.setRequestingUserName(new RequestingUserName("guest"));
        printAttrRequest.setRequestedAttributes(requestedAttributes);

        return printAttrRequest;
    }
}
