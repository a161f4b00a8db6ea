package com.syvitia.im.core.download;

/**
 * Number reading that never throws: text that is not a whole number (or is null) reads as 0.
 */
public final class BitUtils {

    private BitUtils() {
    }

    public static long toLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
