package app.ipp;

import app.protocol.Codes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parent class for the request/response IPP messages.
 * <p>
 * This class handles the attributes common to both requests and responses.
 */
public abstract class IppMessage {

    /** IPP protocol version. */
    protected Short version;
    /** Request ID **/
    protected Integer requestId;
    /** Attached content stream **/
    protected InputStream content;
    /**  Length of the content **/
    protected long contentLength;

    protected IppMessage() {
        // With these defaults, getContent returns an empty stream of length zero until setContent
        // replaces it.
        version = Codes.DOT_ONE_VERSION;
        requestId = 0;
        content = new ByteArrayInputStream(new byte[0]);
        contentLength = 0;
    }

    /**
     * Attach a content InputStream and its length.
     *
     * @param stream input stream
     * @param contentLength content length
     */
    public void setContent(InputStream stream, long contentLength) {
        // The length is stored as given and is not checked against the stream here.
        this.content = stream;
        this.contentLength = contentLength;
    }

    /**
     * Return the encoded IPP message as a hex string.
     *
     * @return the message in hex encoding
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Any IOException from toBytes is swallowed before a byte is appended, so the result is
        // then an empty string.
        try {
            byte[] h = toBytes();
            for (byte b : h) {
                // Masking gives 0..255 and single digits are zero-padded, so byte -1 becomes "FF"
                // and 10 becomes "0A".
                int i = b & 0xFF;
                String s = Integer.toHexString(i).toUpperCase();
                if (1 == s.length()) {
                    s = "0" + s;
                }
                sb.append(s);
            }
        } catch (IOException ignored) {
        }
        return sb.toString();
    }

    /**
     * Get the attached content InputStream.
     */
    public InputStream getContent() {
        return content;
    }

    /**
     * Prepare IPP message.
     */
    public byte[] toBytes() throws IOException {
        return encodeHeader().toByteArray();
    }

    /**
     * Put together the different sections of the IPP message.
     */
    protected ByteArrayOutputStream encodeHeader() throws IOException {
        // The base versions return empty streams; subclasses override them to produce the actual
        // bytes.
        return new ByteArrayOutputStream();
    }

    protected ByteArrayOutputStream encodeAttributes() throws IOException {
        return new ByteArrayOutputStream();
    }
}
