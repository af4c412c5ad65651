package app.ipp;

import app.protocol.Codes;
import app.protocol.RequestIdGenerator;
import ipp.attribute.AttributesGroup;
import ipp.attribute.CharsetAttribute;
import ipp.attribute.LanguageAttribute;
import ipp.attribute.NaturalLanguageAttribute;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Provides a Java representation of an IppRequest.
 * <p>
 * This class is used with the syntax: <ippRequest> ::= <version-number> <operation-id> <request-id> <attribute-group>
 */
public abstract class IppRequest extends IppMessage {

    protected Short operationId;
    protected AttributesGroup operationAttributes;
    protected NaturalLanguageAttribute extraAttributes;

    /**
     * Assigns a new request id and sets up the charset and language attributes.
     */
    protected IppRequest() {
        // A fresh id is drawn from the generator for every request constructed.
        requestId = RequestIdGenerator.getInstance().nextRequestId();
        operationAttributes = new CharsetAttribute();
        extraAttributes = new LanguageAttribute();
    }

    /**
     * Encode the header, the attribute groups and the end tag.
     */
    @Override
    protected ByteArrayOutputStream encodeHeader() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Both sections are encoded before any header byte is written, so an encoding failure
        // leaves no partial header in out.
        ByteArrayOutputStream oo = encodeOperationAttributes();
        ByteArrayOutputStream attributes = encodeAttributes();
        // The header is big-endian: 2 bytes version, 2 operation id, 4 request id, so id 258
        // becomes 00 00 01 02. Subclasses must set operationId, because a null would throw
        // NullPointerException on unboxing.
        out.write((byte) ((version >> 8) & 0xFF));
        out.write((byte) (version & 0xFF));
        out.write((byte) ((operationId >> 8) & 0xFF));
        out.write((byte) (operationId & 0xFF));
        out.write((byte) ((requestId >> 24) & 0xFF));
        out.write((byte) ((requestId >> 16) & 0xFF));
        out.write((byte) ((requestId >> 8) & 0xFF));
        out.write((byte) (requestId & 0xFF));
        if (oo.size() > 0) {
            out.write(Codes.OPERATION_ATTRIBUTES_TAG);
            oo.writeTo(out);
        }
        // When no job attributes were encoded, the job group is omitted together with its tag.
        if (attributes.size() > 0) {
            out.write(Codes.JOB_ATTRIBUTES_TAG);
            attributes.writeTo(out);
        }
        out.write(Codes.END_OF_ATTRIBUTES_TAG);
        return out;
    }

    protected ByteArrayOutputStream encodeOperationAttributes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Charset is written before natural language. Overrides append after this call to keep
        // both at the head of the group.
        operationAttributes.encode().writeTo(out);
        extraAttributes.encode().writeTo(out);
        return out;
    }

    /**
     * Get the operation id code.
     *
     */
    public Short getOperationId() {
        return this.operationId;
    }

}
