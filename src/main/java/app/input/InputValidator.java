package app.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Printer addresses typed by hand: a host name or IP address, optionally with a port. The filter
 * keeps only the characters such an address can hold.
 */
public class InputValidator implements InputFilter {
    private static final Pattern ADDRESS = Pattern.compile("^[A-Za-z0-9\\-_.\\[\\]:]+$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || "-_.[]:".indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        // null keeps the typed text as it is.
        return kept.length() == end - start ? null : kept.toString();
    }

    public boolean isValid(String address) {
        return address != null && ADDRESS.matcher(address.trim()).matches();
    }
}
