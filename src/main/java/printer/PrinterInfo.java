/*
 * Holds a printer's state and state reason, read from an IPP Get-Printer-Attributes response.
 * fromResponse looks up the "printer-state" and "printer-state-reasons" attributes, takes the
 * first value of each and stores it through the setters. When an attribute or its value is absent,
 * it uses -1 and "". A state outside 3 to 5 is also stored as -1, so a state set through
 * setPrinterState is either in that range or -1. fromResponse never sets the address, which stays
 * "" unless setPrinterAddress is called.
 */
package printer;

import android.util.Log;

import ipp.attribute.Attribute;
import ipp.attribute.IntegerAttribute;
import ipp.attribute.TextListAttribute;

import app.ipp.PrinterAttributesResponse;

import app.log.FileLogger;

import java.util.List;

public class PrinterInfo
{
    private String _printerAddress;
    private String _printerStateReason;
    private Integer _printerState;
    private Boolean _isColored;

    /**
     * IPP defines printer-state values 3, 4 and 5 as idle, processing and stopped.
     */
    private final static Integer MIN_PRINTER_STATE = 3;
    private final static Integer MAX_PRINTER_STATE = 5;

    public PrinterInfo()
    {
        _printerAddress = "";
        _printerStateReason = "";
        _printerState = -1;
    }

    public String getPrinterAddress()
    {
        return _printerAddress;
    }

    public Integer getPrinterState()
    {
        return _printerState;
    }

    public String getPrinterStateReason()
    {
        return _printerStateReason;
    }

    public void setPrinterAddress(String address)
    {
        _printerAddress = address;
    }

    public void setPrinterState(Integer state)
    {
        // For example 4 is kept, while null, 0 or 6 become -1.
        if (state != null && (state >= MIN_PRINTER_STATE && state <= MAX_PRINTER_STATE)) {
            _printerState = state;
        }
        else {
            _printerState = -1;
        }
    }

    public void setPrinterStateReason(String stateReason)
    {
        _printerStateReason = stateReason;
    }

    private static Integer integer(List<Integer> values, int i)
    {
        Integer value;

        try {
            // An empty list gives -1, which setPrinterState then keeps as -1.
            value = values.get(i);
        }
        catch (IndexOutOfBoundsException exception) {
            // Attribute does not exist in response.
            value = -1;
        }
        return value;
    }

    private static String string(List<String> values, int i)
    {
        String value;

        try {
            value = values.get(i);
        }
        catch (IndexOutOfBoundsException exception) {
            // Attribute does not exist in response.
            value = "";
        }
        return value;
    }

    private static Attribute findAttribute(PrinterAttributesResponse response, String attrName)
    {
        Attribute attribute;
        try {
            List<Attribute> attributes = response.findPrinterAttributes(attrName);
            // Any exception, such as an empty or null result list, gives null, which fromResponse
            // treats as a missing attribute.
            attribute = attributes.get(0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.d("ipp operation", "exception");
            attribute = null;
        }
        return attribute;
    }

    public static PrinterInfo fromResponse(PrinterAttributesResponse response)
    {
        TextListAttribute printerStateReasonsAttr = (TextListAttribute)findAttribute(response, "printer-state-reasons");
        IntegerAttribute printerStateAttr = (IntegerAttribute)findAttribute(response, "printer-state");

        PrinterInfo info = new PrinterInfo();
        try {
            if (printerStateAttr != null && printerStateAttr.getValues() != null) {
                info.setPrinterState(integer(printerStateAttr.getValues(), 0));
            }
            else {
                info.setPrinterState(-1);
            }

            if (printerStateReasonsAttr != null && printerStateReasonsAttr.getValues() != null) {
                info.setPrinterStateReason(string(printerStateReasonsAttr.getValues(), 0));
            }
            else {
                info.setPrinterStateReason("");
            }
        }
        catch (Exception ex) {

            // On an exception here the partly filled info is still returned, with defaults in any
            // field not yet set.
            FileLogger.info("PrinterInfo", "parse error " + ex.getMessage());
        }
        return info;
    }
}
