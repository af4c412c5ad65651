package app.ipp;

import app.protocol.ProtocolException;
import ipp.attribute.Attribute;
import ipp.attribute.BooleanSyntax;
import ipp.attribute.CollectionReader;
import ipp.attribute.EnumAttribute;
import ipp.attribute.IntegerAttribute;
import ipp.attribute.KeywordAttribute;
import ipp.attribute.ListAttribute;
import ipp.attribute.MapAttribute;
import ipp.attribute.MultiValueAttribute;
import ipp.attribute.StringAttribute;
import ipp.attribute.TextListAttribute;
import ipp.attribute.UriListAttribute;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Provides a Java representation of a PrinterAttributesResponse, with getters
 * that return printer attributes as strings.
 */
public class PrinterAttributesResponse extends IppResponse {
    /**
     * Returned for a null or blank name, a missing attribute, a null first entry, an unhandled
     * type, or any exception during conversion.
     */
    final String defaultValue = "";
    /**
     * This must stay one character long: list results are built with a trailing separator, and
     * deleteCharAt removes exactly one character.
     */
    final String separator = ",";

    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    public PrinterAttributesResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        super(stream);
    }

    /**
     * Return the named printer attribute from the response interpreted as a string.
     * <p>
     * Only the first attribute with the given name is used. List values are joined
     * with commas; single values are converted to a string.
     *
     * @param attributeName the IPP attribute name
     * @return the value as a string; empty string if missing, unsupported or unreadable
     */
    public String getAttributeValue(String attributeName) {

        if (attributeName == null) {
            return defaultValue;
        }

        // Whitespace-only names are treated as missing, but a non-blank name is passed on
        // untrimmed, so " sides" is looked up with its spaces.
        if (attributeName.trim().isEmpty()) {
            return defaultValue;
        }

        // Any exception during lookup or conversion is printed and becomes the empty default
        // instead of propagating to the caller.
        try {
            List<Attribute> printerAttributeList = this.findPrinterAttributes(attributeName);
            // Later duplicates are ignored; when nothing matches, the method falls through to the
            // default at the end.
            if (printerAttributeList.size() > 0) { // we assume that only one same record exists
                Attribute printerAttribute = printerAttributeList.get(0);

                if (printerAttribute == null) {
                    return defaultValue;
                }
                StringBuilder sb; // string builder used to hold the content
                // The three list checks are separate ifs, not else-ifs, so if an attribute matched
                // more than one type, the last matching cast supplies the values.
                boolean isHandled = false;
                List<String> values = null;

                if (printerAttribute instanceof KeywordAttribute) {
                    values = ((KeywordAttribute) printerAttribute).getValues();
                    isHandled = true;
                }

                if (printerAttribute instanceof TextListAttribute) {
                    values = ((TextListAttribute) printerAttribute).getValues();
                    isHandled = true;
                }
                if(printerAttribute instanceof ListAttribute){
                    values = ((ListAttribute) printerAttribute).getValues();
                    isHandled = true;
                }

                if (isHandled) {

                    // A null list gives the default. An empty list leaves the builder empty,
                    // deleteCharAt then throws, and the catch also turns that into the default.
                    if (values == null) {
                        return defaultValue;
                    }
                    sb = new StringBuilder();
                    // Example: values ["a4", "letter"] build "a4,letter," and the trailing comma
                    // is removed, giving "a4,letter".
                    for (String value : values) {
                        sb.append(value).append(separator);
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    return sb.toString();
                }

                if (printerAttribute instanceof EnumAttribute) {
                    List<Integer> enums = ((EnumAttribute) printerAttribute).getValues();

                    if (enums == null) {
                        return defaultValue;
                    }
                    sb = new StringBuilder();
                    // Enum codes are joined as decimal numbers, so [3, 4, 5] becomes "3,4,5"; no
                    // names are looked up for the codes.
                    for (Integer i : enums) {
                        sb.append(String.valueOf(i)).append(separator);
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    return sb.toString();
                }

                if (printerAttribute instanceof MapAttribute) {
                    Map<String, String> map = ((MapAttribute) printerAttribute).getValues();
                    // Only one map value is returned, the first in the map's iteration order; the
                    // keys are dropped.
                    String[] array = map.values().toArray(new String[1]);
                    return map.isEmpty() ? defaultValue : array[0];
                }

                if (printerAttribute instanceof MultiValueAttribute) {
                    // The attribute's own toString supplies the whole value; the separator is not
                    // applied.
                    return ((MultiValueAttribute) printerAttribute).toString();
                }

                if (printerAttribute instanceof UriListAttribute) {
                    // Only the first URI is returned. An empty list throws here, and the catch
                    // converts that to the default.
                    return ((UriListAttribute) printerAttribute).getValues().get(0);
                }

                if (printerAttribute instanceof BooleanSyntax) {
                    // Only the first value is used. An empty list ends in the default through the
                    // catch.
                    return ((BooleanSyntax) printerAttribute).getValues().get(0).toString();
                }

                if (printerAttribute instanceof StringAttribute) {
                    // The whole values object goes through toString rather than being joined with
                    // the separator, so its format is whatever that toString produces.
                    return ((StringAttribute) printerAttribute).getValues().toString();
                }

                if (printerAttribute instanceof CollectionReader) {
                    return ((CollectionReader) printerAttribute).toString();
                }

                if (printerAttribute instanceof IntegerAttribute) {
                    // As with StringAttribute, toString of the values object is returned, not a
                    // comma-joined list.
                    return ((IntegerAttribute) printerAttribute).getValues().toString();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a missing attribute, a null first entry, a type matching none of the checks
        // above, or after a caught exception.
        return defaultValue;
    }

    /**
     * Gets the Printer attribute "media-ready".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaReady() {
        // Each getter below fixes only the attribute name. Formatting follows the type rules in
        // getAttributeValue, so list attributes come back comma-joined.
        return getAttributeValue("media-ready");
    }

    /**
     * Gets the Printer attribute "media-source".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaSource() {
        return getAttributeValue("media-source");
    }

    /**
     * Gets the Printer attribute "media-source-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaSourceDefault() {
        return getAttributeValue("media-source-default");
    }

    /**
     * Gets the Printer attribute "media-source-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaSourceSupported() {
        return getAttributeValue("media-source-supported");
    }

    /**
     * Gets the Printer attribute "media-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaSupported() {
        return getAttributeValue("media-supported");
    }

    /**
     * Gets the Printer attribute "media-type".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaType() {
        return getAttributeValue("media-type");
    }

    /**
     * Gets the Printer attribute "media-type-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaTypeDefault() {
        return getAttributeValue("media-type-default");
    }

    /**
     * Gets the Printer attribute "media-type-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaTypeSupported() {
        return getAttributeValue("media-type-supported");
    }

    /**
     * Gets the Printer attribute "mopria-certified".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMopriaCertified() {
        return getAttributeValue("mopria-certified");
    }

    /**
     * Gets the Printer attribute "multiple-document-handling-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMultipleDocumentHandlingSupported() {
        return getAttributeValue("multiple-document-handling-supported");
    }

    /**
     * Gets the Printer attribute "number-up".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getNumberUp() {
        return getAttributeValue("number-up");
    }

    /**
     * Gets the Printer attribute "number-up-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getNumberUpDefault() {
        return getAttributeValue("number-up-default");
    }

    /**
     * Gets the Printer attribute "number-up-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getNumberUpSupported() {
        return getAttributeValue("number-up-supported");
    }

    /**
     * Gets the Printer attribute "output-bin-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getOutputBinDefault() {
        return getAttributeValue("output-bin-default");
    }

    /**
     * Gets the Printer attribute "output-bin-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getOutputBinSupported() {
        return getAttributeValue("output-bin-supported");
    }

    /**
     * Gets the Printer attribute "output-mode-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getOutputModeDefault() {
        return getAttributeValue("output-mode-default");
    }

    /**
     * Gets the Printer attribute "page-ranges".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPageRanges() {
        return getAttributeValue("page-ranges");
    }

    /**
     * Gets the Printer attribute "page-ranges-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPageRangesSupported() {
        return getAttributeValue("page-ranges-supported");
    }

    /**
     * Gets the Printer attribute "pages-per-minute".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPagesPerMinute() {
        return getAttributeValue("pages-per-minute");
    }

    /**
     * Gets the Printer attribute "pages-per-minute-color".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPagesPerMinuteColor() {
        return getAttributeValue("pages-per-minute-color");
    }

    /**
     * Gets the Printer attribute "pdf-versions-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPdfVersionsSupported() {
        return getAttributeValue("pdf-versions-supported");
    }

    /**
     * Gets the Printer attribute "print-color-mode-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrintColorModeDefault() {
        return getAttributeValue("print-color-mode-default");
    }

    /**
     * Gets the Printer attribute "print-color-mode-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrintColorModeSupported() {
        return getAttributeValue("print-color-mode-supported");
    }

    /**
     * Gets the Printer attribute "print-scaling-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrintScalingDefault() {
        return getAttributeValue("print-scaling-default");
    }

    /**
     * Gets the Printer attribute "print-scaling-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrintScalingSupported() {
        return getAttributeValue("print-scaling-supported");
    }

    /**
     * Gets the Printer attribute "printer-alert-description".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterAlertDescription() {
        return getAttributeValue("printer-alert-description");
    }

    /**
     * Gets the Printer attribute "printer-device-id".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterDeviceId() {
        return getAttributeValue("printer-device-id");
    }

    /**
     * Gets the Printer attribute "printer-dns-sd-name".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterDnsSdName() {
        return getAttributeValue("printer-dns-sd-name");
    }

    /**
     * Gets the Printer attribute "printer-finisher".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterFinisher() {
        return getAttributeValue("printer-finisher");
    }

    /**
     * Gets the Printer attribute "printer-firmware-string-version".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterFirmwareStringVersion() {
        return getAttributeValue("printer-firmware-string-version");
    }

    /**
     * Gets the Printer attribute "printer-icons".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterIcons() {
        return getAttributeValue("printer-icons");
    }

    /**
     * Gets the Printer attribute "printer-input-tray".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterInputTray() {
        return getAttributeValue("printer-input-tray");
    }

    /**
     * Gets the Printer attribute "printer-is-accepting-jobs".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterIsAcceptingJobs() {
        return getAttributeValue("printer-is-accepting-jobs");
    }

    /**
     * Gets the Printer attribute "printer-location".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterLocation() {
        return getAttributeValue("printer-location");
    }

    /**
     * Gets the Printer attribute "printer-make-and-model".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterMakeAndModel() {
        return getAttributeValue("printer-make-and-model");
    }

    /**
     * Gets the Printer attribute "printer-output-tray".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterOutputTray() {
        return getAttributeValue("printer-output-tray");
    }

    /**
     * Gets the Printer attribute "printer-state".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterState() {
        // If this is parsed as an EnumAttribute, the result is the decimal code, not a state name.
        return getAttributeValue("printer-state");
    }

    /**
     * Gets the Printer attribute "printer-state-message".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterStateMessage() {
        return getAttributeValue("printer-state-message");
    }

    /**
     * Gets the Printer attribute "printer-state-reasons".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterStateReasons() {
        return getAttributeValue("printer-state-reasons");
    }

    /**
     * Gets the Printer attribute "color-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getColorSupported() {
        return getAttributeValue("color-supported");
    }

    /**
     * Gets the Printer attribute "printer-supply".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterSupply() {
        return getAttributeValue("printer-supply");
    }

    /**
     * Gets the Printer attribute "document-format-preferred".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getDocumentFormatPreferred() {
        return getAttributeValue("document-format-preferred");
    }

    /**
     * Gets the Printer attribute "printer-uri-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterUriSupported() {
        return getAttributeValue("printer-uri-supported");
    }

    /**
     * Gets the Printer attribute "document-format-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getDocumentFormatSupported() {
        return getAttributeValue("document-format-supported");
    }

    /**
     * Gets the Printer attribute "printer-uuid".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getPrinterUuid() {
        return getAttributeValue("printer-uuid");
    }

    /**
     * Gets the Printer attribute "identify-actions-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getIdentifyActionsDefault() {
        return getAttributeValue("identify-actions-default");
    }

    /**
     * Gets the Printer attribute "sides".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getSides() {
        return getAttributeValue("sides");
    }

    /**
     * Gets the Printer attribute "identify-actions-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getIdentifyActionsSupported() {
        return getAttributeValue("identify-actions-supported");
    }

    /**
     * Gets the Printer attribute "sides-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getSidesDefault() {
        return getAttributeValue("sides-default");
    }

    /**
     * Gets the Printer attribute "ipp-features-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getIppFeaturesSupported() {
        return getAttributeValue("ipp-features-supported");
    }

    /**
     * Gets the Printer attribute "sides-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getSidesSupported() {
        return getAttributeValue("sides-supported");
    }

    /**
     * Gets the Printer attribute "ipp-versions-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getIppVersionsSupported() {
        return getAttributeValue("ipp-versions-supported");
    }

    /**
     * Gets the Printer attribute "job-creation-attributes-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getJobCreationAttributesSupported() {
        return getAttributeValue("job-creation-attributes-supported");
    }

    /**
     * Gets the Printer attribute "job-password-supported".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getJobPasswordSupported() {
        return getAttributeValue("job-password-supported");
    }

    /**
     * Gets the vendor-specific Printer attribute listing supported document formats.
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getVendorDocumentFormatSupported() {
        // This name carries a vendor prefix; printers that do not report it give the empty
        // default.
        return getAttributeValue("dranotia.com-document-format-supported");
    }

    /**
     * Gets the Printer attribute "marker-levels".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMarkerLevels() {
        return getAttributeValue("marker-levels");
    }

    /**
     * Gets the Printer attribute "media-col-ready".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaColReady() {
        return getAttributeValue("media-col-ready");
    }

    /**
     * Gets the Printer attribute "media-default".
     *
     * @return the value of the attribute if found; empty string otherwise
     */
    public String getMediaDefault() {
        return getAttributeValue("media-default");
    }
}
