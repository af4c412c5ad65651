package com.dranotia.mobile.printui.settings.pagerange;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class PageRangeInputFilter implements InputFilter {
    /**
     * This matches numbers or number pairs joined by a dash, separated by commas. For example,
     * "1-3,5" matches, but "1-", "1,,2" and "" do not.
     */
    private static final String PAGE_RANGE_PATTERN = "^\\d+(-\\d+)?(?:,\\d+(?:-\\d+)?)*+$";

    public static boolean isValidRange(String pageRange) {
        // The pattern is compiled again on every call.
        return Pattern.compile(PAGE_RANGE_PATTERN).matcher(pageRange).matches();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableStringBuilder result = new SpannableStringBuilder(source);
        for (int k = start; k < end; k++) {
            char ch = result.charAt(k);
            // Only digits, ',' and '-' are kept. After a deletion, k and end are stepped back so
            // the next character is not skipped.
            if (ch != ',' && ch != '-' && !Character.isDigit(ch)) {
                result.delete(k, k + 1);
                k--;
                end--;
                continue;
            }

            if (ch == '0') {
                // A '0' is kept only if the character before it in the inserted text is a digit,
                // or, for the first inserted character, if the existing text ends in a digit.
                boolean prevIsDigit = k > start
                        ? Character.isDigit(result.charAt(k - 1))
                        : !TextUtils.isEmpty(dest) && Character.isDigit(dest.charAt(dest.length()-1));
                if (!prevIsDigit) {
                    result.delete(k, k + 1);
                    k--;
                    end--;
                }
            }
        }

        // Each separator check compares the whole inserted text to a single separator, so it rules
        // only on single-character input; returning "" rejects the insertion.
        if (isLeadingSeparator(source, dest)) {
            return "";
        }

        if (isDuplicateSeparator(source, dest)) {
            return "";
        }

        // A true result rejects the dash. The decision is based on the last dash in the text:
        // "1-2" refuses another '-', but "1-2,3" accepts one.
        if (isValidRangeDash(source, dest)) {
            return "";
        }

        return result;
    }

    protected boolean isLeadingSeparator(CharSequence source, Spanned dest) {
        String existText = dest.toString();
        String inputText = source.toString();

        // Initial value
        if (existText.isEmpty()) {
            boolean inputIsSeparator = inputText.equals("-") || inputText.equals(",");

            if (inputIsSeparator) {
                return true;
            }
        }

        return false;
    }

    protected boolean isDuplicateSeparator(CharSequence source, Spanned dest) {
        String existText = dest.toString();
        String inputText = source.toString();

        boolean inputIsSeparator = inputText.equals("-") || inputText.equals(",");

        // Duplicate separator
        if (inputIsSeparator) {
            boolean previousTextIsSeparator = existText.endsWith("-") || existText.endsWith(",");

            if (previousTextIsSeparator) {
                return true;
            }
        }

        return false;
    }

    protected boolean isValidRangeDash(CharSequence source, Spanned dest) {
        String destStr = dest.toString();

        // The dest string doesn't contain '-'
        int dashIndex = destStr.lastIndexOf('-');
        if (dashIndex == -1) {
            return false;
        }

        // Source string is not '-'
        String sourceStr = source.toString();
        if (!sourceStr.equals("-")) {
            return false;
        }

        // Dest string contains '-' with no ',' after it
        String dstStrAfterDash = destStr.substring(dashIndex + 1);
        int commaIndex = dstStrAfterDash.indexOf(',');
        return commaIndex == -1;
    }

    /**
     * Only classes in this package can create the filter.
     */
    PageRangeInputFilter() {}
}
