package app.protocol;

import app.ipp.CancelJobResponse;
import app.ipp.CreateJobResponse;
import app.ipp.GetJobAttributesResponse;
import app.ipp.GetJobsResponse;
import app.ipp.IdentifyPrinterResponse;
import app.ipp.IppResponse;
import app.ipp.PrintJobResponse;
import app.ipp.PrinterAttributesResponse;
import app.ipp.ValidateJobResponse;

import java.io.BufferedInputStream;
import java.io.IOException;

public class ResponseFactory {

    /**
     * Created on the first getInstance call.
     */
    private static ResponseFactory instance;

    public static ResponseFactory getInstance() {
        if (instance == null) {
            instance = new ResponseFactory();
        }
        return instance;
    }

    private ResponseFactory() {
    }

    /**
     * Each response type is chosen by the IPP operation id of the request it answers (Print-Job
     * 0x02, Validate-Job 0x04, Create-Job 0x05, Get-Job-Attributes 0x09, Get-Jobs 0x0A,
     * Get-Printer-Attributes 0x0B). Each check calls equals on a constant. A null code or an
     * unlisted code therefore throws nothing and falls through to the last branch.
     */
    public IppResponse createResponse(final Short code, BufferedInputStream receivedMsg) throws ProtocolException, IOException {
        if (Codes.PRINT_JOB.equals(code)) {
            return new PrintJobResponse(receivedMsg);
        } else if (Codes.CODE_6.equals(code)) {
            return new IdentifyPrinterResponse(receivedMsg);
        } else if (Codes.CODE_5.equals(code)) {
            return new CreateJobResponse(receivedMsg);
        } else if (Codes.CODE_4.equals(code)) {
            return new ValidateJobResponse(receivedMsg);
        } else if (Codes.CODE_11.equals(code)) {
            return new PrinterAttributesResponse(receivedMsg);
        } else if (Codes.CODE_10.equals(code)) {
            return new GetJobsResponse(receivedMsg);
        } else if (Codes.CODE_9.equals(code)) {
            return new GetJobAttributesResponse(receivedMsg);
        } else {
            // Every code not matched above, including null, yields a CancelJobResponse.
            return new CancelJobResponse(receivedMsg);
        }
    }
}
