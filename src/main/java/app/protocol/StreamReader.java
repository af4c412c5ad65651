/*
 * Decodes big-endian fields from a BufferedInputStream byte by byte: bytes, booleans, chars,
 * 4-byte ints, 2-byte shorts and fixed-length strings. Each read* method wraps a *Marked twin.
 * With mark set, the twin marks the stream, reads, and resets in finally so the bytes stay
 * unconsumed, which is how isEmptyRecord and readUntilTag peek ahead. Reaching end of stream where
 * a byte is required raises ProtocolException.
 */
package app.protocol;

import java.io.BufferedInputStream;
import java.io.IOException;

public class StreamReader {

    /**
     * Peeks at the next three bytes and checks whether the second and third are zero
     */
    public static boolean isEmptyRecord(BufferedInputStream stream) throws ProtocolException, IOException {

        ProtocolException exception = new ProtocolException("response is invalid", "invalid");
        // A limit of 3 covers every byte read below, so the reset in finally returns the stream to
        // its starting position whichever return is taken.
        stream.mark(3);
        try {
            int val = stream.read();
            // Only a missing first byte is an error; running out on the second or third byte just
            // means the record is not empty.
            if (-1 == Integer.valueOf(val)) throw exception;

            val = stream.read();
            if (-1 == Integer.valueOf(val)) return false;

            if (0 != ((byte) val)) return false;

            val = stream.read();
            if (-1 == Integer.valueOf(val)) return false;

            // Example: bytes 0x03 0x00 0x00 give true and 0x03 0x00 0x05 give false; the first
            // byte's value is never examined.
            return 0 == ((byte) val);
        } finally {
            stream.reset();
        }
    }

    /**
     * Skips delimiters and attributes until the passed tag is consumed;
     * returns false if tag 0x3 comes first
     */
    public static boolean readUntilTag(BufferedInputStream receivedMsg, final Byte tag) throws ProtocolException, IOException, IllegalArgumentException {
        // Only the five delimiter tags are accepted as targets. Any other value, including null
        // (equals on each constant returns false), ends in IllegalArgumentException.
        if ((Tags.TAG_3.equals(tag)) || (Tags.TAG_2.equals(tag)) || (Tags.TAG_1.equals(tag)) || (Tags.TAG_4.equals(tag)) || (Tags.TAG_5.equals(tag))) {
            while (true) {
                // Peeks without consuming, so a byte that is not a tag stays in place for
                // readAttribute to read as the start of an attribute. If the target is never
                // found, end of stream makes this read throw ProtocolException.
                Byte bytTag = readByteMarked(receivedMsg, true);
                if (tag.equals(bytTag)) {
                    // Consume the matched tag so the caller continues right after it.
                    readByte(receivedMsg);
                    return true;
                }
                // Other group delimiters are stepped over one byte at a time and do not end the
                // search.
                if ((Tags.TAG_2.equals(bytTag)) || (Tags.TAG_1.equals(bytTag)) || (Tags.TAG_4.equals(bytTag)) || (Tags.TAG_5.equals(bytTag))) {
                    readByte(receivedMsg);
                } else if (Tags.TAG_3.equals(bytTag)) {
                    // The end tag is consumed before returning, so the stream is left just past
                    // it.
                    readByte(receivedMsg);
                    return false;
                } else {
                    // Any other byte is treated as the start of an attribute, which readAttribute
                    // must consume for the loop to advance.
                    ipp.attribute.Attribute.readAttribute(receivedMsg);
                }
            }
        } else {
            throw new IllegalArgumentException("tag is not a valid delimiter");
        }
    }

    public static boolean readBoolean(BufferedInputStream receivedMsg) throws ProtocolException, IOException {
        return readBooleanMarked(receivedMsg, false);
    }

    public static Byte readByte(BufferedInputStream receivedMsg) throws ProtocolException, IOException {
        return readByteMarked(receivedMsg, false);
    }

    public static char readChar(BufferedInputStream receivedMsg) throws ProtocolException, IOException {
        return readCharMarked(receivedMsg, false);
    }

    public static Integer readInt(BufferedInputStream receivedMsg) throws ProtocolException, IOException {
        return readIntMarked(receivedMsg, false);
    }

