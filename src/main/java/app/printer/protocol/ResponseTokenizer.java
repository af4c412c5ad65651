package app.printer.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ResponseTokenizer {

    /**
     * Fields are split on '|', CR, LF and tab. The index starts at 1.
     */
    public static String nthField(String string, int tokenToSelect) throws NoSuchElementException {
        return nthToken(string, tokenToSelect, "|\r\n\t");
    }

    /**
     * Runs of delimiters merge, so empty fields are skipped. An index of 0 or less returns the
     * first token. Too few tokens throws NoSuchElementException.
     */
    public static String nthToken(String string, int tokenToSelect, String delimiters) throws NoSuchElementException {
        StringTokenizer tokenizer = new StringTokenizer(string, delimiters);
        for (int i = 1; i < tokenToSelect; i++)
            tokenizer.nextToken();
        return tokenizer.nextToken();
    }

    /**
     * The stream must support mark/reset for the form-feed peek. A form feed ends the token and is
     * left unread. The delimiter after the token is consumed.
     */
    public static String readToken(InputStream buffer, String delimiters) throws IOException {
        // This method relies on white space preceding/following any token, but only includes the total byte array of
        // characters that make up the token itself (no white space).

        ByteArrayOutputStream bufArr = new ByteArrayOutputStream();
        bufArr.reset();

        int c; // int needed b/c of end of buffer indicator -1
        boolean foundToken = false;
        String token = "";
        while (!atFormFeed(buffer)) {
            c = buffer.read();
            // Each byte is compared as one char. The collected bytes are decoded as UTF-8 at the
            // end, so multibyte characters survive in the result.
            Byte b = (byte)c;
            String character = String.format("%c", c);
            if (-1 == c)
                throw new IOException("reached end of buffer");
            if (delimiters.contains(character)) {
                if (foundToken)
                    // we found a legit token, so we're done
                    break;
            }
            else {
                foundToken = true;
                token += character;
                bufArr.write(b);
            }
            // A token longer than 1024 bytes throws.
            if (1024 < token.length())
                throw new IOException("max number of token characters has been exceeded");
        }
        // Reaching a form feed before any non-delimiter byte counts as the end of the response.
        if (token.length() <= 0)
            throw new IOException("reached end of response");
        return new String(bufArr.toByteArray(), "UTF-8");
    }

    /**
     * Blank lines are skipped, because readToken never returns an empty token.
     */
    public static String readLine(InputStream buffer) throws IOException {
        // Reads the next line in the response.
        // Removes '\r' characters and doesn't do anything with whitespace or padding.
        return readToken(buffer, "\n").replace("\r","");
    }

    public static String readWord(InputStream buffer) throws IOException {
        // Reads the next word in the response.
        // Strips white space before/after the word.
        // Form feed characters are not considered part of any word.
        return readToken(buffer, " \r\n\t");
    }

    /**
     * Consumes up to and including the next form feed. Reaching end of stream first throws.
     */
    public static void skipPage(InputStream buffer) throws IOException {
        int c;
        do {
            c = buffer.read();
            if (-1 == c)
                throw new IOException("reached end of buffer early");
        } while (!String.format("%c", c).equals("\f"));
    }

    public static boolean atFormFeed(InputStream buffer) throws IOException {
        return nextCharIs(buffer, "\f");
    }

    /**
     * Peeks one byte by mark/reset without consuming it. End of stream throws instead of returning
     * false.
     */
    public static boolean nextCharIs(InputStream buffer, String character) throws IOException {
        buffer.mark(1);
        boolean match = false;
        try {
            int c = buffer.read();
            if (-1 == c)
                throw new IOException("reached end of buffer early");
            String nextChar = String.format("%c", c);
            match = nextChar.equals(character);
        }
        finally {
            buffer.reset();
        }
        return match;
    }

    public static String wrapInQuotes(String value) throws IllegalArgumentException {
        if (value == null)
            throw new IllegalArgumentException("Value must be non null");
        return "\"" + value + "\"";
    }

    /**
     * Double quotes and characters up to 0x1F become '*', keeping the length. For example
     * "a\"b\tc" becomes "a*b*c".
     */
    public static String sanitize(String unsanitizedString) {
        String firstReplace = unsanitizedString.replaceAll("\"", "*");
        String sanitizedString = firstReplace;
        int j = sanitizedString.length();
        int jj = 0;
        StringBuilder k = new StringBuilder();
        // Control characters (below U+0020) are replaced with '*'
        while (jj < j) {
            char c = sanitizedString.charAt(jj);
            if (0x1f >= c) {
                k.append("*");
            } else {
                k.append(c);
            }
            jj++;
        }
        return k.toString();
    }

    /**
     * Re-reads the UTF-8 bytes as Latin-1, so each non-ASCII character becomes several characters,
     * e.g. "é" becomes "Ã©".
     */
    public static String toLatin1(String unicodeString) {
        try {
            return new String(unicodeString.getBytes("UTF-8"), "ISO-8859-1");
        } catch (Exception e) {
            return unicodeString;
        }
    }

    /**
     * Trimming comes first, so outer tabs and newlines are removed rather than turned into '*'.
     * Sanitizing before quoting keeps inner quotes from ending the value. For example "  ab\"c "
     * becomes "\"ab*c\"".
     */
    public static String toQuotedValue(String variableValue) throws IllegalArgumentException {
        if (variableValue == null)
            throw new IllegalArgumentException("Value must be non null");
        String quotedIn = variableValue.trim();
        String sanitizedIn = sanitize(quotedIn);
        String latinOut = toLatin1(sanitizedIn);
        return wrapInQuotes(latinOut);
    }
}
