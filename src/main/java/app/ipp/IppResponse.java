package app.ipp;

import app.protocol.Codes;
import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;
import ipp.attribute.Attribute;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides a Java representation of an IppResponse.
 * <p>
 * Reads the version, status and request id, then the attribute groups up to the end tag.
 */

public abstract class IppResponse extends IppMessage {

    protected List<Attribute> jobAttributes;
    protected List<Attribute> operationAttributes;
    protected List<Attribute> printerAttributes;
    protected List<Attribute> unsupportedAttributes;
    protected final ProtocolException parseError = new ProtocolException("response is invalid",
            "invalid");
    protected Short status;

    /**
     * Parse the input stream to construct the response object.
     *
     * @param stream a binary stream containing the IPP response.
     */
    protected IppResponse(BufferedInputStream stream) throws ProtocolException, IOException {
        // The header is read in wire order: 2-byte version, 2-byte status, 4-byte request id.
        // Failures here and in parse propagate to the caller.
        super.version = StreamReader.readShort(stream);
        status = StreamReader.readShort(stream);
        requestId = StreamReader.readInt(stream);
        parse(stream);
    }

    protected void parse(BufferedInputStream stream) throws ProtocolException, IOException {
        // all lists are prepared up front so they are never null, even when a group is absent
        jobAttributes = new ArrayList<>();
        operationAttributes = new ArrayList<>();
        printerAttributes = new ArrayList<>();
        unsupportedAttributes = new ArrayList<>();
        // IOException and ProtocolException are rethrown, so a malformed body yields no response.
        try {
            Byte tag;
            while (true) {
                // Groups may appear in any order and may repeat; each occurrence appends to the
                // same list.
                tag = StreamReader.readByteMarked(stream, true);
                if (Tags.END_OF_ATTRIBUTES.equals(tag)) { // end of attributes
                    return; // message is correctly parsed
                }

                if (Tags.JOB_ATTRIBUTES.equals(tag)) {
                    parseJobAttributes(stream);
                } else if (Tags.OPERATION_ATTRIBUTES.equals(tag)) {
                    parseOperationAttributes(stream);
                } else if (Tags.PRINTER_ATTRIBUTES.equals(tag)) {
                    parsePrinterAttributes(stream);
                } else if (Tags.UNSUPPORTED_ATTRIBUTES.equals(tag)) {
                    parseUnsupportedAttributes(stream);
                } else {
                    // An unrecognised group tag fails the parse through the catch below.
                    throw new ProtocolException("response is invalid", "invalid");
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (ProtocolException ex) {
            throw ex;
        }
    }

    protected void parseJobAttributes(BufferedInputStream stream) throws IllegalArgumentException, ProtocolException, IOException {
        // If readUntilTag reports no match, this group adds nothing and the outer loop reads the
        // next tag.
        boolean matched = StreamReader.readUntilTag(stream, Codes.JOB_ATTRIBUTES_TAG);
        if (matched) {
            while (!Attribute.isDelimiter(stream)) {
                jobAttributes.add(Attribute.readAttribute(stream));
            }
        }
    }

    protected void parseOperationAttributes(BufferedInputStream stream) throws IllegalArgumentException, ProtocolException, IOException {
        boolean matched = StreamReader.readUntilTag(stream, Codes.OPERATION_ATTRIBUTES_TAG);
        if (matched) {
            while (!Attribute.isDelimiter(stream)) {
                operationAttributes.add(Attribute.readAttribute(stream));
            }
        }
    }

    protected void parsePrinterAttributes(BufferedInputStream stream) throws IllegalArgumentException, ProtocolException, IOException {
        boolean matched = StreamReader.readUntilTag(stream, Codes.PRINTER_ATTRIBUTES_TAG);
        if (matched) {
            while (!Attribute.isDelimiter(stream)) {
                printerAttributes.add(Attribute.readAttribute(stream));
            }
        }
    }

    protected void parseUnsupportedAttributes(BufferedInputStream stream) throws IllegalArgumentException, ProtocolException, IOException {
        boolean matched = StreamReader.readUntilTag(stream, Codes.UNSUPPORTED_ATTRIBUTES_TAG);
        if (matched) {
            while (!Attribute.isDelimiter(stream)) {
                unsupportedAttributes.add(Attribute.readAttribute(stream));
            }
        }
    }

    /**
     * This matches on each attribute's getValue() and returns every match in parse order. It
     * returns an empty list, not null, when nothing matches.
     */
    public List<Attribute> findPrinterAttributes(String name) {
        List<Attribute> filteredAttributes = new ArrayList<>();
        for (int i = 0; i < printerAttributes.size(); i++) {
            if (printerAttributes.get(i).getValue().equals(name)) {
                filteredAttributes.add(printerAttributes.get(i));
            }
        }
        return filteredAttributes;
    }

    public Short getStatus() {
        return this.status;
    }
}
