/*
 * Thin helpers for parsing numbers and comparing month values and strings. Only parseOrDefault
 * recovers from bad input.
 */
package app.util;

import android.text.TextUtils;

import report.YearMonth;

public class FloatParser {

    public static float parseOrDefault(String text, float defaultValue) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String text) {
        // Malformed text or null throws NumberFormatException, with no fallback value.
        return Integer.parseInt(text);
    }

    public static boolean isSameMonth(YearMonth a, YearMonth b) {
        // Either argument being null gives false, even when both are null.
        return a != null && b != null && a.getYear() == b.getYear() && a.getMonth() == b.getMonth();
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls count as equal here.
        return TextUtils.equals(a, b);
    }
}
