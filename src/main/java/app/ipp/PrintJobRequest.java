package app.ipp;

import app.protocol.Codes;
import ipp.attribute.Copies;
import ipp.attribute.DocumentName;
import ipp.attribute.JobNameAttribute;
import ipp.attribute.NumberUpAttribute;
import ipp.attribute.OrientationRequested;
import ipp.attribute.PageRanges;
import ipp.attribute.PrintScaling;
import ipp.attribute.PrinterUri;
import ipp.attribute.RequestingUserName;
import ipp.attribute.Sides;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Provides a Java representation of a PrintJobRequest.
 * <p>
 * A client will use this request to submit a print job to the implementation.
 * <p>
 * This class is used with the syntax: <ippRequest> ::= <version-number> <operation-id> <request-id> <attribute-group>
 */

public class PrintJobRequest extends IppRequest {

    private OrientationRequested orientationRequested;
    private PrinterUri printerUri;
    private RequestingUserName requestingUserName;
    private JobNameAttribute jobName;
    private DocumentName documentName;
    private Copies copies;
    private Sides sides;
    private NumberUpAttribute numberUp;
    private PageRanges pageRanges;
    private PrintScaling printScaling;

    /**
     * Initializes a PrintJobRequest setting its Operation Id and the required parameters.
     */
    public PrintJobRequest() {
        super.version = Codes.DOT_ONE_VERSION;
        super.operationId = Codes.PRINT_JOB;
        // Every attribute except orientation starts as a default instance, because the encode
        // methods use them without null checks, so the setters must not be given null.
        printerUri = new PrinterUri();
        requestingUserName = new RequestingUserName();
        jobName = new JobNameAttribute();
        documentName = new DocumentName();
        copies = new Copies();
        sides = new Sides();
        numberUp = new NumberUpAttribute();
        pageRanges = new PageRanges();
        // Scaling defaults to FIT and has no setter, so this value is always sent.
        printScaling = PrintScaling.FIT;
    }

    /**
     * Prepare the job attribute section.
     * <p>
     * The orientation is only written when it has been set.
     */
    @Override
    protected ByteArrayOutputStream encodeAttributes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copies.encode().writeTo(out);
        sides.encode().writeTo(out);
        numberUp.encode().writeTo(out);

        // Orientation is the only optional job attribute; when it is left null, nothing is sent
        // for it.
        if (orientationRequested != null) {
            orientationRequested.encode().writeTo(out);
        }

        pageRanges.encode().writeTo(out);
        printScaling.encode().writeTo(out);
        return out;
    }

    @Override
    protected ByteArrayOutputStream encodeOperationAttributes() throws IOException {
        // Appending after super keeps charset and natural language at the head of the operation
        // group, ahead of the printer URI and the names.
        ByteArrayOutputStream out = super.encodeOperationAttributes();
        printerUri.encode().writeTo(out);
        requestingUserName.encode().writeTo(out);
        jobName.encode().writeTo(out);
        documentName.encode().writeTo(out);
        return out;
    }

    /**
     * Set the OrientationRequested.
     *
     */
    public void setOrientationRequested(OrientationRequested orientationRequested) {
        this.orientationRequested = orientationRequested;
    }

    /**
     * set the PageRanges.
     *
     */
    public void setPageRanges(PageRanges pageRanges) {
        this.pageRanges = pageRanges;
    }

    /**
     * set the PrinterUri.
     *
     */
    public void setPrinterUri(PrinterUri printerUri) {
        this.printerUri = printerUri;
    }

    /**
     * set the RequestingUserName.
     *
     */
    public void setRequestingUserName(RequestingUserName requestingUserName) {
        this.requestingUserName = requestingUserName;
    }


}
