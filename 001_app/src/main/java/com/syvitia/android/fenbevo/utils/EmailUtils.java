package com.syvitia.android.fenbevo.utils;

import com.syvitia.livecore.util.LiveStringUtils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Checks of the e-mail addresses typed on the login, sign-up and account screens.
 */
public final class EmailUtils {

    private EmailUtils() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && LiveStringUtils.isEmail(email);
    }

    /**
     * Non-overlapping occurrences of needle in text ("a@b@c" has two "@").
     */
    public static int countOccurrences(String text, String needle) {
        int count = 0;
        for (int i = text.indexOf(needle); i >= 0; i = text.indexOf(needle, i + needle.length())) {
            count++;
        }
        return count;
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static int countMatches(String text, String needle) {
        return countOccurrences(text, needle);
    }

    /** the value rounded half up to two decimals, for the size labels */
    public static double formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatDecimal(double value) {
        return String.format(Locale.US, "%.2f", formatDouble(value));
    }
}