    public static Short readShort(BufferedInputStream reveivedMsg) throws ProtocolException, IOException {
        return readShortMarked(reveivedMsg, false);
    }

    public static boolean readBooleanMarked(BufferedInputStream receivedMsg, final boolean mark) throws ProtocolException, IOException {
        if (mark) {
            receivedMsg.mark(1);
        }

        boolean ok;
        try {
            int val = receivedMsg.read();
            if (-1 == Integer.valueOf(val)) {
                throw new ProtocolException("response is invalid", "invalid");
            }

            // Only the byte value 1 counts as true; 0, 2 or 0xFF all give false.
            ok = 1 == ((byte) val);
        } finally {
            if (mark) {
                receivedMsg.reset();
            }
        }

        return ok;
    }

    /**
     * Reads a single byte from the stream and returns it
     */
    public static Byte readByteMarked(BufferedInputStream receivedMsg, final boolean mark) throws ProtocolException, IOException {
        if (mark) {
            receivedMsg.mark(1);
        }

        byte bytVal;
        try {
            int val = receivedMsg.read();
            if (-1 == Integer.valueOf(val)) {
                throw new ProtocolException("response is invalid", "invalid");
            }

            bytVal = (byte) val;
        } finally {
            if (mark) {
                receivedMsg.reset();
            }
        }
        return bytVal;
    }

    public static char readCharMarked(BufferedInputStream receivedMsg, final boolean mark) throws ProtocolException, IOException {
        if (mark) {
            receivedMsg.mark(1);
        }

        char charVal;
        try {
            int val = receivedMsg.read();
            if (-1 == Integer.valueOf(val)) {
                throw new ProtocolException("response is invalid", "invalid");
            }

            // Each byte maps to the char with the same code 0 to 255, as in ISO-8859-1.
            charVal = (char) val;
        } finally {
            if (mark) {
                receivedMsg.reset();
            }
        }
        return charVal;
    }

    public static Integer readIntMarked(BufferedInputStream receivedMsg, final boolean mark) throws ProtocolException, IOException {
        if (mark) {
            receivedMsg.mark(4);
        }

        Integer iRet;
        try {
            iRet = 0;
            // Big-endian: shift the running total, then add the next byte masked to 0..255. Bytes
            // 0x00 0x00 0x01 0x2C give 300, while 0xFF 0xFF 0xFF 0xFF give -1 because the shifts
            // wrap in int.
            for (byte i = 0; i < 4; i++) {
                iRet <<= 8;
                int val = receivedMsg.read();
                if (-1 == Integer.valueOf(val)) {
                    throw new ProtocolException("response is invalid", "invalid");
                }
                iRet += (0xFF & (byte) val);
            }
        } finally {
            if (mark) {
                receivedMsg.reset();
            }
        }
        return iRet;
    }

    public static Short readShortMarked(BufferedInputStream reveivedMsg, final boolean mark) throws ProtocolException, IOException {
        if (mark) {
            reveivedMsg.mark(2);
        }

        int shortRet;
        try {
            shortRet = 0;
            for (byte i = 0; i < 2; i++) {
                shortRet <<= 8;
                int val = reveivedMsg.read();
                if (-1 == Integer.valueOf(val)) {
                    throw new ProtocolException("response is invalid", "invalid");
                }
                shortRet += (0xFF & (byte) val);
            }
        } finally {
            if (mark) {
                reveivedMsg.reset();
            }
        }
        // Bytes 0x01 0x01 give 257; 0xFF 0xFE build 65534 in the int, which the cast to short
        // turns into -2.
        return (short) shortRet;
    }

    public static String readString(BufferedInputStream sIn, final Short length) throws IOException, ProtocolException {
        StringBuilder sb = new StringBuilder();
        // length counts bytes, one char each. A length of 0 or below gives an empty string, and a
        // null length throws NullPointerException on unboxing.
        for (short i = 0; i < length; i++) {
            sb.append(String.valueOf(readChar(sIn)));
        }
        return sb.toString();
    }

    public static boolean hasNoFlagBits(final Short flagBytes) {
        // Tests only bits 8 to 11: 0x0103 has bit 8 set and gives false, while 0x1003 gives true.
        return (flagBytes & 0xF00) == 0;
    }
}
