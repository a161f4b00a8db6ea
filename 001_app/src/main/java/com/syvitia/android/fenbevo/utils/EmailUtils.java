package com.syvitia.android.fenbevo.utils;

import com.syvitia.livecore.util.LiveStringUtils;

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
}
