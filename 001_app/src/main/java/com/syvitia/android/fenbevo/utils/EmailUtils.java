package com.syvitia.android.fenbevo.utils;

import android.text.TextUtils;

import com.syvitia.util2.RegexUtil;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Checks of the e-mail addresses that the account screens take, and the two-decimal number
 * formats that the size labels show.
 */
public final class EmailUtils {
    private EmailUtils() {
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && RegexUtil.emailPattern().matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    /** how often the part occurs in the text, counted without overlaps */
    public static int countOccurrences(String text, String part) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(part)) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(part);
        while (index >= 0) {
            count++;
            index = text.indexOf(part, index + part.length());
        }
        return count;
    }

    public static int countMatches(String text, String part) {
        return countOccurrences(text, part);
    }

    /** the value rounded half up to two decimals */
    public static double formatDouble(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatDecimal(double value) {
        return String.format(Locale.US, "%.2f", formatDouble(value));
    }
}
